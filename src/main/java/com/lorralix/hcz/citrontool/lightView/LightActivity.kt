/*
 * Hosts the light screens for one mesh device and picks the navigation start screen. onCreate
 * looks up the device by the meshAddr extra and stores it in the activity-scoped LightViewModel
 * that the fragments read. It then branches on the device's category. The activity also implements
 * an uncaught-exception handler that only logs.
 */
package com.lorralix.hcz.citrontool.lightView

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.lorralix.hcz.citrontool.BaseActivity
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.DeviceManager
import com.lorralix.hcz.citrontool.databinding.ActivityLightBinding
import com.lorralix.telinkblemeshlib.MeshDeviceType

class LightActivity : BaseActivity(),Thread.UncaughtExceptionHandler {
    lateinit var binding: ActivityLightBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityLightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val lightViewModel=ViewModelProvider(this).get(LightViewModel::class.java)
        // A missing extra gives address 0.
        val addr=intent.getIntExtra("meshAddr",0)
        lightViewModel.device= DeviceManager.getDeviceByAddress(addr)
        var pair:Pair<NavController,NavGraph>
        // If no device is found, or the device has no meshType, the whole branch is skipped and no
        // graph is set here.
        lightViewModel.device?.meshType?.run {
            when(category){
                // Lights leave the navigation host as it is.
                MeshDeviceType.Category.light ->{
                    /*
                     * 灯 nav_light.xml
                     * */
                }
                // Unsupported devices and every other non-light category inflate nav_light with
                // light_set as the start screen.
                MeshDeviceType.Category.unsupported ->{
                    /*
                     * 不支持的设备 */
                    pair=setStartFragment(R.id.light_set)
                    pair.first.setGraph(pair.second,null)
                }
                else -> {
                    pair=setStartFragment(R.id.light_set)
                    pair.first.setGraph(pair.second,null)
                }
            }
        }
    }

    private fun setStartFragment(fragmentId:Int):Pair<NavController,NavGraph>{
        val navHost=supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController=navHost.navController
        val navInflater=navController.navInflater
        // A new graph is inflated on each call, so changing its start destination does not affect
        // the host's current graph until the caller passes it to setGraph.
        val navGraph=navInflater.inflate(R.navigation.nav_light)
        navGraph.setStartDestination(fragmentId)
        return Pair(navController,navGraph)
    }


    override fun onResume() {
        super.onResume()
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Logs the message and the stack trace only, and nothing is rethrown.
        println("uncaughtException -->${e.message}")
        e.printStackTrace()
    }

    override fun disconnect() {
        super.disconnect()
        println("disconnect lightActivity")
    }


}
