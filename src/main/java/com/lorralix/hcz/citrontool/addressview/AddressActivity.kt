/*
 * Hosts the used and unused address pages in a ViewPager2 with titled tabs, plus a remove-all
 * action that is visible while the used tab is selected. Confirming that action rebuilds a
 * MeshNetwork from the name and password saved in preferences, clears its addresses through
 * MeshAddressManager, then posts ClearAddressEvent, which both fragments receive through EventBus
 * to refresh their lists.
 */
package com.lorralix.hcz.citrontool.addressview

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.adapter.UNUSED_PAGE_INDEX
import com.lorralix.hcz.citrontool.adapter.USED_PAGE_INDEX
import com.lorralix.hcz.citrontool.adapter.ViewpagerAdapter
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.databinding.ActivityAddressBinding
import com.lorralix.hcz.citrontool.eventbus.ClearAddressEvent
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import com.lorralix.hcz.citrontool.view.OneClickListener
import com.lorralix.hcz.citrontool.view.TipTwoClickDialog
import com.lorralix.telinkblemeshlib.MeshNetwork
import com.lorralix.telinkblemeshlib.db.MeshAddressManager
import org.greenrobot.eventbus.EventBus

class AddressActivity : AppCompatActivity() {
    lateinit var binding: ActivityAddressBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.head.titleTv.text = getString(R.string.address)
        binding.head.leftIv.setImageResource(R.drawable.back_selector)
        binding.head.leftIv.setOnClickListener { finish() }

        binding.viewpager.adapter = ViewpagerAdapter(this)
        // With swiping off, pages change only through the tabs, so every page change passes
        // through the tab listener that toggles removeAll.
        binding.viewpager.isUserInputEnabled = false

        // attach() creates one tab per adapter page and titles it through getTabTitle, so the
        // adapter must already be set.
        TabLayoutMediator(binding.tab, binding.viewpager) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()
        binding.removeAll.setOnClickListener {
            val dialog = TipTwoClickDialog(this@AddressActivity, getString(R.string.sure_remove_all_address))
            dialog.setOneClickListener(object : OneClickListener {
                override fun onOkClick(value: Int) {
                    super.onOkClick(value)
                    // The network is rebuilt from preferences on each confirmation, so the clear
                    // targets whichever network is stored at that moment.
                    val netName = PreferenceUtils.getString(this@AddressActivity, Contents.NET_NAME, "")
                    val nerPassword = PreferenceUtils.getString(this@AddressActivity, Contents.NET_PWD, "")
                    val meshNetwork = MeshNetwork(netName, nerPassword)
                    MeshAddressManager.getInstance(this@AddressActivity).clear(meshNetwork)
                    // Posted after the clear, so UnusedFragment's reload reads the cleared store
                    // and UsedFragment empties its list to match.
                    EventBus.getDefault().post(ClearAddressEvent())
                }
            })
            dialog.show()
        }
        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only the used page offers remove-all; on the unused page the button is GONE and
                // takes no space.
                if (tab!!.position == USED_PAGE_INDEX) {
                    binding.removeAll.visibility = (View.VISIBLE)
                } else {
                    binding.removeAll.visibility = (View.GONE)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Swallow long clicks on the tab views
        val tabCount = binding.tab.childCount
        // Walks the TabLayout's direct children as LinearLayouts and gives each of their children
        // a listener returning true, which consumes the long press.
        for (i in 0 until tabCount) {
            val tabView: View = binding.tab.getChildAt(i)
            val vg: LinearLayout = tabView as LinearLayout
            val tabChild = vg.childCount
            for (j in 0 until tabChild){
                val tv:View = vg.getChildAt(j)
                tv.setOnLongClickListener {
                    return@setOnLongClickListener true
                }
            }
        }

    }

    /**
     * Any position other than the two constants gets an empty title.
     */
    private fun getTabTitle(position: Int) = when (position) {
           USED_PAGE_INDEX -> getString(R.string.used)
        UNUSED_PAGE_INDEX -> getString(R.string.unused)
        else -> ""
    }
}
