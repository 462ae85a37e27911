/*
 * Runs the settings tab: network, privacy, device groups, firmware update and sign-out entries,
 * each opening another activity. A firmware update is picked in a dialog as paired or unpaired and
 * started through an activity-result launcher. When OtaActivity returns, the launcher callback
 * puts this app's mesh node and device listeners back on MeshManager and posts a login rescan
 * event. Sign-out turns off auto-login and finishes the host activity.
 */
package com.lorralix.hcz.citrontool.rootView

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.AppUtils
import com.lorralix.hcz.citrontool.LoginActivity
import com.lorralix.hcz.citrontool.NetworkActivity
import com.lorralix.hcz.citrontool.OtaActivity
import com.lorralix.hcz.citrontool.PrivacyActivity
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.databinding.FragmentMoreBinding
import com.lorralix.hcz.citrontool.eventbus.RescanEvent
import com.lorralix.hcz.citrontool.meshListener.MeshDeviceListener
import com.lorralix.hcz.citrontool.meshListener.MeshNodeListener
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import com.lorralix.hcz.citrontool.view.OtaSelectDialog
import com.lorralix.telinkblemeshlib.MeshManager

import org.greenrobot.eventbus.EventBus

class MoreFragment : Fragment() {
    lateinit var binding: FragmentMoreBinding

    /**
     * Registered in a property initializer, so it exists before the fragment reaches CREATED,
     * which registerForActivityResult requires.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        println("resultCode =" + result.resultCode)
        // Runs for any result code, including cancel, so the shared MeshManager callbacks are
        // always reset to this app's listeners after the update screen closes.
        MeshManager.getInstance().setNodeCallback(MeshNodeListener)
        MeshManager.getInstance().setDeviceCallback(MeshDeviceListener)
        // Asks listeners to rescan and log in again with the restored callbacks.
        EventBus.getDefault().post(RescanEvent(RescanEvent.RESCAN_MSG_LOGIN))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println(" MoreFragment onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        println(" MoreFragment onCreateView")
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        println(" MoreFragment onViewCreated")

        binding.rlNet.setOnClickListener {
            startActivity(Intent(activity, NetworkActivity::class.java))
        }

        binding.rlPrivacy.setOnClickListener {
            startActivity(Intent(activity, PrivacyActivity::class.java))
        }

        binding.rlOta.setOnClickListener {
            val dialog = OtaSelectDialog(context)
            dialog.listener = object : OtaSelectDialog.DialogClickListener {
                override fun updatePaired() {
                    var intent = Intent(activity, OtaActivity::class.java)
                    // The boolean "paired" extra tells OtaActivity which dialog choice was made;
                    // the unpaired branch below sends false.
                    intent.putExtra("paired", true)

                    launcher.launch(intent)
                }

                override fun updateUnpaired() {
                    var intent = Intent(activity, OtaActivity::class.java)
                    intent.putExtra("paired", false)

                    launcher.launch(intent)

                }

            }
            dialog.show()
        }

        binding.versionCode.setText("v" + AppUtils.getAppVersionName())
        // Shows the stored network name, or an empty string if none was saved.
        binding.netName.setText(PreferenceUtils.getString(activity, Contents.NET_NAME, ""))
        binding.rlSignOut.setOnClickListener {
            val intent = Intent(activity, LoginActivity::class.java)
            // The "from" extra marks that LoginActivity was opened by signing out from this
            // screen.
            intent.putExtra("from", "more")
            // Auto-login is cleared before LoginActivity starts, so the login screen sees the flag
            // already off.
            PreferenceUtils.putBoolean(context, Contents.AUTO_LOGIN, false)
            startActivity(intent)
            // Finishing the host activity removes it from the back stack, so pressing Back from
            // the login screen does not return here.
            requireActivity().finish()
        }

        binding.rlGroups.setOnClickListener {
            startActivity(Intent(activity, DeviceGroupsActivity::class.java))
        }
    }
}
