/*
 * Shows the mesh groups saved for the current network name and opens the add or detail screens for
 * them. Room-style LiveData from the group DAO feeds the shared companion list `data`, which the
 * observer clears and refills and which the adapter is built on. That list also drives the empty
 * view, the item-click target and the 254-group cap in addGroup. Add requests come from the
 * clickable empty-view text or from a GroupAddEvent on the EventBus, which is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.lorralix.hcz.citrontool.rootView

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.adapter.GroupAdapter
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.bean.GroupBean
import com.lorralix.hcz.citrontool.dao.DataBase
import com.lorralix.hcz.citrontool.databinding.FragmentGroupBinding
import com.lorralix.hcz.citrontool.eventbus.GroupAddEvent
import com.lorralix.hcz.citrontool.groupView.GroupActivity
import com.lorralix.hcz.citrontool.groupView.GroupAddActivity
import com.lorralix.hcz.citrontool.utils.PreferenceUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GroupFragment : Fragment() {
    lateinit var binding: FragmentGroupBinding
    lateinit var adapter: GroupAdapter
    private lateinit var viewModel: RootViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so every fragment of that activity gets the same
        // RootViewModel instance.
        viewModel = ViewModelProvider(requireActivity())[RootViewModel::class.java]
        // Registration is paired with the unregister in onDestroy, so GroupAddEvent posts reach
        // this fragment for its whole lifetime, including while its view is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Groups are stored per network, so the query is filtered by the saved network name; an
        // unset name is passed as an empty string.
        val netName = PreferenceUtils.getString(context, Contents.NET_NAME, "")
        val dao = DataBase.appDatabase.groupDao()
        val all = dao.getAll(netName)
        // Shows the empty state first, so the screen is filled before the first LiveData value
        // arrives.
        setNodeviceView()
        all.observe(viewLifecycleOwner) {
            System.out.println("group fragment")
            // Clear and refill keeps the same list instance that the adapter was built on, rather
            // than swapping in a new one.
            data.clear()
            data.addAll(it)
            if (data.isEmpty()) {
                binding.emptyView.clEmpty.visibility = View.VISIBLE
                binding.deviceRcv.visibility = View.GONE
            } else {
                binding.emptyView.clEmpty.visibility = View.GONE
                binding.deviceRcv.visibility = View.VISIBLE
                // The adapter is only assigned below, but LiveData delivers values only once the
                // view lifecycle is started, which is after this method returns.
                adapter.setList(data)
            }

        }
        binding.deviceRcv.layoutManager = LinearLayoutManager(context)
        adapter = GroupAdapter(R.layout.item_group, data)
        binding.deviceRcv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            GroupActivity.groupBean = data[position]
            startActivity(Intent(context, GroupActivity::class.java))
        }
    }

    fun addGroup() {
        // Caps the count at 254, so with 254 groups loaded, both the empty-view link and the add
        // event only show a toast.
        if (data.size >= 254) {
            ToastUtils.showShort(R.string.cannot_add_more_groups)
            return
        }
        startActivity(Intent(context, GroupAddActivity::class.java))
    }

    @Subscribe
    fun getAddEvent(event: GroupAddEvent) {
        addGroup()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Lives in the companion object, so the list is shared by all instances and outlives any
         * single fragment or view.
         */
        val data: ArrayList<GroupBean> = ArrayList()
    }

    private fun setNodeviceView() {
        binding.deviceRcv.visibility = View.GONE
        binding.emptyView.clEmpty.visibility = View.VISIBLE
        binding.emptyView.ivEmpty.setImageResource(R.mipmap.undraw_add)
        val builder = SpannableStringBuilder(getString(R.string.no_groups_first_msg))
        val builder1 = SpannableStringBuilder(getString(R.string.no_groups_add_msg))
        // Only the second string is made clickable and underlined in the button colour, and then
        // it is appended after the plain first message.
        builder1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                addGroup()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context?.getColor(R.color.btnBg)!!
                ds.isUnderlineText = true
            }
        }, 0, builder1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(builder1)
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        binding.emptyView.tvEmpty.movementMethod = LinkMovementMethod.getInstance()
        binding.emptyView.tvEmpty.text = builder

    }
}
