/*
 * Lists the existing addresses of the saved mesh network, sorted, with swipe-to-delete that
 * removes each address from MeshAddressManager as well as from the list. The adapter reports
 * deletions through the DeletedItemListener this class implements. Between onCreate and onDestroy
 * it also listens for ClearAddressEvent and then simply empties its list.
 */
package com.lorralix.hcz.citrontool.addressview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.we.swipe.helper.WeSwipe
import com.lorralix.hcz.citrontool.adapter.AddressAdapter
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.databinding.FragmentAddressBinding
import com.lorralix.hcz.citrontool.eventbus.ClearAddressEvent
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import com.lorralix.telinkblemeshlib.MeshNetwork
import com.lorralix.telinkblemeshlib.db.MeshAddressManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UsedFragment : Fragment(),AddressAdapter.DeletedItemListener {

    lateinit var binding: FragmentAddressBinding
    val addrList = ArrayList<Int>()
    private var addressAdapter: AddressAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddressBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    private fun initData() {
        addrList.clear()
        val netName = PreferenceUtils.getString(context, Contents.NET_NAME, "")
        val nerPassword = PreferenceUtils.getString(context, Contents.NET_PWD, "")
        val meshNetwork = MeshNetwork(netName, nerPassword)
        val list = MeshAddressManager.getInstance(context).getExistsAddressList(meshNetwork)
        addrList.addAll(list)
        addrList.sort()
       addressAdapter = AddressAdapter(addrList)
        binding.addrRcv.adapter = addressAdapter
        // WeSwipe is attached to the same RecyclerView and handed to the adapter, which uses it
        // for its swipe rows.
        val swipe = WeSwipe.attach(binding.addrRcv).setType(2)
        addressAdapter?.setWeSwipe(swipe)
        // Registering this fragment routes each swipe deletion to deleted().
        addressAdapter?.delectedItemListener = this
    }

    @Subscribe
    fun getClear(event: ClearAddressEvent) {
        // No reload: AddressActivity posts this event right after clearing the store, so an empty
        // list matches it.
        addrList.clear()
        addressAdapter?.notifyDataSetChanged()
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun deleted(position: Int) {
        println("deleted +$position")
        val netName = PreferenceUtils.getString(
            context,
            Contents.NET_NAME,
            ""
        )
        val nerPassword = PreferenceUtils.getString(
            context,
            Contents.NET_PWD,
            ""
        )
        val meshNetwork = MeshNetwork(netName, nerPassword)
        // The address is read before removeAt; e.g. with [3, 5, 7] and position 1, address 5
        // leaves the store, then the list becomes [3, 7] and only that row is notified as removed.
        MeshAddressManager.getInstance(context).remove(addrList[position], meshNetwork)
        addrList.removeAt(position)
        addressAdapter?.proxyNotifyItemRemoved(position)
    }

}
