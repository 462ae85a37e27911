/*
 * Checks the runtime permissions needed before the app can scan for devices, then moves on to
 * LoginActivity. The location pair is checked on API 30 and below, and the Bluetooth scan/connect
 * pair above it. When both permissions of the pair are already held, LoginActivity opens after a
 * 500 ms delay and this activity finishes. When either is missing, PermissionX asks the user, and
 * its callback opens LoginActivity only if both are granted. permission() runs once from onCreate,
 * and the two request helpers are reached only through it.
 */
package com.lorralix.hcz.citrontool

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.permissionx.guolindev.PermissionX

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        permission()
    }

    /**
     * The split is at R (API 30) because BLUETOOTH_SCAN and BLUETOOTH_CONNECT exist as runtime
     * permissions only from API 31. Older releases instead gate Bluetooth scanning behind the
     * location permissions.
     */
    private fun permission() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The 500 ms post keeps activity_main on screen for half a second. finish() sits
                // inside the posted block, so this activity leaves only after LoginActivity has
                // been started.
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivity(
                        Intent(
                            this,
                            LoginActivity::class.java
                        )
                    )
                    finish()
                }, 500)
            } else {
                // Reached when either location permission is missing, even if the other is already
                // granted.
                checkPermission()
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED

            ) {
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }, 500)
            } else {
                checkBlePermission()
            }
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                startActivity(Intent(this, LoginActivity::class.java))
            }, 500)
            finish()
        }
    }


    /**
     * Requests both Bluetooth permissions in one PermissionX dialog. Permanently denied
     * permissions only produce a log line in onForwardToSettings, and a refusal only logs in the
     * request callback. Either way the activity stays open and nothing asks again.
     */
    private fun checkBlePermission() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            .onForwardToSettings { scope, deniedList ->
                println("deniedList BLUETOOTH_SCAN 申请的权限 1111")
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // Even after allGranted, both permissions are read back through ContextCompat,
                    // so navigation happens only when the system reports each one as granted.
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.BLUETOOTH_SCAN
                        ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        startActivity(Intent(this, LoginActivity::class.java))
                        finish()
                    }
                } else {
                    println("deniedList BLUETOOTH_SCAN 申请的权限")
                }
            }

    }

    /**
     * Same flow for the location pair. On denial the callback does nothing, so the user stays on
     * this screen.
     */
    private fun checkPermission() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .onForwardToSettings { scope, deniedList ->
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
            }


    }

}
