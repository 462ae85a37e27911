/*
 * Controls one mesh group whose bean comes from the static groupBean, which a caller must set
 * before starting this screen, since every use dereferences it with !!. A header switch sends on
 * or off commands to the group's id. The slider sends a brightness only when the finger is lifted,
 * while its label follows each move. The settings button hands the same bean to GroupSetActivity,
 * and two EventBus subscribers either retitle the screen after a rename or close it when the group
 * is deleted.
 */
package com.lorralix.hcz.citrontool.groupView

import android.content.Intent
import android.os.Bundle
import android.widget.SeekBar
import com.lorralix.hcz.citrontool.BaseActivity
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.GroupBean
import com.lorralix.hcz.citrontool.databinding.ActivityGroupBinding
import com.lorralix.hcz.citrontool.eventbus.GroupDeleteEvent
import com.lorralix.hcz.citrontool.eventbus.GroupNameEvent
import com.lorralix.telinkblemeshlib.MeshCommand
import com.lorralix.telinkblemeshlib.MeshManager
import org.greenrobot.eventbus.Subscribe

/**
 * 分组
 * */
class GroupActivity : BaseActivity() {
    lateinit var binding: ActivityGroupBinding

    /**
     * Brightness sent when the slider is released at 0; it starts at 0 and becomes 1 the first
     * time progress reaches 0.
     */
    var progressValue: Int = 0

    companion object {
        var groupBean: GroupBean? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.headView.leftIv.setImageResource(R.drawable.back_selector)
        binding.headView.leftIv.setOnClickListener {
            finish()
        }

        binding.headView.rightIv.setImageResource(R.mipmap.set)
        binding.headView.rightIv.setOnClickListener {
            // Passes the same object reference, so a rename written into either screen's field
            // changes the one bean both hold.
            GroupSetActivity.groupBean = groupBean
            startActivity(Intent(this, GroupSetActivity::class.java))
        }

        binding.headView.titleTv.setText(groupBean!!.name)

        // The screen opens showing the light as on at 100% without sending anything or asking the
        // group for its real state.
        binding.ivLightStatus.isSelected = true
        binding.sbLight.progress = 100

        binding.ivLightStatus.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) { // 打开
                MeshManager.getInstance().send(MeshCommand.turnOnOff(groupBean!!.groupId, true, 0))
            } else {// 关闭
                MeshManager.getInstance().send(MeshCommand.turnOnOff(groupBean!!.groupId, false, 0))
            }
        }

        binding.sbLight.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                println("onProgressChanged")
                binding.tvBr.text = "${progress}%"
                // At 0 the brightness sent on release is the minimum 1.
                if (progress == 0) {
                    progressValue = 1
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                println("onStopTrackingTouch")
                // Example: released at 40 sends 40; released at 0 sends progressValue, which is 1
                // because onProgressChanged already saw 0.
                val br = if (seekBar!!.progress == 0) progressValue else seekBar.progress
                MeshManager.getInstance().send(MeshCommand.setBrightness(groupBean!!.groupId, br))
            }
        })
    }

    @Subscribe
    fun getGroupName(event: GroupNameEvent) {
        // Writes into the shared bean, so the new name is also seen wherever that object is read
        // later.
        groupBean!!.name = event.name
        binding.headView.titleTv.setText(groupBean!!.name)
    }

    @Subscribe
    fun deleteGroup(event: GroupDeleteEvent) {
        finish()
    }

    

    override fun disconnect() {
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
