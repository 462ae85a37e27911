/*
 * Activity-scoped state for the light screens: the selected device, and newAddr, where 0 means no
 * address picked yet.
 */
package com.lorralix.hcz.citrontool.lightView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorralix.hcz.citrontool.bean.Device

class LightViewModel : ViewModel() {
    var device: Device? = null
    val newAddr = MutableLiveData<Int>(0)
}
