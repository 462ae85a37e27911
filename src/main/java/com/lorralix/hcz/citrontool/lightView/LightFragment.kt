/*
 * Shows one mesh light's on/off state and brightness and sends the user's changes to the mesh. The
 * fragment takes its device from a LightViewModel scoped to the activity, fills the header, toggle
 * and seek bar in onViewCreated, and wires them to MeshCommand sends through MeshManager. It is
 * registered on the default EventBus from onCreate until onDestroy, so DevicesEvent and
 * DeviceNameEvent can refresh the view; both handlers dereference the device with !! and use the
 * binding.
 */
package com.lorralix.hcz.citrontool.lightView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.bean.Device
import com.lorralix.hcz.citrontool.databinding.FragmentLightBinding
import com.lorralix.hcz.citrontool.eventbus.DeviceNameEvent
import com.lorralix.hcz.citrontool.eventbus.DevicesEvent
import com.lorralix.telinkblemeshlib.MeshCommand
import com.lorralix.telinkblemeshlib.MeshDevice
import com.lorralix.telinkblemeshlib.MeshDeviceType
import com.lorralix.telinkblemeshlib.MeshManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LightFragment : Fragment() {
    lateinit var binding: FragmentLightBinding
    lateinit var lightViewModel: LightViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Scoping to the activity gives this fragment the same LightViewModel instance as anything
        // else that asks the activity for it.
        lightViewModel = ViewModelProvider(requireActivity()).get(LightViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLightBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.head.leftIv.setImageResource(R.drawable.back_selector)
        binding.head.leftIv.setOnClickListener {
            activity?.finish()
        }
        binding.head.rightIv.setImageResource(R.drawable.more_selector)
        binding.head.rightIv.setOnClickListener {
            it.findNavController().navigate(R.id.lightSetAction)
        }
        lightViewModel.device?.let {
            // A name stored in Contents.deviceNameMap under the MAC wins; a missing or empty entry
            // falls back to the device's own name.
            val deviceName = Contents.deviceNameMap[it.mac]
            if (deviceName.isNullOrEmpty()) {
                binding.head.titleTv.text = it.name
            } else {
                binding.head.titleTv.text = deviceName
            }
            binding.ivLightStatus.isSelected = it.meshDevice.state == MeshDevice.State.on
            // Brightness is used directly as seek bar progress and as the percent label, so 40
            // shows "40%".
            binding.sbLight.progress = it.meshDevice.brightness
            binding.tvBr.text = it.meshDevice.brightness.toString() + "%"
        }
        binding.ivLightStatus.setOnClickListener {
            // The selection is flipped first, so the branch below acts on the new state.
            it.isSelected = !it.isSelected

            if (it.isSelected) {
               lightViewModel.device?.let {
                    val brightness = it.meshDevice.brightness
                    println("brightness =" + brightness)
                    // Setting progress fires onProgressChanged, which reselects the toggle when
                    // the restored brightness is nonzero.
                    binding.sbLight.progress = brightness
                    it.meshDevice.state = MeshDevice.State.on
                    val turnCmd = MeshCommand.turnOnOff(it.meshAddress, true, 0x00)

                    MeshManager.getInstance().send(turnCmd)
                }
            } else {
                println("brightness off =" + lightViewModel.device!!.meshDevice.brightness)
                // Only the bar is zeroed; meshDevice.brightness keeps its value, so switching back
                // on restores it, e.g. 60 returns to 60.
                binding.sbLight.progress = 0
                lightViewModel.device?.let {
                    it.meshDevice.state = MeshDevice.State.off
                    val turnCmd = MeshCommand.turnOnOff(it.meshAddress, false, 0x00)
                    MeshManager.getInstance().send(turnCmd)
                }
            }
        }
        binding.sbLight.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                println("onProgressChanged")
                binding.tvBr.text = progress.toString() + "%"
                // Runs for code and user changes alike, so any nonzero progress shows the toggle
                // as on and zero as off.
                binding.ivLightStatus.isSelected = progress != 0
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // One setBrightness command is sent per drag when it ends, not on every progress step;
            // the stored brightness is updated first so a later toggle-on restores this level.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                println("onStopTrackingTouch")
                val progress = seekBar!!.progress
                lightViewModel.device?.let {
                    it.meshDevice.brightness = progress
                    val cmd = MeshCommand.setBrightness(it.meshAddress, progress)
                    MeshManager.getInstance().send(cmd)
                }
            }

        })
        lightViewModel.device?.let {
            val category = it.meshType?.category
            // Only the bridge category changes the layout; a null meshType or any other category
            // keeps the default controls.
            when (category) {
                // A bridge has no on/off or brightness controls
                MeshDeviceType.Category.bridge -> {
                    binding.ivLightStatus.setImageResource(R.mipmap.bridge)
                    binding.ivLightStatus.isEnabled = false
                    binding.sbLight.visibility = View.INVISIBLE
                    binding.tvBr.visibility = View.INVISIBLE
                    binding.ivBr.visibility = View.INVISIBLE
                }
                else -> {}
            }
        }
    }

    @Subscribe
    fun getState(devicesEvent: DevicesEvent) {
        for (device in devicesEvent.devices) {
            // Entries are matched by mesh address, and the bar takes the brightness already stored
            // on the view model's meshDevice, not a value from the event entry.
            if (device.address == lightViewModel.device!!.meshAddress) {
                binding.sbLight.progress = lightViewModel.device!!.meshDevice.brightness
                break
            }
        }
    }

    @Subscribe
    fun getName(event: DeviceNameEvent) {
        println("light  DeviceNameEvent")

        println("light  DeviceNameEvent  =" + event.name)
        // This overwrites the header even when a deviceNameMap name was shown.
        lightViewModel.device!!.name = event.name
        binding.head.titleTv.text = lightViewModel.device!!.name
        println("light  DeviceNameEvent  lightViewModel.device!!.name=" + lightViewModel.device!!.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so no events arrive after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
