/*
 * Creates a group record after checking its id against the groups listed in GroupFragment.data.
 * initData picks the lowest free full id, and initView shows only its low byte as an editable
 * default. doAddGroup rebuilds the full id from the typed number, checks its range and duplicates,
 * trims the name and writes through the group DAO. A failed check returns with a toast or
 * silently, leaving the screen open.
 */
package com.lorralix.hcz.citrontool.groupView

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.bean.GroupBean
import com.lorralix.hcz.citrontool.dao.DataBase
import com.lorralix.hcz.citrontool.databinding.ActivityAddGroupBinding
import com.lorralix.hcz.citrontool.rootView.GroupFragment
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import com.lorralix.hcz.citrontool.utils.ToastUtil

class GroupAddActivity : AppCompatActivity() {
    lateinit var binding:ActivityAddGroupBinding
    val allGroupIds = ArrayList<Int>()
    /**
     * Full mesh group address, kept as 0x8000 plus a one-byte number from 1 to 254.
     */
    var groupId = 0x8001
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
    }

    fun initData() {
        allGroupIds.clear()
        // 0x8001..0x80fe gives 254 candidates; removing the used ones and taking index 0 picks the
        // lowest free address.
        for (i in 0x8001..0x80fe) {
            allGroupIds.add(i)
        }
        val usedGroupIds = ArrayList<Int>()
        GroupFragment.data.forEach {
            usedGroupIds.add(it.groupId)
        }

        allGroupIds.removeAll(usedGroupIds)
        groupId = allGroupIds[0]
    }

    fun initView(){
        binding.head.titleTv.setText(R.string.add_group)
        binding.head.rightTv.setText(R.string.done)

        binding.head.leftIv.setImageResource(R.drawable.back_selector)
        binding.head.leftIv.setOnClickListener {
            finish()
        }

        binding.head.rightTv.setOnClickListener {
            doAddGroup()
        }

        // Shows only the low byte, e.g. 0x8005 is shown as "5".
        binding.groupId.setText("${groupId and 0xff}")
    }

    private fun doAddGroup() {
        val groupIdSTR = binding.groupId.text.toString()
        if (0 == groupIdSTR.length) {
            return
        }
        val typedId = groupIdSTR.toInt()
        // Example: typing 12 gives 0x8000 or 12 = 0x800C; typing 0 or 255 is rejected with a
        // toast.
        if (typedId in 0x0001..0x00fe) groupId =  0x8000 or typedId else{
            ToastUtil.showToast( R.string.group_id_out_range_message)
            return
        }

        val usedGroupIds = ArrayList<Int>()
        GroupFragment.data.forEach {
            usedGroupIds.add(it.groupId)
        }
        println("used-$usedGroupIds")
        println("typedId =$typedId")
        println("groupId =$groupId")

        if (usedGroupIds.contains(groupId)) {
            ToastUtil.showToast(R.string.group_exists_message)
            return
        }

        val netName = PreferenceUtils.getString(this, Contents.NET_NAME, "")
        var groupName = binding.groupName.text.toString()
        if (0 == groupName.length) {
            return
        }
        if (groupName.length > 25) {
            groupName = groupName.substring(0, 25)
        }

        // If a row for this network and id is updated, the call ends without closing the screen;
        // only when no row changed is a new GroupBean inserted and the screen closed.
        val updateGroupName = DataBase.appDatabase.groupDao().updateGroupName(groupName, netName, groupId)
        if (updateGroupName >= 1) {
            return
        } else {
            val groupBean = GroupBean(0, netName, groupName, groupId, 0)
            DataBase.appDatabase.groupDao().insertGroup(groupBean)
            finish()
        }
    }
}
