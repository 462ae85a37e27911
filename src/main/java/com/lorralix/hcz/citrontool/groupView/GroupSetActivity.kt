/*
 * Shows one group's settings and leads to its rename and device screens, or deletes the group. The
 * group is held in the static groupBean, which must be set before launch. Before each child screen
 * starts, the group is copied into that screen's own static field. Name changes come back through
 * the GroupNameEvent handler, which updates both the shared bean and the label.
 */
package com.lorralix.hcz.citrontool.groupView

import android.content.Intent
import android.os.Bundle
import com.lorralix.hcz.citrontool.BaseActivity
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.GroupBean
import com.lorralix.hcz.citrontool.dao.DataBase
import com.lorralix.hcz.citrontool.databinding.ActivityGroupSetBinding
import com.lorralix.hcz.citrontool.eventbus.GroupDeleteEvent
import com.lorralix.hcz.citrontool.eventbus.GroupNameEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GroupSetActivity : BaseActivity() {
    companion object{
        var groupBean: GroupBean? = null
    }
    lateinit var binding:ActivityGroupSetBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityGroupSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    fun initView(){
        binding.head.leftIv.setImageResource(R.drawable.back_selector)
        binding.head.leftIv.setOnClickListener {
            finish()
        }
        binding.head.titleTv.setText(R.string.group_settings)

        binding.groupName.text=groupBean!!.name

        binding.rlGroupName.setOnClickListener {
            GroupNameEditActivity.groupBean=groupBean
            val intent=Intent(this, GroupNameEditActivity::class.java)
            startActivity(intent)
        }
        // Only the lowest 8 bits of groupId are shown, so an id of 0x8003 is displayed as 3.
        binding.groupId.text=(groupBean!!.groupId and 0xFF).toString()

        binding.rlDeviceSet.setOnClickListener {
            GroupDeviceActivity.groupBean=groupBean
            val intent=Intent(this,GroupDeviceActivity::class.java)
            startActivity(intent)
        }
        binding.deleteGroup.setOnClickListener {
            val dao= DataBase.appDatabase.groupDao()
            // The row is removed before finish and before the GroupDeleteEvent is posted. Calling
            // finish does not stop this listener, so the event is still sent.
            dao.deleteGroup(groupBean!!)
            finish()
            EventBus.getDefault().post(GroupDeleteEvent())
        }
    }

    @Subscribe
    fun getGroupName(event: GroupNameEvent){
        val name=event.name
        groupBean!!.name=name
        binding.groupName.text=groupBean!!.name
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun disconnect() {

    }
}
