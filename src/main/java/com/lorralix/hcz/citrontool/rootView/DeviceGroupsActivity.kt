/*
 * Queries every light-category device in turn for its group memberships and collects the replies
 * in deviceGroupMap through the EventBus subscriber getEvent. A main-looper Handler drives the
 * walk: each message sends getGroups for datas[currentPosition], refreshes the progress label and
 * adapter highlight, then calls getGroup, which advances the index and schedules the next message
 * one second later. After the last device, Next builds the list of group ids not yet stored for
 * the current network. Done inserts those new groups into the database and closes the screen.
 */
package com.lorralix.hcz.citrontool.rootView

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator

import com.lorralix.hcz.citrontool.BaseActivity
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.adapter.DeviceGroupAdapter
import com.lorralix.hcz.citrontool.adapter.NewGroupsAdapter
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.bean.Device
import com.lorralix.hcz.citrontool.bean.DeviceManager
import com.lorralix.hcz.citrontool.bean.GroupBean
import com.lorralix.hcz.citrontool.dao.DataBase
import com.lorralix.hcz.citrontool.databinding.ActivityDeviceGroupsBinding
import com.lorralix.hcz.citrontool.eventbus.GetGroupsEvent
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import com.lorralix.telinkblemeshlib.MeshCommand
import com.lorralix.telinkblemeshlib.MeshDeviceType
import com.lorralix.telinkblemeshlib.MeshManager

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe

class DeviceGroupsActivity : BaseActivity() {

    lateinit var binding: ActivityDeviceGroupsBinding

    // msg
    val msg_getGroup = 0

    // current
    var currentPosition =  0
    // datas
    val datas = ArrayList<Device>()
    // groups
    val groupDatas = ArrayList<GroupBean>()
    // new groups
    var newGroups = ArrayList<GroupBean>()
    // device groups
    val deviceGroupMap = HashMap<Int, ArrayList<Int>>()
    /**
     * Created in onCreate before any message can be sent, since both the handler callback and
     * getGroup use it.
     */
    lateinit var deviceAdapter: DeviceGroupAdapter

    // queries the groups of the current device, then schedules the next one
    val handler:Handler = Handler(Looper.getMainLooper()){
        // Indexing relies on getGroup stopping before currentPosition reaches datas.size, and on
        // Start being shown only when datas has entries. The command only sends a request; the
        // groups arrive later through getEvent, keyed by address.
        MeshManager.getInstance().send(MeshCommand.getGroups(datas[currentPosition].meshAddress))
        // Shows a 1-based count: currentPosition 0 with 3 devices is shown as 1 of 3.
        binding.deviceSize.text = getString(R.string.device_size, currentPosition + 1, datas.size)
        deviceAdapter.updateCurrentPosition(currentPosition)

       // Advancing inside the callback is what chains the steps. With 3 devices, queries go out at
       // 0, 1 and 2 seconds, and the third getGroup call ends the walk.
       getGroup()

    return@Handler true
    }

    private fun getGroup(){
        // Incrementing first makes currentPosition the next device to query. At the end it is left
        // at datas.size, one past the last row, and Start resets it to 0.
        currentPosition++
        if (currentPosition >= datas.size) {
            binding.stop.visibility = View.GONE
            // Next appears once every query has been sent; nothing here waits for the last reply.
            binding.next.visibility = View.VISIBLE
            deviceAdapter.updateCurrentPosition(currentPosition)
            return
        }
        handler.sendEmptyMessageDelayed(msg_getGroup, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeviceGroupsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.headView.titleTv.text = getString(R.string.discover_groups)
        binding.headView.leftIv.setImageResource(R.drawable.back_selector)
        // back
        binding.headView.leftIv.setOnClickListener {
            // Pending queries exist only while Stop is shown, that is, during a walk. onDestroy
            // clears them again in any case.
            if(binding.stop.visibility == View.VISIBLE){
                handler.removeCallbacksAndMessages(null)
            }

            finish()
        }


            DeviceManager.getAll().forEach {
                // Only devices whose type category is light are queried, and meshType is asserted
                // non-null for each stored device.
                if(it.meshType!!.category == MeshDeviceType.Category.light)  datas.add(it)
            }

        if (datas.isEmpty()) {
            binding.emptyView.tvEmpty.text = getString(R.string.please_connect_a_light_first)
        } else  {
            binding.emptyView.tvEmpty.text =
                getString(R.string.discover_groups_from_connected_lights)
            binding.emptyView.ivEmpty.setImageResource(R.mipmap.find)

            // Start stays hidden when there are no lights, so a walk never begins on an empty
            // list.
            binding.start.visibility = View.VISIBLE

        }
        // The adapter receives currentPosition's value at this moment (0) along with the shared
        // datas and deviceGroupMap. Later positions reach it through updateCurrentPosition or its
        // currentPosition property.
        deviceAdapter = DeviceGroupAdapter(R.layout.item_device_group, datas,currentPosition,deviceGroupMap)
        binding.rcv.adapter = deviceAdapter
        val itemAnimator = binding.rcv.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false

        binding.deviceSize.text = getString(R.string.device_size, currentPosition + 1, datas.size)

        // start get groups
        binding.start.setOnClickListener {
            // A repeat run starts again from the first device and redraws the adapter.
            // deviceGroupMap is not cleared, so earlier replies stay until the same address
            // replies again.
            if (currentPosition != 0) {
                currentPosition = 0
                deviceAdapter.currentPosition = 0
                deviceAdapter.notifyDataSetChanged()
            }
            it.visibility = View.GONE
            binding.emptyView.clEmpty.visibility = View.GONE
            binding.stop.visibility = View.VISIBLE
            binding.llDeviceGroups.visibility = View.VISIBLE


            // The first query goes out at once; the later ones follow at one-second steps.
            handler.sendEmptyMessage(msg_getGroup)
        }

                // stop get groups
                binding.stop.setOnClickListener {
                    // Removing all messages halts the walk at its current index; the next Start
                    // resets it to 0.
                    handler.removeCallbacksAndMessages(null)
                    it.visibility = View.GONE
                    binding.llDeviceGroups.visibility = View.GONE

                    binding.emptyView.clEmpty.visibility = View.VISIBLE
                    binding.emptyView.tvEmpty.text =
                        getString(R.string.discover_groups_from_connected_lights)
                    binding.emptyView.ivEmpty.setImageResource(R.mipmap.find)
                    binding.start.visibility = View.VISIBLE
                    binding.llGroups.visibility = View.GONE

                    binding.done.visibility = View.GONE
                    binding.next.visibility = View.GONE
                }
                // next
                binding.next.setOnClickListener {
                    it.visibility = View.GONE
                    binding.done.visibility = View.VISIBLE
                    binding.llDeviceGroups.visibility = View.GONE
                    binding.llGroups.visibility = View.VISIBLE


                    getGroups()

                }

                // done
                binding.done.setOnClickListener {
                    for(groupBean in newGroups){
                        // Only the groups computed by the last getGroups call are inserted; the
                        // stored groups shown in the list are not inserted again.
                        DataBase.appDatabase.groupDao().insertGroup(groupBean)
                    }
                    finish()
                }

    }


    fun getGroups() {
        val netName = PreferenceUtils.getString(this, Contents.NET_NAME, "")
        // Stored groups are read only for the network name saved in preferences, so new ids are
        // judged against that network alone.
        val groups = DataBase.appDatabase.groupDao().getAllGroup(netName)
        val groupIds = ArrayList<Int>()
        for (group in groups) {
            groupIds.add(group.groupId)
        }
        val newGroupIds = ArrayList<Int>()
        // Merges the ids from every device, dropping duplicates and ids already stored, in map
        // iteration order. For example, replies [1,2] and [2,3] with 3 already stored yield [1,2].
        for (entry in deviceGroupMap.values) {
            entry.forEach {
                if (!newGroupIds.contains(it) && !groupIds.contains(it)) newGroupIds.add(it)
            }
        }
        newGroups.clear()
        newGroupIds.forEach {
            // The display name uses only the low byte of the id: id 0x0105 gives the group string
            // followed by 5.
            newGroups.add(
                GroupBean(
                    0,
                    netName,
                    getString(R.string.group) + (it and 0xFF),
                    it,
                    0
                )
            )
        }
        groupDatas.clear()
        // Header rows use groupId -1 with a count, and "none" placeholder rows use -2, so neither
        // clashes with real group ids.
        groupDatas.add(GroupBean(0, "", getString(R.string.new_group_size, newGroups.size), -1, 0))
        if (newGroups.isEmpty()) {
            groupDatas.add(GroupBean(0, "", getString(R.string.no_new_groups), -2, 0))
        } else {

            groupDatas.addAll(newGroups)
        }
        groupDatas.add(
            GroupBean(
                0,
                "",
                getString(R.string.old_group_size, groups.size),
                -1,
                0
            )
        )
        if (groups.isEmpty()) {
            groupDatas.add(GroupBean(0, "", getString(R.string.no_old_groups), -2, 0))
        } else {

            groupDatas.addAll(groups)
        }
        // A fresh adapter is built on each call, so running Next again after a new walk rebuilds
        // the whole list.
        val newGroupsAdapter = NewGroupsAdapter(R.layout.item_new_groups,groupDatas)
        binding.rcvGroups.adapter = newGroupsAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued queries so the handler callback does not run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * With no threadMode given, EventBus's default POSTING mode runs this method on the thread
     * that posted the event, the same thread as MeshDeviceListener.didGetGroups.
     */
    @Subscribe
    fun getEvent(event: GetGroupsEvent) {
       println("event.deviceAddress=" + event.deviceAddress + "  event.groups" + event.groups?.size)
        // A null group list is stored as empty, and a second reply for the same address replaces
        // the first.
        deviceGroupMap.put(event.deviceAddress, event.groups ?: ArrayList())

    }
}
