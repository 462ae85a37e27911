/*
 * Lists the available addresses of the mesh network saved in preferences, sorted, and reloads them
 * whenever ClearAddressEvent arrives. It registers with EventBus in onCreate and unregisters in
 * onDestroy, so the handler touches only addrList and the nullable adapter, not the binding.
 */
package com.lorralix.hcz.citrontool.addressview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.adapter.AddrAdapter
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.databinding.FragmentAddressBinding
import com.lorralix.hcz.citrontool.eventbus.ClearAddressEvent
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import com.lorralix.telinkblemeshlib.MeshNetwork
import com.lorralix.telinkblemeshlib.db.MeshAddressManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UnusedFragment : Fragment() {
    lateinit var binding: FragmentAddressBinding
    val addrList = ArrayList<Int>()
    var adapter: AddrAdapter? = null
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
        initView()
    }

    private fun initData() {
        getDatas()
        // getDatas has already filled addrList, so the adapter starts with the sorted addresses.
        adapter = AddrAdapter(R.layout.item_address, addrList)
        binding.addrRcv.adapter = adapter
    }

    private fun initView() {

    }
    @Subscribe
    fun getClear(event:ClearAddressEvent){
        getDatas()
        // getDatas refills addrList in place, then setList passes it to the adapter so the rows
        // show the reloaded addresses.
        adapter?.setList(addrList)
    }
    private fun getDatas() {
        // Cleared first, so repeated loads, one per clear event, replace the contents instead of
        // appending duplicates.
        addrList.clear()
        val netName = PreferenceUtils.getString(context, Contents.NET_NAME, "")
        val nerPassword = PreferenceUtils.getString(context, Contents.NET_PWD, "")
        val meshNetwork = MeshNetwork(netName, nerPassword)
        val list = MeshAddressManager.getInstance(context).getAvailableAddressList(meshNetwork)
        addrList.addAll(list)
        // Sorted ascending, e.g. [7, 3, 5] becomes [3, 5, 7].
        addrList.sort()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
