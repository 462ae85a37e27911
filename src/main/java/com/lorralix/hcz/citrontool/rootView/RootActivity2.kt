/*
 * Hosts the devices, more and groups screens as three fragments in one container and switches
 * between them by hiding and showing them from the bottom navigation. currentIndex is the shared
 * state: it picks the visible fragment, decides which event the add button posts, and survives
 * recreation through the saved instance bundle. A Room LiveData query keeps Contents.deviceNameMap
 * filled with MAC-to-name pairs for the current net. Bluetooth callbacks inherited from
 * BaseActivity show or dismiss dialogs and broadcast a plain "onBle" string over EventBus.
 */
package com.lorralix.hcz.citrontool.rootView

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorralix.hcz.citrontool.BaseActivity
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.dao.DataBase
import com.lorralix.hcz.citrontool.databinding.ActivityRoot2Binding
import com.lorralix.hcz.citrontool.eventbus.DeviceAddEvent
import com.lorralix.hcz.citrontool.eventbus.GroupAddEvent
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import com.lorralix.hcz.citrontool.view.BlePermissionDialog
import com.lorralix.hcz.citrontool.view.BluetoothDialog
import com.lorralix.hcz.citrontool.view.BluetoothPermissionDialog
import com.lorralix.hcz.citrontool.view.LocationPermissionDialog
import com.lorralix.telinkblemeshlib.MeshManager
import org.greenrobot.eventbus.EventBus

class RootActivity2 : BaseActivity()  {

     /**
      * 0 = devices, 1 = more, 2 = groups; these match the fragment tags used in setFragment.
      */
     var currentIndex = 0
     var devicesFragment: DevicesFragment? = null
     var groupFragment: GroupFragment? = null
     private lateinit var viewModel :RootViewModel
     var moreFragment :MoreFragment?=null
     private var bluetoothDialog : BluetoothDialog?=null
    lateinit var binding: ActivityRoot2Binding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("savedInstanceState=" + (savedInstanceState == null))
        binding = ActivityRoot2Binding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        binding.bottomNavView.itemIconTintList=null
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("index", 0)
        }
        // Must run before the restored selection below, because setFragment installs the listener
        // that the selection triggers.
        setFragment()
        // A restored tab other than devices is selected again, so its title and add button follow.
        if (currentIndex != 0) binding.bottomNavView.selectedItemId = if (currentIndex == 2) R.id.group_dest else R.id.more_dest
        binding.add.setOnClickListener{
            // The add button is invisible on the more tab, so the else branch is normally reached
            // from the groups tab (index 2).
            if (currentIndex==0){
                EventBus.getDefault().post(DeviceAddEvent())
            }else{
                EventBus.getDefault().post(GroupAddEvent())
            }
        }
        // Needs the inflated binding, since it walks the bottom navigation's child views.
        clearToast()
        // The stored net id picks which devices are observed; the observer is tied to this
        // activity's lifecycle.
        val currentNetId= PreferenceUtils.getString(this, Contents.NET_NAME, "")
        DataBase.appDatabase.deviceNameDao().getAllDevices(currentNetId)
            .observe(this) { deviceNameBeans ->
                println(" allDevices.observe")
                // Cleared before refilling so names of devices that have left the query result do
                // not stay in the map.
                Contents.deviceNameMap.clear()
                for (bean in deviceNameBeans){
                    Contents.deviceNameMap[bean.mac]=bean.name }
            }
        viewModel= ViewModelProvider(this).get(RootViewModel::class.java)
    }

    // Swallow long clicks on the bottom navigation items so no tooltip appears
    private fun clearToast() {
        val bottomNavView=binding.bottomNavView
        // 获取主ViewGroup
        val topContainer = bottomNavView.getChildAt(0) as ViewGroup
        val childCount = topContainer.childCount
        // Each menu item view consumes its long click by returning true.
        for (i in 0 until childCount) {
            val mainContainer = topContainer.getChildAt(i)
            mainContainer.setOnLongClickListener { true }
        }
    }

    private fun setFragment(){
        // After recreation the fragment manager restores fragments by tag, so looking them up
        // first keeps duplicates from being added.
        devicesFragment = supportFragmentManager.findFragmentByTag("0") as DevicesFragment?
        moreFragment = supportFragmentManager.findFragmentByTag("1") as MoreFragment?
        groupFragment = supportFragmentManager.findFragmentByTag("2") as GroupFragment?
        val transaction = supportFragmentManager.beginTransaction()
        if (devicesFragment == null) {
            devicesFragment = DevicesFragment()
            transaction.add(R.id.my_nav_host_fragment, devicesFragment!!, "0")
        }

        if (moreFragment==null){
            moreFragment=MoreFragment()
            transaction.add(R.id.my_nav_host_fragment,moreFragment!!,"1")
        }
        if (groupFragment==null){
            groupFragment=GroupFragment()
            transaction.add(R.id.my_nav_host_fragment,groupFragment!!,"2")
        }
        // Initial visibility follows currentIndex; for example, a restored index of 2 shows groups
        // and hides the other two.
        if (currentIndex == 0) {
            transaction.show(devicesFragment!!)
            transaction.hide(moreFragment!!) .hide(groupFragment!!)
        } else if (currentIndex == 2) {
            transaction.show(groupFragment!!)
            transaction.hide(devicesFragment!!).hide(moreFragment!!)
        } else {
            transaction.hide(devicesFragment!!).show(moreFragment!!).hide(groupFragment!!)
        }

        transaction.commit()
        // Each tap updates the title, the add button's visibility and currentIndex, and commits
        // every hide and show as its own transaction.
        findViewById<BottomNavigationView>(R.id.bottom_nav_view).setOnNavigationItemSelectedListener { item->
            when (item.itemId) {
                R.id.device_dest -> {
                    binding.mainTitle.setText(R.string.devices)
                    binding.add.setVisibility(View.VISIBLE)
                    supportFragmentManager.beginTransaction().hide(moreFragment!!).commit()
                    supportFragmentManager.beginTransaction().hide(groupFragment!!).commit()
                    supportFragmentManager.beginTransaction().show(devicesFragment!!).commit()
                    currentIndex = 0
                }
                R.id.group_dest -> {
                    binding.mainTitle.setText(R.string.groups)
                    binding.add.setVisibility(View.VISIBLE)
                    supportFragmentManager.beginTransaction().hide(moreFragment!!).commit()
                    supportFragmentManager.beginTransaction().hide(devicesFragment!!).commit()
                    supportFragmentManager.beginTransaction().show(groupFragment!!).commit()
                    currentIndex = 2
                }
                else -> {
                    currentIndex = 1
                    binding.mainTitle.setText(R.string.more)
                    binding.add.setVisibility(View.INVISIBLE)
                    supportFragmentManager.beginTransaction().hide(devicesFragment!!).commit()
                    supportFragmentManager.beginTransaction().show(moreFragment!!).commit()
                    supportFragmentManager.beginTransaction().hide(groupFragment!!).commit()
                }
            }
            // Returning true lets the navigation view mark the tapped item as selected.
            true
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the index is stored in the bundle that onCreate reads back.
        outState.putInt("index", currentIndex)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so turning Bluetooth off while the app is in the background
        // brings up the dialog on return.
        if (!MeshManager.getInstance().isBlueEnable()) {
            showBleUnable()
        }
    }

    private fun showBleUnable() {
        // A single dialog is created lazily and reused, and the isShowing check keeps it from
        // being shown twice.
        if (bluetoothDialog == null) {
            bluetoothDialog = BluetoothDialog(this)
        }
        if (!bluetoothDialog!!.isShowing()) {
            bluetoothDialog?.show()
        }
    }

    override fun onBle() {
        if (bluetoothDialog != null && bluetoothDialog!!.isShowing()) {
            bluetoothDialog?.dismiss()
        }
        // Subscribers receive the same "onBle" string here and on disconnect, so they cannot tell
        // the two apart.
        EventBus.getDefault().post("onBle")
    }

    override fun offBle() {
        showBleUnable()
    }

    override fun noBlePermission() {
        BlePermissionDialog(this).show()
    }

    override fun noBluetoothPermission() {
        BluetoothPermissionDialog(this).show()
    }

    override fun noLocationPermission() {
        LocationPermissionDialog(this).show()
    }

    override fun disconnect() {
        EventBus.getDefault().post("onBle")
    }

}
