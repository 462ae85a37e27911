/*
 * Edits the display name of the device passed in through the companion field, which must be set
 * before the activity starts. The name is saved to the database under the current network name and
 * MAC, copied into the in-memory name map, and announced with a DeviceNameEvent before the screen
 * closes.
 */
package com.lorralix.hcz.citrontool.lightView

import android.os.Bundle
import com.lorralix.hcz.citrontool.BaseActivity
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.bean.Device
import com.lorralix.hcz.citrontool.bean.DeviceNameBean
import com.lorralix.hcz.citrontool.dao.DataBase
import com.lorralix.hcz.citrontool.databinding.ActivityNameEditBinding
import com.lorralix.hcz.citrontool.eventbus.DeviceNameEvent
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import org.greenrobot.eventbus.EventBus

class NameEditActivity : BaseActivity() {

    companion object {
        /**
         * This static handoff from the caller outlives the activity and is not cleared here.
         */
        var device: Device? = null
    }

    lateinit var binding: ActivityNameEditBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNameEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.head.titleTv.text = getString(R.string.device_name)
        binding.head.rightTv.setText(R.string.done)
        binding.head.leftIv.setImageResource(R.drawable.back_selector)
        binding.head.leftIv.setOnClickListener { finish() }

        // The field starts with the saved custom name if there is one, else with the device's own
        // name.
        val newName = Contents.deviceNameMap[device!!.mac]
        if (newName.isNullOrEmpty()) {
            binding.newName.setText(device!!.name)
        } else {
            binding.newName.setText(newName)
        }
        binding.head.rightTv.setOnClickListener {
            val string = binding.newName.text.toString()
            // Empty input saves nothing and keeps the screen open.
            if (string.isEmpty()) {
                return@setOnClickListener
            }
            // Names longer than 25 characters are cut to their first 25.
            if (string.length > 25) {
                doUpdateName(string.subSequence(0, 25).toString())
            } else {
                doUpdateName(string)
            }
        }
    }

    fun doUpdateName(name: String) {
        val netName = PreferenceUtils.getString(this, Contents.NET_NAME, "")
        // This updates the row for this network name and MAC. A result below 1 means no row
        // matched, so a new row is inserted instead.
        val updateDeviceName =
            DataBase.appDatabase.deviceNameDao().updateDeviceName(name, netName, device!!.mac)
        println("updateDeviceName =" + updateDeviceName)
        if (updateDeviceName < 1) {
            val deviceNameBean = DeviceNameBean(0, netName, name, device!!.mac)
            DataBase.appDatabase.deviceNameDao().insertDevice(deviceNameBean)
        }
        //更新内存的map
        Contents.deviceNameMap[device!!.mac] = name
        // LightSetFragment receives this event to refresh its title, its name label and the
        // device's name.
        EventBus.getDefault().post(DeviceNameEvent(name))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
