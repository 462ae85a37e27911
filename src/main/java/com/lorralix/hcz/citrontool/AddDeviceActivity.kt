/*
 * Adds a device to the stored mesh network through DevicePairingManager and reports a single
 * outcome. Pressing start shows a progress animation and starts pairing with pairCallback
 * registered. Each of the four callbacks (no free addresses, connection failure, finish,
 * unsupported device) hides the progress and cancel button, shows OK, and sets a tip naming the
 * outcome. Cancel stops the manager before returning RESULT_OK. OK only returns RESULT_OK, because
 * by then pairing has already ended. The back key and disconnect events do nothing, so the user
 * leaves through these buttons.
 */
package com.lorralix.hcz.citrontool

import android.os.Bundle
import android.view.View

import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.databinding.ActivityAddBridgeBinding
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import com.lorralix.hcz.citrontool.view.MyProgressbar
import com.lorralix.telinkblemeshlib.DevicePairingManager
import com.lorralix.telinkblemeshlib.MeshDeviceType
import com.lorralix.telinkblemeshlib.MeshNetwork

class AddDeviceActivity : BaseActivity() {

    lateinit var binding: ActivityAddBridgeBinding

    val addrList: ArrayList<Int> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddBridgeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    /**
     * Overrides the base finish-on-disconnect, so a disconnect event leaves the screen open.
     */
    override fun disconnect() {
        //不用处理
    }

    private fun initView() {
        binding.headView.titleTv.text = getString(R.string.add_device)
        binding.tvTip.setText(R.string.add_device_hint_2)
        binding.btnStart.setOnClickListener {
            binding.tvTip.setText(R.string.pairing_hint)
            binding.btnStart.visibility = View.GONE
            binding.progress.visibility = View.VISIBLE
            // A fresh MyProgressbar drawable is set each time start is pressed, rather than one
            // built in advance.
            binding.progress.setImageDrawable(MyProgressbar())
            doAddDevice()
        }
        // Stops the shared pairing manager first, so pairing does not continue after the screen
        // closes.
        binding.btnCancel.setOnClickListener {
            DevicePairingManager.getInstance().stop()
            setResult(RESULT_OK)
            finish()
        }
        binding.btnOk.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun doAddDevice() {
        // An empty default is used when no network is saved; the !! throws only if the preference
        // call returns null.
        val netName = PreferenceUtils.getString(this, Contents.NET_NAME, "")!!
        val pwd = PreferenceUtils.getString(this, Contents.NET_PWD, "")!!
        // The callback is registered before startPairing, so outcomes are delivered to this
        // screen's handler.
        DevicePairingManager.getInstance().setCallback(pairCallback)
        DevicePairingManager.getInstance().startPairing(MeshNetwork(netName, pwd), this.application);
    }

    /**
     * Empty on purpose: the back key is blocked, so pairing can only be left by cancel or OK.
     */
    override fun onBackPressed() {

    }

    val pairCallback = object : DevicePairingManager.Callback() {


        // Each terminal callback ends in the same view state: no progress, no cancel, OK visible.
        // Only the tip text differs.
        override fun terminalWithNoMoreNewAddresses(manager: DevicePairingManager) {
            super.terminalWithNoMoreNewAddresses(manager)
            binding.tvTip.setText(R.string.no_address)
            binding.btnCancel.visibility = View.GONE
            binding.btnOk.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
        }

        override fun failToConnect(manager: DevicePairingManager) {
            super.failToConnect(manager)
            binding.tvTip.setText(R.string.no_device_add)
            binding.btnCancel.visibility = View.GONE
            binding.progress.visibility = View.GONE
            binding.btnOk.visibility = View.VISIBLE
        }

        override fun didFinish(manager: DevicePairingManager) {
            super.didFinish(manager)
            binding.tvTip.setText(R.string.pairing_complete)
            binding.btnCancel.visibility = View.GONE
            binding.progress.visibility = View.GONE
            binding.btnOk.visibility = View.VISIBLE
        }

        // The reported address, type and MAC bytes are passed to the superclass only; the screen
        // shows a generic unsupported-device message.
        override fun terminalWithUnsupportedDevice(
            manager: DevicePairingManager,
            address: Int,
            deviceType: MeshDeviceType?,
            macData: ByteArray?
        ) {
            super.terminalWithUnsupportedDevice(manager, address, deviceType, macData)
            binding.tvTip.setText(R.string.unsupported_device_type_message)
            binding.btnCancel.visibility = View.GONE
            binding.progress.visibility = View.GONE
            binding.btnOk.visibility = View.VISIBLE
        }

    }

}
