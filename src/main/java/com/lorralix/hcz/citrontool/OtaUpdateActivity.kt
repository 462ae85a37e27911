/*
 * Sends a chosen firmware image to one mesh node through the shared MeshManager and MeshOTAManager
 * singletons. onCreate reads the target from the companion's meshNode and shows its name and short
 * address. It also installs a NodeCallback that writes each reported firmware version into the
 * screen. The file picker stores the picked file's bytes in firmware, and startUpdate passes them
 * to MeshOTAManager, mirroring its progress, completion and failure callbacks into an
 * UpdateOtaDialog. onDestroy stops any transfer and disconnects, so the connection ends with the
 * screen.
 */
package com.lorralix.hcz.citrontool

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import com.lorralix.hcz.citrontool.utils.DeviceUtils
import com.lorralix.hcz.citrontool.view.OneClickListener
import com.lorralix.hcz.citrontool.view.UpdateOtaDialog
import com.lorralix.telinkblemeshlib.MeshManager
import com.lorralix.telinkblemeshlib.MeshNode
import com.lorralix.telinkblemeshlib.MeshOTAManager
import com.lorralix.telinkblemeshlib.callback.NodeCallback

/**
 * Updates the firmware of the node OtaActivity connected to and logged in: shows the node and the
 * version it reports, lets the user pick an image and sends it. Leaving the screen disconnects.
 */
class OtaUpdateActivity : BaseActivity() {
    companion object {
        /**
         * Set by OtaActivity before it starts this screen.
         */
        var meshNode: MeshNode? = null
        var paired = false
    }

    /**
     * Holds the bytes of the last file read by the picker and stays null until one is read. A
     * later pick overwrites it.
     */
    private var firmware: ByteArray? = null
    private lateinit var fileTv: TextView

    /**
     * GetContent hands back null when the user leaves the picker without choosing, which leaves
     * the previous bytes and label as they were.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // The whole file is read into memory at once. use closes the stream after readBytes,
            // including when reading throws.
            firmware = contentResolver.openInputStream(uri)?.use { it.readBytes() }
            fileTv.text = uri.lastPathSegment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ota_update)
        findViewById<TextView>(R.id.titleTv).setText(R.string.firmware_updates)
        val back = findViewById<ImageView>(R.id.leftIv)
        back.setImageResource(R.drawable.back_selector)
        back.setOnClickListener { finish() }
        val versionTv = findViewById<TextView>(R.id.firmwareVersion)
        fileTv = findViewById(R.id.fileName)
        // This is a precondition: opening the screen before OtaActivity sets meshNode throws here.
        val node = meshNode!!
        findViewById<TextView>(R.id.nodeName).text = DeviceUtils.getDeviceName(this, node.deviceType, node.shortAddress)
        findViewById<TextView>(R.id.nodeAddress).text = node.shortAddress.toString()
        // This is a different NodeCallback from the one MeshApplication gave the same setter at
        // startup. versionTv is captured, so each version string is shown as it arrives.
        MeshManager.getInstance().setNodeCallback(object : NodeCallback() {
            override fun didGetFirmware(manager: MeshManager?, firmware: String?) {
                versionTv.text = firmware
            }
        })
        findViewById<TextView>(R.id.selectFile).setOnClickListener { picker.launch("*/*") }
        findViewById<TextView>(R.id.startUpdate).setOnClickListener { startUpdate() }
    }

    /**
     * Each call creates a new dialog and starts a new transfer. The dialog is shown before
     * startOTA, so the first progress callback already has a visible dialog to update.
     */
    private fun startUpdate() {
        val updateDialog = UpdateOtaDialog(this, getString(R.string.updating), "", getString(R.string.stop))
        // Code 1 is the stop button; 0 and 2 only close the finished dialog.
        updateDialog.setOneClickListener(object : OneClickListener {
            override fun onOkClick(value: Int) {
                if (value == 1) MeshOTAManager.getInstance().stopOTA()
            }
        })
        updateDialog.show()
        // Passes the bytes from the last pick. If no file was read, firmware is still null here.
        MeshOTAManager.getInstance().startOTA(firmware, object : MeshOTAManager.Callback() {
            override fun didUpdateProgress(manager: MeshOTAManager?, percent: Int) {
                updateDialog.updateProgress(percent)
            }

            override fun didUpdateComplete(manager: MeshOTAManager?) {
                updateDialog.showCompleted()
            }

            // reason is not shown. Every failure displays the same localized update_failed text.
            override fun didUpdateFailed(manager: MeshOTAManager?, reason: String?) {
                updateDialog.showFail(getString(R.string.update_failed))
            }
        })
    }

    /**
     * stopOTA is called even if no update was started. disconnect then ends the connection this
     * screen was opened with.
     */
    override fun onDestroy() {
        super.onDestroy()
        MeshOTAManager.getInstance().stopOTA()
        MeshManager.getInstance().disconnect()
    }
}
