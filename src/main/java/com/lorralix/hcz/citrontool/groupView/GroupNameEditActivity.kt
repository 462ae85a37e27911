/*
 * Lets the user rename a group and saves the name. The group comes from the static groupBean,
 * which the caller sets before starting this activity, as GroupSetActivity does. The Done handler
 * trims the input and passes it to doUpdateName, which writes the database row, posts a
 * GroupNameEvent and closes the screen.
 */
package com.lorralix.hcz.citrontool.groupView

import android.os.Bundle
import com.lorralix.hcz.citrontool.BaseActivity
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.bean.GroupBean
import com.lorralix.hcz.citrontool.dao.DataBase
import com.lorralix.hcz.citrontool.databinding.ActivityNameEditBinding
import com.lorralix.hcz.citrontool.eventbus.GroupNameEvent
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import org.greenrobot.eventbus.EventBus

class GroupNameEditActivity : BaseActivity() {
    lateinit var binding:ActivityNameEditBinding
    companion object{
        /**
         * Shared by all instances and read with !! in initView and doUpdateName, so it must be set
         * before onCreate runs.
         */
        var groupBean: GroupBean? = null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityNameEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.head.titleTv.text=getString(R.string.group_name)
        binding.head.rightTv.setText(R.string.done)
        binding.head.leftIv.setImageResource(R.drawable.back_selector)
        binding.head.leftIv.setOnClickListener {
            finish()
        }
        binding.newName.setText(groupBean!!.name)
        binding.head.rightTv.setOnClickListener {
            val name=binding.newName.text.toString()
            // Blank input is ignored, and the screen stays open.
            if(name.isEmpty())return@setOnClickListener
            // Names longer than 25 characters are cut to the first 25, so a 30-character entry
            // saves characters 0 to 24.
            if(name.length>25){
                doUpdateName(name.subSequence(0,25).toString())
            }else{
                doUpdateName(name)
            }
        }
    }

    fun doUpdateName(name:String){
        // The stored NET_NAME preference is passed to the update query with the new name and the
        // group id.
        val netName=PreferenceUtils.getString(this,Contents.NET_NAME,"")
        val updatedRows= DataBase.appDatabase.groupDao().updateGroupName(name, netName, groupBean!!.groupId)
        println("group updatedRows= $updatedRows")
        // Posted before finish, so GroupSetActivity.getGroupName can refresh the name it shows.
        EventBus.getDefault().post(GroupNameEvent(name))
        finish()
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun disconnect() {

    }
}
