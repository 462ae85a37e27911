/*
 * Base screen that ties activities to app-wide EventBus events and to Bluetooth permission checks.
 * It registers with the default EventBus in onCreate and unregisters in onDestroy, so
 * subscriptions live only as long as the activity. Each onResume rechecks permissions for the
 * running API level and calls a hook for each missing group. BleEvent is routed to onBle or
 * offBle, and DisconnectEvent is routed to disconnect. Every hook except onBle finishes the
 * activity by default. Subclasses override hooks to stay open instead.
 */
package com.lorralix.hcz.citrontool

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.lorralix.hcz.citrontool.eventbus.BleEvent
import com.lorralix.hcz.citrontool.eventbus.DisconnectEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class BaseActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any events arrive for the @Subscribe methods below to be called;
        // onDestroy undoes it.
        EventBus.getDefault().register(this)
    }


    override fun onResume() {
        super.onResume()
        // Up to API 30 (R), the legacy BLUETOOTH/BLUETOOTH_ADMIN pair and both location
        // permissions are checked. Above that, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are checked.
        // For example, on API 31 with BLUETOOTH_CONNECT denied, noBluetoothPermission runs and, by
        // default, finishes the screen.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_ADMIN
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                noBlePermission()
            }
            // This check runs independently of the Bluetooth check above, so both hooks can be
            // called in the same resume.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                noLocationPermission()
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                noBluetoothPermission()
            }
        }

    }

    @Subscribe
    fun getbleEvent(event: BleEvent){
        // bleStatus true means Bluetooth came on; false calls offBle, which closes the screen
        // unless a subclass overrides it.
        if (event.bleStatus){
            onBle()
        }else{
            offBle()
        }
    }

    @Subscribe
    fun getDisconnect(event: DisconnectEvent) {
        disconnect()
    }

    open fun noBlePermission(){
        finish()
    }

    open fun noBluetoothPermission(){
        finish()
    }
    open fun noLocationPermission(){
        finish()
    }
    open fun disconnect(){
        finish()
    }

    open fun offBle(){
        finish()
    }

    /**
     * No-op by default; subclasses can react to Bluetooth being turned on.
     */
    open fun onBle(){

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }
}
