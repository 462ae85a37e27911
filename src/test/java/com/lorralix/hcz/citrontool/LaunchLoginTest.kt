/*
 * Drives the launch and login screens under Robolectric through the AppDriver helpers, with
 * MeshRadio placing simulated lights for the login scan to find. The first two tests cover the
 * Bluetooth permission gate. The next two cover validation of the form and what a good login saves
 * under the keys "netName", "nerPassword" and "auto_login". The last covers the form that opens
 * with the "from" = "more" extra. Later launches read those saved values to decide whether the
 * login screen skips the form.
 */
package com.lorralix.hcz.citrontool

import android.Manifest
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import com.lorralix.hcz.citrontool.AppDriver.idle
import com.lorralix.hcz.citrontool.AppDriver.launch
import com.lorralix.hcz.citrontool.AppDriver.next
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import com.lorralix.telinkblemeshlib.MeshDevice
import com.lorralix.telinkblemeshlib.MeshRadio
import com.lorralix.hcz.citrontool.rootView.RootActivity2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launch screen's permission gate and logging in to a mesh network. */
@RunWith(RobolectricTestRunner::class)
class LaunchLoginTest {
    /**
     * Runs after each test, passed or failed, so state kept in AppDriver is put back before the
     * next test starts.
     */
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun launchOpensLoginWhenBluetoothPermissionsAreGranted() {
        // Granting before launch is what lets the launch screen finish at once instead of asking
        // for permissions.
        AppDriver.grantBluetooth()
        val main = launch()
        assertTrue(main.isFinishing)
        // next follows the intent started by the finishing activity; only the type of the
        // resulting screen is checked.
        assertTrue(next<android.app.Activity>(main) is LoginActivity)
    }

    @Test
    fun launchAsksForPermissionsAndStaysWhenNotGranted() {
        val main = launch()
        // With nothing granted, Robolectric records the permission request on the shadow, and both
        // Bluetooth permissions must be among those asked for.
        val asked = shadowOf(main).lastRequestedPermission
        assertTrue(asked.requestedPermissions.toList().containsAll(listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)))
        assertFalse(main.isFinishing)
        // nextStartedActivity removes the intent it returns, so this call sees the system
        // permission request and the following call proves that no other screen, such as the login
        // form, was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).nextStartedActivity.action)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun badNameBadPasswordOrSameValuesAreRefusedWithNothingSaved() {
        AppDriver.grantBluetooth()
        // The three refused inputs run one after another on the same form, and the toast is read
        // after each click, so each one must raise its own tip.
        val login = next<LoginActivity>(launch())
        // The cases are a name with a space, a 17-character password, and a password equal to the
        // name.
        for ((name, pwd, tip) in listOf(
            Triple("my home", "secret1", R.string.name_not_match),
            Triple("home", "a".repeat(17), R.string.pwd_not_match),
            Triple("same1", "same1", R.string.same_tip),
        )) {
            login.binding.netName.setText(name)
            login.binding.netPwd.setText(pwd)
            login.binding.btnLogin.performClick()
            idle()
            assertEquals(login.getString(tip), AppDriver.toastText())
        }
        assertFalse(login.isFinishing)
        assertNull(shadowOf(login).nextStartedActivity)
        // The empty default comes back only if no refused attempt wrote a network name.
        assertEquals("", PreferenceUtils.getString(login, "netName", ""))
    }

    @Test
    fun goodLoginSavesScansOpensRootAndSignsInByItselfNextTime() {
        AppDriver.grantBluetooth()
        // One light on network "home" with password "secret1", short address 1, on at 80, so the
        // login scan finds it and lists it as "Light 1".
        MeshRadio.place("A4C138000001", 0x01, 0x02, "home", "secret1", 1, MeshDevice.State.on, 80)
        val root = AppDriver.login("home", "secret1")
        assertTrue(root is RootActivity2)
        assertEquals("home", PreferenceUtils.getString(root, "netName", ""))
        assertEquals("secret1", PreferenceUtils.getString(root, "nerPassword", ""))
        // The wait gives the scan time to find the placed light before the list is read.
        idle(2000)
        assertEquals(listOf("Light 1"), (root as RootActivity2).devicesFragment!!.binding.deviceRcv.let { AppDriver.texts(it) })

        // The next start skips the form.
        val login = next<LoginActivity>(launch())
        // With the saved credentials from the login above, the login screen finishes by itself and
        // goes straight on to the root screen.
        assertTrue(login.isFinishing)
        assertTrue(next<android.app.Activity>(login) is RootActivity2)
    }

    @Test
    fun comingFromMoreShowsTheFormAndTheEyeShowsThePassword() {
        AppDriver.grantBluetooth()
        // These saved values would make a normal launch sign in by itself; the "more" extra below
        // must keep the form open anyway and fill in the name.
        PreferenceUtils.putString(AppDriver.app, "netName", "home")
        PreferenceUtils.putString(AppDriver.app, "nerPassword", "secret1")
        PreferenceUtils.putBoolean(AppDriver.app, "auto_login", true)
        val intent = Intent(AppDriver.app, LoginActivity::class.java).putExtra("from", "more")
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        assertFalse(login.isFinishing)
        assertEquals("home", login.binding.netName.text.toString())
        // The password starts masked, and tapping the show control switches it to plain text.
        assertTrue(login.binding.netPwd.transformationMethod is PasswordTransformationMethod)
        login.binding.show.performClick()
        assertFalse(login.binding.netPwd.transformationMethod is PasswordTransformationMethod)
    }
}
