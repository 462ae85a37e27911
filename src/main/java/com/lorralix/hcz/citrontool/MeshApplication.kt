/*
 * Prepares what the screens share, once per process and before any activity starts. It opens the
 * Room database into DataBase.appDatabase, hands the default node and device listeners to the
 * MeshManager singleton, and turns the system's Bluetooth state broadcasts into BleEvent posts on
 * the default EventBus.
 */
package com.lorralix.hcz.citrontool

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.room.Room

import com.lorralix.hcz.citrontool.dao.AppDatabase
import com.lorralix.hcz.citrontool.dao.DataBase
import com.lorralix.hcz.citrontool.eventbus.BleEvent
import com.lorralix.hcz.citrontool.meshListener.MeshDeviceListener
import com.lorralix.hcz.citrontool.meshListener.MeshNodeListener
import com.lorralix.telinkblemeshlib.MeshManager

import org.greenrobot.eventbus.EventBus

/**
 * Sets up what every screen relies on: the database, the mesh callbacks and the Bluetooth on/off
 * events that BaseActivity subscribes to.
 */
class MeshApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // The screens query names and groups on the main thread.
        DataBase.appDatabase = Room.databaseBuilder(this, AppDatabase::class.java, "citron_tool.db")
            .allowMainThreadQueries()
            .build()
        // OtaUpdateActivity later passes its own NodeCallback to this same setter on the same
        // singleton.
        MeshManager.getInstance().setNodeCallback(MeshNodeListener)
        MeshManager.getInstance().setDeviceCallback(MeshDeviceListener)
        // The receiver is registered on the application context, so it stays registered for the
        // life of the process and not of any one screen.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only STATE_ON and STATE_OFF post an event. The in-between TURNING_ON and
                // TURNING_OFF states fall through the when, as does an intent without the extra,
                // which reads as ERROR.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_ON -> EventBus.getDefault().post(BleEvent(true))
                    BluetoothAdapter.STATE_OFF -> EventBus.getDefault().post(BleEvent(false))
                }
            }
        }, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }
}
