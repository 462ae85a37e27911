/*
 * Hosts the bottom-navigation tabs in a NavHostFragment and wires the menu to its NavController. A
 * destination listener switches the shared title bar between the devices and more titles. It also
 * shows the add button only on the devices tab, and a tap on it posts the controller on the
 * default EventBus.
 */
package com.lorralix.hcz.citrontool.rootView

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.databinding.ActivityRootBinding

import org.greenrobot.eventbus.EventBus

@Suppress("DEPRECATION")
class RootActivity : AppCompatActivity() {
    lateinit var binding: ActivityRootBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRootBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A null tint list keeps the menu icons in their own drawable colours instead of the
        // default selected/unselected tint.
        binding.bottomNavView.itemIconTintList = null
        // If the nav host is missing from the layout, onCreate returns here and navigation is
        // never set up.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment?
            ?: return
        supportFragmentManager.beginTransaction()
            .add(R.id.my_nav_host_fragment, DevicesFragment())

        val navController = navHostFragment.navController
        setupBottomNavMenu(navController)
    }

    private fun setupBottomNavMenu(navController: NavController) {
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        bottomNav?.setupWithNavController(navController)
        // Fires on every navigation change, and also for the current destination when the listener
        // is added, so the header starts out correct.
        navController.addOnDestinationChangedListener{_,
                                                       destination, _ ->
            if (destination.id == R.id.device_dest) {
                binding.mainTitle.setText(R.string.devices)
                binding.add.visibility = View.VISIBLE
            } else {
                binding.mainTitle.setText(R.string.more)
                // INVISIBLE rather than GONE keeps the button's space, so the title bar layout
                // does not shift between tabs.
                binding.add.visibility = View.INVISIBLE
            }
        }

        binding.add.setOnClickListener {
            // The NavController object itself is the event posted on the default bus.
            EventBus.getDefault().post(navController)
        }
    }

}
