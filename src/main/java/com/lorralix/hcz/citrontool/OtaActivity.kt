/*
 * Scans for mesh nodes, lists them, and connects to the tapped one so OtaUpdateActivity can update
 * its firmware. The "paired" extra (true when absent) picks whether the scan uses the saved
 * network credentials or the defaults. The shared callBack fills the data list as nodes are found
 * and then drives the connect path. A successful login passes the node and the paired flag to
 * OtaUpdateActivity through its class-level properties, while a failed connect or login replaces
 * the loading dialog with a ConnectDialog. Scanning stops on an item tap, the stop button, back
 * and onDestroy, and the back arrow and system back also disconnect.
 */
package com.lorralix.hcz.citrontool

import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.lorralix.hcz.citrontool.adapter.OtaScanDeviceAdapter
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.databinding.ActivityOtaBinding
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import com.lorralix.hcz.citrontool.view.ConnectDialog
import com.lorralix.hcz.citrontool.view.LoadingDialog
import com.lorralix.hcz.citrontool.view.MyProgressbar
import com.lorralix.telinkblemeshlib.MeshManager
import com.lorralix.telinkblemeshlib.MeshNetwork
import com.lorralix.telinkblemeshlib.MeshNode
import com.lorralix.telinkblemeshlib.callback.NodeCallback

class OtaActivity : BaseActivity() {
    lateinit var binding: ActivityOtaBinding
    lateinit var adapter: OtaScanDeviceAdapter
    var loadingDialog: LoadingDialog? = null
    /**
     * Defaults to true when the "paired" extra is absent. It decides which credentials the scan
     * uses and is handed on to OtaUpdateActivity.
     */
    var isPaired = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isPaired = intent.getBooleanExtra("paired", true)
        initView()
    }

    private fun initView() {
        binding.headView.titleTv.text = getString(R.string.firmware_updates)
        binding.headView.leftIv.setImageResource(R.drawable.back_selector)
        binding.headView.leftIv.setOnClickListener {
            stop()
            finish()
        }
        binding.progress.setImageDrawable(MyProgressbar())
        // Only halts discovery and hides the bar. Nodes already listed stay tappable.
        binding.stop.setOnClickListener {
            MeshManager.getInstance().stopScanNode()
            binding.rlStop.visibility = View.GONE
        }
        // data is declared further down, but property initializers run at construction, before
        // onCreate, so the list already exists here and is shared with the adapter.
        adapter = OtaScanDeviceAdapter(R.layout.item_add_device, data)
        binding.rcv.adapter = adapter
        // Scanning is stopped before connecting. The loading dialog is created once and then
        // reused on later taps, and the callback is set again just before connect so connect
        // events reach this activity.
        adapter.setOnItemClickListener { _, _, position ->
            val data = data[position]
            MeshManager.getInstance().stopScanNode()
            binding.rlStop.visibility = View.GONE
            if (loadingDialog == null) loadingDialog = LoadingDialog(this, getString(R.string.connecting_hint))
            if (!loadingDialog!!.isShowing) loadingDialog?.show()
            MeshManager.getInstance().setNodeCallback(callBack)
            MeshManager.getInstance().connect(data)
        }
        // Registered before scanNode so didDiscoverNode receives the first results.
        MeshManager.getInstance().setNodeCallback(callBack)
        //扫描非配网模式的灯
        if (isPaired) {
            val netName = PreferenceUtils.getString(this, Contents.NET_NAME, "")
            val pwd = PreferenceUtils.getString(this, Contents.NET_PWD, "")
            val net = MeshNetwork(netName, pwd)
            MeshManager.getInstance().scanNode(net)
        } else {
            val network = MeshNetwork(Contents.DEFAULT_NET_NAME, Contents.DEFAULT_NET_PWD)
            MeshManager.getInstance().scanNode(network)
        }
    }

    /**
     * Holds discovered nodes in the order they arrive. Duplicates are filtered with contains, so
     * two nodes count as the same when MeshNode.equals says so.
     */
    val data = ArrayList<MeshNode>()
    val callBack: NodeCallback = object : NodeCallback() {
        override fun didDiscoverNode(manager: MeshManager?, node: MeshNode?) {
            super.didDiscoverNode(manager, node)
            if (node != null) {
                println("node meshUuid" + node.meshUuid)
                println("node shortAddress" + node.shortAddress)
                println("node name" + node.name)
                // After a new node is added, the same list is handed to the adapter again to
                // refresh it. For example, the third distinct node makes the count text format the
                // number 3.
                if (!data.contains(node)) {
                    data.add(node)
                    adapter.setList(data)
                    binding.scanCount.text = String.format(
                        getString(R.string.scan_to_n_devices_format), data.size
                    )
                }
            }
        }

        override fun didConnectNode(manager: MeshManager?, node: MeshNode?) {
            super.didConnectNode(manager, node)
        }

        override fun didDisconnectNode(
            manager: MeshManager?,
            isActiveDisConnected: Boolean?,
            node: MeshNode?,
            gatt: BluetoothGatt?
        ) {
            super.didDisconnectNode(manager, isActiveDisConnected, node, gatt)

            println("didDisconnectNode")
        }

        override fun didFailToConnectNode(manager: MeshManager?, node: MeshNode?) {
            super.didFailToConnectNode(manager, node)

            println("didFailToConnectNode")
            if (loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
            ConnectDialog(this@OtaActivity,
                getString(R.string.connect_failed)
            ).show()
        }

        // The node and isPaired are stored on OtaUpdateActivity before it starts, because no
        // intent extras carry them. This activity is not finished, so leaving the update screen
        // returns here.
        public override fun didLoginNode(manager: MeshManager?, node: MeshNode?) {
            super.didLoginNode(manager, node)
            println("didLoginNode")
            if (loadingDialog!!.isShowing) loadingDialog?.dismiss()
            OtaUpdateActivity.meshNode = node
            OtaUpdateActivity.paired = isPaired
            startActivity(Intent(this@OtaActivity,OtaUpdateActivity::class.java))
        }

        override fun didFailToLoginNode(manager: MeshManager?) {
            super.didFailToLoginNode(manager)

            println("didFailToLoginNode")
            if (loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
            ConnectDialog(this@OtaActivity,
                getString(R.string.connect_failed)
            ).show()
        }

        override fun didConfirmNewNetwork(manager: MeshManager?, isSuccess: Boolean?) {
            super.didConfirmNewNetwork(manager, isSuccess)
        }


        override fun didGetFirmware(manager: MeshManager?, firmware: String?) {
            super.didGetFirmware(manager, firmware)
        }


    }

    override fun disconnect() {

    }

    /**
     * super finishes the activity first, then stop() halts the scan and drops the connection.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        stop()
    }

    /**
     * Shared by the back arrow and system back: it ends discovery and disconnects the current
     * node.
     */
    fun stop() {
        MeshManager.getInstance().stopScanNode()
        MeshManager.getInstance().disconnect()
    }

    /**
     * Only scanning is stopped here. Disconnecting is left to stop(), which runs on the back
     * paths.
     */
    override fun onDestroy() {
        super.onDestroy()
        MeshManager.getInstance().stopScanNode()
    }
}
