/*
 * Shows the mesh devices found on the saved network and drives the scanning that fills that list.
 * A refresh clears the device registry and the pending map, then either asks the shared
 * RootViewModel to scan or first logs in to the network. EventBus callbacks take over from there:
 * unknown addresses are held in tempDeviceMap until their type reply arrives, and known ones get
 * their state updated. Each change is posted to devicesData, which the observer renders. A Handler
 * timeout publishes whatever has been collected if replies stop arriving, while a coroutine cycles
 * the searching text until a list shows up.
 */
package com.lorralix.hcz.citrontool.rootView

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lorralix.hcz.citrontool.AddAccessoryActivity
import com.lorralix.hcz.citrontool.AddDeviceActivity
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.adapter.DeviceAdapter
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.bean.Device
import com.lorralix.hcz.citrontool.bean.DeviceManager
import com.lorralix.hcz.citrontool.databinding.FragmentDevicesBinding
import com.lorralix.hcz.citrontool.eventbus.DeviceAddEvent
import com.lorralix.hcz.citrontool.eventbus.DeviceTypeEvent
import com.lorralix.hcz.citrontool.eventbus.DevicesEvent
import com.lorralix.hcz.citrontool.eventbus.LoginEvent
import com.lorralix.hcz.citrontool.eventbus.RescanEvent
import com.lorralix.hcz.citrontool.eventbus.UpdateShortEvent
import com.lorralix.hcz.citrontool.lightView.LightActivity
import com.lorralix.hcz.citrontool.meshListener.MeshDeviceListener
import com.lorralix.hcz.citrontool.meshListener.MeshNodeListener
import com.lorralix.hcz.citrontool.utils.DeviceUtils
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import com.lorralix.hcz.citrontool.view.AddDialog
import com.lorralix.telinkblemeshlib.MeshCommand
import com.lorralix.telinkblemeshlib.MeshDevice
import com.lorralix.telinkblemeshlib.MeshManager
import com.lorralix.telinkblemeshlib.MeshNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A fragment representing a list of Items.
 */
class DevicesFragment : Fragment() {

    /**
     * Set in onCreate so the observer ignores the first devicesData delivery, the value LiveData
     * replays on subscribe, which can hold a list from before DeviceManager was cleared.
     */
    private  var isCreate=false
    /**
     * Used as the message "what" for the scan timeout, so it is also the value passed to
     * removeMessages.
     */
    private var TIMEOUT = 0
    /**
     * When false, refresh logs in to the network before scanning. Adding a device or bridge, the
     * "onBle" event and a non-rescan RescanEvent all reset it.
     */
    private var isLogin=false
    lateinit var binding: FragmentDevicesBinding
    private lateinit var viewModel: RootViewModel
    private var deviceAdapter: DeviceAdapter? = null
    private val datas: ArrayList<Device> = ArrayList()
    /**
     * Runs on the main thread. When no type reply has cancelled the timeout in time, it publishes
     * the devices gathered so far, so the screen leaves the searching state.
     */
    private val handler =  Handler(Looper.getMainLooper()) {
        if (it.what == TIMEOUT) {
            //TODO 超时获取不到数据操作
            System.out.println(" TIMEOUT ");
            viewModel.devicesData.postValue(DeviceManager.getAll());
        }
        true
    };
    /**
     * Registered at construction, which registerForActivityResult needs to happen before the
     * fragment is created. Only an OK result restores the mesh callbacks and rescans.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK){
            MeshManager.getInstance().setNodeCallback(MeshNodeListener)
            MeshManager.getInstance().setDeviceCallback(MeshDeviceListener)
            refresh()
        }

    }
    private var mainScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Scoped to the activity, so other fragments of the same activity share this ViewModel and
        // its devicesData.
        viewModel = ViewModelProvider(requireActivity())[RootViewModel::class.java]
        isCreate=true
        DeviceManager.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDevicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list starts hidden behind the searching placeholder until the first real devicesData
        // value arrives.
        binding.deviceRcv.visibility=View.GONE
        binding.emptyView.clEmpty.visibility=View.VISIBLE
        launchScope();
        deviceAdapter = DeviceAdapter(R.layout.item_device, datas)
        binding.deviceRcv.adapter = deviceAdapter
        deviceAdapter?.setOnItemClickListener { _, _, position ->
            onAdapterItemClick(position)
        }
        observeDevice()

        // First-screen timeout of 16 s, which matches the login path in refresh.
        handler.sendEmptyMessageDelayed(TIMEOUT,16000)

        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
        // Device names change outside this list's data, so the whole adapter is redrawn.
        viewModel.allDeviceName!!.observe(viewLifecycleOwner) {
            System.out.println(" viewModel.allDeviceName")
            deviceAdapter?.notifyDataSetChanged()
        }
    }

    private fun onAdapterItemClick(position: Int) {
        val device = datas[position]
        // Taps on offline devices do nothing, so LightActivity only opens for a device that can be
        // reached.
        if (device.meshDevice.state == MeshDevice.State.offline) {  return  }
        val intent = Intent(activity, LightActivity::class.java)
        intent.putExtra("meshAddr", device.meshAddress)
        startActivity(intent)
    }

    /**
     * Each call resets the UI, the animation, the registry, the pending map and the timeout before
     * a new scan, so replies from earlier scans start from an empty state.
     */
    private fun refresh() {
        binding.deviceRcv.visibility=View.GONE
        binding.emptyView.tvEmpty.text=getString(R.string.find_device_1)
        binding.emptyView.ivEmpty.setImageResource(R.mipmap.searching)
        binding.emptyView.clEmpty.visibility=View.VISIBLE
        launchScope()
        DeviceManager.clear()
        tempDeviceMap.clear()
        handler.removeMessages(TIMEOUT)
        if ( isLogin) {
            System.out.println("isLogin true")
            // A scan alone gets 8 s before the timeout posts what was found. A login followed by a
            // scan gets 16 s instead.
            handler.sendEmptyMessageDelayed(TIMEOUT,8000)
            getDevices()
        }else{
            System.out.println("isLogin  false")
            handler.sendEmptyMessageDelayed(TIMEOUT,16000)
            loginNetWork()
        }
    }

    private fun loginNetWork() {
        val netName = PreferenceUtils.getString(context, Contents.NET_NAME, "")
        val netPassword = PreferenceUtils.getString(context, Contents.NET_PWD, "")
        // Only starts the login. Scanning begins when getLoginStatus receives a successful
        // LoginEvent.
        MeshManager.getInstance().scanNode(MeshNetwork(netName, netPassword), true)
    }

    private fun getDevices() {
        // Delegated to the ViewModel. Results come back as DevicesEvent and DeviceTypeEvent
        // through EventBus.
        viewModel.scanDevice()
    }

    private fun observeDevice() {
        System.out.println("")
        viewModel.devicesData.observe(viewLifecycleOwner) {
            //屏蔽第一次的数据回调
            if (isCreate){
                isCreate=false;
                return@observe
            }
            if (it !=null) {
                binding.refreshLayout.finishRefresh();
                // Any non-null result ends the searching-text animation, including an empty list.
                mainScope.cancel()
                if (it.isEmpty()) {
                    setNodeviceView()
                } else {
                    binding.deviceRcv.visibility=View.VISIBLE
                    binding.emptyView.clEmpty.visibility=View.GONE

                    datas.clear()
                    datas.addAll(it)
                    deviceAdapter?.setList(datas)
                }
            }
        }
    }

    private fun setNodeviceView() {
        binding.deviceRcv.visibility=View.GONE
        binding.emptyView.clEmpty.visibility=View.VISIBLE
        binding.emptyView.ivEmpty.setImageResource(R.mipmap.undraw_add)

        val tv1 = SpannableStringBuilder(getString(R.string.no_device_found))
        val tv2 = SpannableStringBuilder(getString(R.string.add_device))
        // The span covers all of tv2, so the whole "add device" text is one link that opens the
        // add dialog.
        tv2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                addDeviceShow()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context!!.getColor(R.color.btnBg)
                ds.isUnderlineText =true

            }
        }, 0, tv2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tv1.append(tv2)
        // A ClickableSpan only gets clicks when the TextView uses LinkMovementMethod.
        binding.emptyView.tvEmpty.movementMethod=LinkMovementMethod.getInstance()
        binding.emptyView.tvEmpty.text=tv1
    }

    private fun launchScope() {
        // A cancelled scope cannot start new coroutines, so the old one is cancelled and replaced.
        // This also stops a still-running animation before a new one starts.
        mainScope.cancel()
        mainScope = MainScope()
        mainScope.launch {
            createFlow().flowOn(Dispatchers.IO).collect {
               // The emissions start at 1, so the text goes find_device_1, find_device_2,
               // find_device_3 and repeats. For example, i=4 gives 4%3=1, which shows
               // find_device_1 again.
               when(it%3){
                   0->{
                       binding.emptyView.tvEmpty.text=getString(R.string.find_device_3)
                   }
                   1->{
                       binding.emptyView.tvEmpty.text=getString(R.string.find_device_1)
                   }
                   2->{
                       binding.emptyView.tvEmpty.text=getString(R.string.find_device_2)
                   }
               }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the text animation while paused. It restarts only through launchScope in
        // onViewCreated or refresh.
        mainScope.cancel()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Emits 1 to 1000 every 300 ms, which is about 300 s of animation at most.
     * flowOn(Dispatchers.IO) moves the delays upstream, and collection stays on the main scope.
     */
    private fun createFlow() = flow {
        for (i in 1..1000) {
            delay(300)
            emit(i);
        }
    }

    private fun addDeviceShow() {
        val dialog = AddDialog(context)
        dialog.listener = object : AddDialog.DialogClickListener {
            override fun onAddDevice() {
                // Clearing isLogin makes the refresh after an OK result log in again before
                // scanning.
                isLogin=false
                launcher.launch(Intent(context, AddDeviceActivity::class.java))
            }

            override fun onAddBridge() {
                isLogin=false

                launcher.launch(Intent(context, AddAccessoryActivity::class.java))

            }

        }
        dialog.show()
    }

    @Subscribe
    public fun addDevice(event: DeviceAddEvent) {
        addDeviceShow()
    }

    /**
     * Mesh devices waiting for their type reply, keyed by mesh address. A repeated address before
     * its reply sends a new request and overwrites the entry.
     */
    val tempDeviceMap: HashMap<Int, MeshDevice> = HashMap()
    @Subscribe
    public fun getDevices(devicesEvent: DevicesEvent) {
        // Unknown addresses get a MAC and type request and are held until getDeviceType. Known
        // ones only have their MeshDevice replaced, then the list is reposted so online state
        // updates.
        for (device in devicesEvent.devices) {
             val deviceByAddress = DeviceManager.getDeviceByAddress(device.address)
            var msg =" meshDevice-> ${device.address} ---${device.state}"+"deviceByAddress=null is ${deviceByAddress == null}"
            System.out.println(msg)
            if(deviceByAddress == null){
                val params = MeshCommand.requestMacDeviceType(device.address)
                MeshManager.getInstance().send(params)
                 tempDeviceMap.put(device.address,device)
            }else{
                deviceByAddress.meshDevice = device
                //更新在线状态
                viewModel.devicesData.postValue(DeviceManager.getAll())
            }

        }
    }

    @Subscribe
    public fun getDeviceType(deviceTypeEvent:DeviceTypeEvent) {
        System.out.println("getDeviceType vices")
        val deviceByAddress = DeviceManager.getDeviceByAddress(deviceTypeEvent.deviceAddr)
        //设备在回调前不能被重复添加 ！！！
        val device = tempDeviceMap[deviceTypeEvent.deviceAddr]
        // Adds a device only if it is pending and not yet registered, so repeated type replies for
        // one address register it once.
        if(deviceByAddress == null  && device != null)
        {
            // The first successful reply cancels the timeout. Later ones repost the list
            // themselves.
            handler.removeMessages(TIMEOUT)//TODO 报文成功返回，取消超时拦截
            val deviceName = DeviceUtils.getDeviceName(
                requireContext(),
                deviceTypeEvent.deviceType,
                deviceTypeEvent.deviceAddr
            )
            DeviceManager.addDevice(Device(deviceName,device, deviceTypeEvent.mac,deviceTypeEvent.macData, deviceTypeEvent.deviceType, device.address))
            val all = DeviceManager.getAll()
            viewModel.devicesData.postValue(all)
        }
    }
    @Subscribe
    public fun getReScan(event: RescanEvent) {
        // Both branches rescan. Any message other than RESCAN_MSG also forces a new login first.
        if (RescanEvent.RESCAN_MSG == event.msg) {
            refresh()
        } else {
            isLogin = false;
            refresh()
        }
    }


    @Subscribe
    public fun getUpdateShortEvent(event: UpdateShortEvent) {
        refresh()
    }
    @Subscribe
    public fun getOnBle(event: String) {
        if ("onBle" == event) {
            isLogin=false
            refresh()
        }
    }

    @Subscribe
    public fun getLoginStatus(loginEvent: LoginEvent) {
        System.out.println("loginEvent.loginStatus =" + loginEvent.loginStatus)
        // After a successful login, the timeout restarts at 8 s for the scan that follows. A
        // failure only clears the flag and leaves the pending timeout to publish the current list.
        if (loginEvent.loginStatus) {
            isLogin = true;
            handler.removeMessages(TIMEOUT)
            handler.sendEmptyMessageDelayed(TIMEOUT,8000)
            getDevices();
        } else {
            isLogin = false;
        }
    }
    /**
     * Gives other code access to the handler, for example to post or cancel the TIMEOUT message.
     */
    fun getHandler(): Handler {
        return handler
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Drops the pending timeout so its callback cannot post to the ViewModel after this
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null)

    }

}
