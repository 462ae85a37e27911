/*
 * Lets the user move lights into or out of one mesh group, taken from the static groupBean, which
 * must be set before launch. On start it asks the mesh for the group's devices, shows a loading
 * dialog and schedules a refresh 4 seconds later. The DeviceAddressEvent and GetGroupsEvent
 * subscribers grow inList as replies arrive. The handler then rebuilds outList from every known
 * light not in inList and pushes both lists to their adapters. Removing a device sends a delete
 * command and moves it locally at once, while adding a device only sends the command.
 */
package com.lorralix.hcz.citrontool.groupView

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.lorralix.hcz.citrontool.BaseActivity
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.adapter.InAdapter
import com.lorralix.hcz.citrontool.adapter.OutAdapter
import com.lorralix.hcz.citrontool.bean.Device
import com.lorralix.hcz.citrontool.bean.DeviceManager
import com.lorralix.hcz.citrontool.bean.GroupBean
import com.lorralix.hcz.citrontool.databinding.ActivityGroupDeviceBinding
import com.lorralix.hcz.citrontool.eventbus.DeviceAddressEvent
import com.lorralix.hcz.citrontool.eventbus.GetGroupsEvent
import com.lorralix.hcz.citrontool.view.LoadingDialog
import com.lorralix.telinkblemeshlib.MeshCommand
import com.lorralix.telinkblemeshlib.MeshDeviceType
import com.lorralix.telinkblemeshlib.MeshManager
import org.greenrobot.eventbus.Subscribe

/**
 * 分组设备设置
 * */
class GroupDeviceActivity : BaseActivity() {
    /**
     * Message codes for the handler; it runs the same refresh for either, so they differ only in
     * that removeMessages(OVER) cancels only the first.
     */
    var OVER = 0
    val ADD = 1
    lateinit var binding: ActivityGroupDeviceBinding
    val inList = ArrayList<Device>()
    val outList = ArrayList<Device>()
    lateinit var inAdapter: InAdapter
    lateinit var outAdapter: OutAdapter
    var loadingDialog: LoadingDialog? = null

    /**
     * Mesh addresses of inList's devices, rebuilt on each refresh and used to skip devices already
     * in the group.
     */
    val inListIds = ArrayList<Int>()

    /**
     * Runs each message on the main thread; since outList is rebuilt from scratch, any device that
     * joined inList since the last refresh leaves outList.
     */
    val handler = Handler(Looper.getMainLooper()) { msg ->
        //刷新视图
        inListIds.clear()
        outList.clear()
        inList.forEach {
            inListIds.add(it.meshAddress)
        }

        val list = DeviceManager.getAll()
        println("inListIds=$inListIds")
        list.forEach {
            println("all =${it.meshAddress}")
            if (it.meshType != null && it.meshType!!.category == MeshDeviceType.Category.light &&  !inListIds.contains(it.meshAddress)) {
                outList.add(it)
            }
        }
        inAdapter.setList(inList)
        outAdapter.setList(outList)

        if (outList.isNotEmpty()) binding.noText.visibility = View.VISIBLE else
            binding.noText.visibility = View.GONE

        if (null != loadingDialog && loadingDialog!!.isShowing) loadingDialog!!.dismiss()
        // Returning true marks the message as handled.
        true
    }

    override fun disconnect() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadingDialog = LoadingDialog(this)
        initView()
    }

    fun initView() {
        binding.head.leftIv.setImageResource(R.drawable.back_selector)
        binding.head.leftIv.setOnClickListener {
            finish()
        }

        binding.head.titleTv.setText(R.string.device_settings)

        inAdapter = InAdapter(R.layout.item_group_device, inList)
        outAdapter = OutAdapter(R.layout.item_group_device, outList)

        binding.inRcv.adapter = inAdapter
        inAdapter.addChildClickViewIds(R.id.ivAdd)
        inAdapter.setOnItemChildClickListener { adapter, view, position ->
            val device = inList[position]

            // The device moves to the out list right after the delete is sent, without waiting for
            // the mesh to confirm.
            MeshManager.getInstance().send(MeshCommand.deleteGroup(groupBean!!.groupId, device.meshAddress))
            inListIds.remove(device.meshAddress)
            inList.remove(device)

            outList.add(device)
            inAdapter.setList(inList)
            outAdapter.setList(outList)

            if (outList.isNotEmpty()) binding.noText.visibility = View.VISIBLE else
                binding.noText.visibility = View.GONE
        }

        binding.outRcv.adapter = outAdapter
        outAdapter.addChildClickViewIds(R.id.ivAdd)
        outAdapter.setOnItemChildClickListener { adapter, view, position ->
            val device = outList[position]

            // Only sends the command; the lists change only if a later GetGroupsEvent naming this
            // group arrives for the device's address.
            MeshManager.getInstance().send(MeshCommand.addGroup(groupBean!!.groupId, device.meshAddress))
        }

        MeshManager.getInstance().send(MeshCommand.getGroupDevices(groupBean!!.groupId))
        // Ensures a refresh, and with it the dismissal of the loading dialog, after 4 seconds even
        // when no device replies.
        handler.sendEmptyMessageDelayed(OVER, 4000)
        if (null != loadingDialog) loadingDialog!!.show()
    }

    @Subscribe
    fun getAddress(event: DeviceAddressEvent) {
        println("group device")
        // Each reply cancels and restarts the 4-second timer, so the refresh runs once, 4 seconds
        // after the last reply; e.g. replies at 1 s and 3 s refresh at 7 s.
        handler.removeMessages(OVER)
        val deviceByAddress = DeviceManager.getDeviceByAddress(event.deviceAddress)
        // Only lights are listed, which matches the filter used for outList; a repeated reply is
        // listed once.
        if (deviceByAddress != null && deviceByAddress.meshType != null && deviceByAddress.meshType!!.category == MeshDeviceType.Category.light && !inList.contains(deviceByAddress)) inList.add(deviceByAddress)
        handler.sendEmptyMessageDelayed(OVER, 4000)
    }

    @Subscribe
    fun getGroups(event: GetGroupsEvent) {
        println("group device getGroups =${event.groups}")
        println("group device getGroups =${event.deviceAddress}")

        val groups = event.groups
        // Ignores replies that report no groups or that lack this group, so only members of this
        // group are added.
        if (null == groups || groups.isEmpty()) return
        if (!groups.contains(groupBean!!.groupId)) return

        if (inListIds.contains(event.deviceAddress)) return
        val deviceByAddress = DeviceManager.getDeviceByAddress(event.deviceAddress)
        if (deviceByAddress != null && deviceByAddress.meshType != null && deviceByAddress.meshType!!.category == MeshDeviceType.Category.light && !inList.contains(deviceByAddress)) {
            inList.add(deviceByAddress)
            println("group device getGroups =add")
        }
        // Unlike address replies, this refreshes at once, and it leaves any pending OVER refresh
        // in place.
        handler.sendEmptyMessage(ADD)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending refreshes so the handler cannot touch the adapters and dialog after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        var groupBean: GroupBean? = null
    }
}
