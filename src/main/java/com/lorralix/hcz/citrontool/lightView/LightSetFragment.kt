/*
 * Shows one mesh device's details for the device held in the activity-wide LightViewModel and lets
 * the user rename it, change its short address, set the light on/off duration or remove it from
 * the network. Each change goes out as a MeshManager command. Names and durations come back
 * through EventBus subscribers, which are registered in onCreate and unregistered in onDestroy.
 * The device must be in the view model before the view is built, since most reads dereference it
 * with !!.
 */
package com.lorralix.hcz.citrontool.lightView

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.databinding.FragmentLightSetBinding
import com.lorralix.hcz.citrontool.eventbus.DeviceNameEvent
import com.lorralix.hcz.citrontool.eventbus.LightOnOffDurationEvent
import com.lorralix.hcz.citrontool.eventbus.RescanEvent
import com.lorralix.hcz.citrontool.eventbus.UpdateShortEvent
import com.lorralix.hcz.citrontool.utils.DeviceUtils
import com.lorralix.hcz.citrontool.view.LoadingDialog
import com.lorralix.hcz.citrontool.view.OneClickListener
import com.lorralix.hcz.citrontool.view.RemoveTipDialog
import com.lorralix.hcz.citrontool.view.TimerDialog
import com.lorralix.hcz.citrontool.view.TipTwoClickDialog
import com.lorralix.telinkblemeshlib.MeshCommand
import com.lorralix.telinkblemeshlib.MeshDevice
import com.lorralix.telinkblemeshlib.MeshDeviceType
import com.lorralix.telinkblemeshlib.MeshManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LightSetFragment : Fragment() {

    lateinit var binding: FragmentLightSetBinding
    lateinit var lightViewModel: LightViewModel
    /**
     * These hold the last duration read from the device, split into parts, and are the starting
     * values handed to TimerDialog.
     */
    var hour = 0
    var min = 0
    var second = 0
    /**
     * This is set after a new duration is sent, so the next duration event for this device
     * triggers a fresh read instead of being shown.
     */
    var isSet = false

    /**
     * The dialog is built on first use, when the fragment already has a context.
     */
    val loadDialog: LoadingDialog by lazy {
        LoadingDialog(context, getString(R.string.removing))
    }
    /**
     * This runs when the removal delay ends. It swaps the loading dialog for a tip whose OK closes
     * the activity and posts RescanEvent. Returning true marks the message as handled.
     */
    val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        loadDialog.dismiss()
        val dialog = RemoveTipDialog(context)
        dialog.show()
        dialog.setOneClickListener(object : OneClickListener {
            override fun onOkClick(value: Int) {
                super.onOkClick(value)
                activity!!.finish()
                EventBus.getDefault().post(RescanEvent())
            }
        })
        true
    })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so other fragments of that activity see the
        // same device and newAddr.
        lightViewModel = ViewModelProvider(requireActivity()).get(LightViewModel::class.java)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentLightSetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    private fun initData() {
        // This asks the device for its current on/off duration; the reply arrives in
        // getLightOnOffDuration.
        MeshManager.getInstance().send(MeshCommand.getLightOnOffDuration(lightViewModel.device!!.meshAddress))
    }

    private fun initView() {
        binding.head.leftIv.setImageResource(R.drawable.back_selector)
        binding.head.leftIv.setOnClickListener {
            if (!it.findNavController().navigateUp())
                activity?.finish()
        }

        lightViewModel.device?.let { device ->
            val newName = Contents.deviceNameMap[device.mac]
            // A custom name saved under the device's MAC wins over the name the device reports.
            if (newName.isNullOrEmpty()) {
                binding.head.titleTv.text = device.name
                binding.lightName.text = device.name
            } else {
                binding.head.titleTv.text = newName
                binding.lightName.text = newName
            }

            // The duration row only applies to lights, so other categories hide it.
            if (device.meshType!!.category != MeshDeviceType.Category.light) {//隐藏
                binding.rlDuration.visibility = View.GONE
            }
        }
        binding.shortAddr.text = lightViewModel.device!!.meshAddress.toString()
        binding.macAddr.text = lightViewModel.device!!.mac.uppercase()
        binding.deviceType.text =
            DeviceUtils.getDeviceTypeString(requireContext(), lightViewModel.device!!.meshType!!)

        if (lightViewModel.device!!.meshDevice.state == MeshDevice.State.offline) {
            binding.state.text = getString(R.string.offline)
        } else {
            binding.state.text = getString(R.string.online)
        }

        binding.rlAddr.setOnClickListener {
            it.findNavController().navigate(R.id.action_to_short)
        }
        // The address chosen in EditFragment moves the device, then the device list reloads.
        lightViewModel.newAddr.observe(viewLifecycleOwner) { addr ->
            val device = lightViewModel.device!!
            // 0 is newAddr's initial value and the current address means no change, so both are
            // skipped. After a change the device already holds addr, so a redelivery of the same
            // value sends nothing.
            if (addr != 0 && addr != device.meshAddress) {
                MeshManager.getInstance().send(MeshCommand.changeAddress(device.meshAddress, addr))
                // The address is updated locally so later commands from this screen target the new
                // address.
                device.meshAddress = addr
                binding.shortAddr.text = addr.toString()
                EventBus.getDefault().post(UpdateShortEvent())
            }
        }

        binding.rlRemove.setOnClickListener {
            val dialog = TipTwoClickDialog(context)
            dialog.setOneClickListener(object : OneClickListener {
                override fun onOkClick(value: Int) {
                    super.onOkClick(value)
                    loadDialog.show()
                    MeshManager.getInstance().send(MeshCommand.resetNetwork(lightViewModel.device!!.meshAddress))
                    // The loading dialog stays up for one second before the handler shows the tip,
                    // whatever the device answers.
                    handler.sendEmptyMessageDelayed(0, 1000)
                }
            })
            dialog.show()
        }

        binding.rlName.setOnClickListener {
            // NameEditActivity reads the device from its companion field, so the field must be set
            // before the activity starts.
            NameEditActivity.device = lightViewModel.device
            startActivity(Intent(context, NameEditActivity::class.java))
        }

        binding.rlDuration.setOnClickListener {
            val dialog = TimerDialog(context, hour, min, second)
            dialog.setListener(object : TimerDialog.TimerListener {
                // The chosen value is not shown here; isSet makes the next duration event re-read
                // it from the device.
                override fun getTime(time: Int) {
                    MeshManager.getInstance()
                        .send(MeshCommand.setLightOnOffDuration(lightViewModel.device!!.meshAddress, time))
                    isSet = true
                }
            })
            dialog.show()
        }
    }

    /**
     * NameEditActivity posts this after a rename. The name is written onto the shared device
     * object as well as the two labels.
     */
    @Subscribe
    fun getName(event: DeviceNameEvent) {
        println("light set DeviceNameEvent")
        val text = event.name
        lightViewModel.device!!.name = text
        binding.head.titleTv.text = lightViewModel.device!!.name
        binding.lightName.text = lightViewModel.device!!.name
    }

    @Subscribe
    fun getLightOnOffDuration(event: LightOnOffDurationEvent) {
        val addr = event.address
        println("getLightOnOffDuration  addr =" + addr + "    event.duration=" + event.duration)
        // Replies for other addresses are ignored.
        if (addr == lightViewModel.device!!.meshAddress) {
            // The first event after a set is not displayed; a new read is sent instead, and its
            // reply is the one shown.
            if (isSet) {
                MeshManager.getInstance().send(MeshCommand.getLightOnOffDuration(lightViewModel.device!!.meshAddress))
                isSet = false
            } else {
                val time = event.duration
                // The duration in seconds is split into parts: 3725 gives hour 1, min 2 (125 / 60)
                // and second 5.
                hour = time / 3600
                min = time % 3600 / 60
                second = time % 3600 % 60
                binding.duration.text =
                    "$hour" + getString(R.string.hour_abbr) + min + getString(R.string.minute_abbr) + second + getString(R.string.second_abbr)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This undoes the register in onCreate.
        EventBus.getDefault().unregister(this)
        // The removed light may have been the connected one: the screen then closes before the tip.
        handler.removeCallbacksAndMessages(null)
    }

}
