/*
 * Pairs accessories into the mesh network whose name and password are stored in preferences,
 * listing each accessory as it is added. Pressing start swaps the intro views for the device list,
 * then doAddDevice registers pairCallback with the shared AccessoryPairingManager and starts
 * pairing. pairCallback appends each new node to data, which also backs the adapter, and refreshes
 * the count text. When the manager reports no free addresses, the callback stops pairing and shows
 * the OK button. Both OK and stop end pairing and return RESULT_OK. The back key and disconnect
 * events are ignored, so the screen stays open until the user presses one of these buttons.
 */
package com.lorralix.hcz.citrontool

import android.os.Bundle
import android.view.View

import com.lorralix.hcz.citrontool.adapter.AddDeviceAdapter
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.databinding.ActivityAddDeviceNewBinding
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import com.lorralix.hcz.citrontool.view.MyProgressbar
import com.lorralix.telinkblemeshlib.AccessoryPairingManager
import com.lorralix.telinkblemeshlib.MeshNetwork
import com.lorralix.telinkblemeshlib.MeshNode

class AddAccessoryActivity : BaseActivity() {

    lateinit var binding: ActivityAddDeviceNewBinding
    lateinit var adapter: AddDeviceAdapter
    /**
     * Holds the nodes added during this session. The same list instance is passed to the adapter,
     * so didAddNode edits what the list view shows.
     */
    val data: ArrayList<MeshNode> = ArrayList()

    val addrList: ArrayList<Int> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddDeviceNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    /**
     * Overrides the base behaviour, which finishes the screen, so a disconnect event does not end
     * pairing in progress.
     */
    override fun disconnect() {
        //不用处理
    }

    private fun initView() {
        binding.headView.titleTv.text = getString(R.string.add_accessory)
        binding.btnStart.setOnClickListener {
            binding.tvTip.visibility = View.GONE
            binding.btnStart.visibility = View.GONE
            binding.btnCancel.visibility = View.GONE
            binding.llDevices.visibility = View.VISIBLE
            doAddDevice()
        }
        binding.btnCancel.setOnClickListener { finish() }
        binding.btnOk.setOnClickListener {
            AccessoryPairingManager.getInstance().stop()
            setResult(RESULT_OK)
            finish()
        }
        binding.stop.setOnClickListener {
            AccessoryPairingManager.getInstance().stop()
            setResult(RESULT_OK)
            finish()
        }
        val progressbar = MyProgressbar()
        binding.progress.setImageDrawable(progressbar)
        adapter = AddDeviceAdapter(R.layout.item_add_device, data)
        binding.rcv.adapter = adapter
    }

    private fun doAddDevice() {
        // Falls back to an empty string when nothing is stored; the !! throws if the preference
        // call returns null anyway.
        val netName = PreferenceUtils.getString(this, Contents.NET_NAME, "")!!
        val pwd = PreferenceUtils.getString(this, Contents.NET_PWD, "")!!
        // The callback is set before startPairing, so the manager already has this activity's
        // handler when pairing begins.
        AccessoryPairingManager.getInstance().setCallback(pairCallback)
        AccessoryPairingManager.getInstance().startPairing(MeshNetwork(netName, pwd), this.application)
    }

    /**
     * Left empty so the back key cannot leave while pairing runs; the OK, stop and cancel buttons
     * are the only exits.
     */
    override fun onBackPressed() {
    }

    val pairCallback = object : AccessoryPairingManager.Callback() {

        override fun didAddNode(manager: AccessoryPairingManager,  node: MeshNode?, newAddress: Int) {
            super.didAddNode(manager, node, newAddress)
            println("node meshUuid" + node?.meshUuid)
            println("node shortAddress" + node?.shortAddress)
            println("node name" + node?.name)
            // Null reports and nodes already in the list are skipped. For example, if the same
            // node is reported twice, it is added once and the count stays at 1.
            if (!data.contains(node) && node != null){
                data.add(node)
                // The count comes from data.size, so after three distinct nodes the format string
                // receives 3.
                binding.newDeviceCount.text = String.format(getString(R.string.add_device_result_message_format), data.size)
                adapter.setList(data)
            }
        }

        override fun terminalWithNoMoreNewAddresses(manager: AccessoryPairingManager) {
            super.terminalWithNoMoreNewAddresses(manager)
            // Pairing is stopped here before the UI switches to the finished state with only the
            // OK button and the no-address tip.
            AccessoryPairingManager.getInstance().stop()
            binding.llDevices.visibility = View.GONE
            binding.btnOk.visibility = View.VISIBLE
            binding.tvTip.visibility = View.VISIBLE
            binding.tvTip.setText(R.string.no_address)
        }

    }
}
