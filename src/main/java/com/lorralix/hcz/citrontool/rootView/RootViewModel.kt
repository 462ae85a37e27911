/*
 * Holds a LiveData of device-name rows for one net id and an initially empty device list, and
 * starts mesh scanning through MeshManager.
 */
package com.lorralix.hcz.citrontool.rootView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.bean.Device
import com.lorralix.hcz.citrontool.bean.DeviceNameBean
import com.lorralix.hcz.citrontool.dao.DataBase
import com.lorralix.telinkblemeshlib.MeshManager

class RootViewModel:ViewModel() {
    var allDeviceName:LiveData<List<DeviceNameBean>> =  DataBase.appDatabase.deviceNameDao().getAllDevices(
        Contents.currentNetId)
     val devicesData:MutableLiveData<ArrayList<Device>> =MutableLiveData( ArrayList())

    fun scanDevice(){
        MeshManager.getInstance().scanMeshDevices()
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun initNameDevice(netId:String) {
        // Replaces the LiveData reference itself, so observers of the old one must observe the new
        // one to see this net's names.
        allDeviceName= DataBase.appDatabase.deviceNameDao().getAllDevices(netId)
    }
}
