/*
 * Checks how a signed-in app reacts when Bluetooth turns off and on, or its scan permission is
 * revoked. One run changes the state through the system broadcast while a second screen is open.
 * The other changes it without a broadcast and leaves the root screen's resume to notice it. Both
 * read the newest dialog through ShadowDialog and compare its visible texts.
 */
package com.lorralix.hcz.citrontool

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import com.lorralix.hcz.citrontool.AppDriver.dialogTexts
import com.lorralix.hcz.citrontool.AppDriver.idle
import com.lorralix.hcz.citrontool.AppDriver.next
import com.lorralix.hcz.citrontool.rootView.DeviceGroupsActivity
import com.lorralix.hcz.citrontool.rootView.RootActivity2
import com.lorralix.hcz.citrontool.view.BluetoothDialog
import com.lorralix.hcz.citrontool.view.BluetoothPermissionDialog
import com.lorralix.telinkblemeshlib.MeshDevice
import com.lorralix.telinkblemeshlib.MeshRadio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Bluetooth switched off or on, and permissions lost, while the app runs. */
@RunWith(RobolectricTestRunner::class)
class BluetoothTest {
    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Visible texts of the Bluetooth-off dialog, in layout order; the dialog shows no button text.
     */
    private val off = listOf("Bluetooth is off", "Turn on Bluetooth to control your lights.")

    private fun loginRoot(): ActivityController<RootActivity2> {
        // One online light in home/secret1, so the root screen has a device to show.
        MeshRadio.place("A4C138000001", 0x01, 0x02, "home", "secret1", 1, MeshDevice.State.on, 80)
        return AppDriver.signIn()
    }

    private fun bluetooth(on: Boolean) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)
        // The shadow adapter's state and the ACTION_STATE_CHANGED broadcast carry the same value,
        // so code that queries the adapter and code that listens for the broadcast see one state.
        AppDriver.app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF))
        idle()
    }

    @Test
    fun bluetoothOffClosesOtherScreensAndShowsTheDialogUntilItIsOnAgain() {
        val root = loginRoot().get()
        root.findViewById<View>(R.id.more_dest).performClick()
        idle()
        root.moreFragment!!.binding.rlGroups.performClick()
        val groups = next<DeviceGroupsActivity>(root)

        bluetooth(false)
        // Bluetooth going off finishes the open groups screen, while the root screen stays.
        assertTrue(groups.isFinishing)
        assertFalse(root.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog() is BluetoothDialog)
        assertEquals(off, dialogTexts())

        bluetooth(true)
        // Once Bluetooth is back on, the dialog shown for "off" is no longer showing and the root
        // screen is still open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(root.isFinishing)
    }

    @Test
    fun rootScreenChecksBluetoothAndPermissionWhenItResumes() {
        val controller = loginRoot()
        // No broadcast is sent here, so only the pause/resume cycle can reveal the change; the
        // dialog then shows that the root screen checks on resume.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        controller.pause().resume()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is BluetoothDialog)
        assertEquals(off, dialogTexts())
        bluetooth(true)
        assertEquals(emptyList<String>(), dialogTexts())

        // Bluetooth is on again; revoking just BLUETOOTH_SCAN is enough for the next resume to
        // show the permission dialog instead.
        shadowOf(AppDriver.app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN)
        controller.pause().resume()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is BluetoothPermissionDialog)
        assertEquals(listOf("Bluetooth permission denied", "Please allow Bluetooth access in the system settings.", "OK"), dialogTexts())
        // A denied permission leaves the root screen open.
        assertFalse(controller.get().isFinishing)
    }
}
