/*
 * Drives the light screen and its settings pages against lights placed with MeshRadio. Results are
 * read both from the views and from the placed lamp objects, whose state, brightness, duration,
 * network and short address change when the app sends commands. Robolectric does not move between
 * activities by itself, so the helpers start each next activity from the intent the previous one
 * left. They also drive the root and light controllers through pause, stop, restart and destroy by
 * hand. Fragments of the light screen are read through its NavHostFragment, which must hold
 * exactly one child whenever they are read.
 */
package com.lorralix.hcz.citrontool

import android.app.Activity
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.lorralix.hcz.citrontool.AppDriver.idle
import com.lorralix.hcz.citrontool.AppDriver.texts
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.dao.DataBase
import com.lorralix.hcz.citrontool.lightView.EditFragment
import com.lorralix.hcz.citrontool.lightView.LightActivity
import com.lorralix.hcz.citrontool.lightView.LightFragment
import com.lorralix.hcz.citrontool.lightView.LightSetFragment
import com.lorralix.hcz.citrontool.lightView.NameEditActivity
import com.lorralix.hcz.citrontool.rootView.RootActivity2
import com.lorralix.hcz.citrontool.view.TimerDialog
import com.lorralix.telinkblemeshlib.MeshDevice
import com.lorralix.telinkblemeshlib.MeshNetwork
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

/** The light screen (on/off, brightness) and its settings (info, name, duration, address, removal). */
@RunWith(RobolectricTestRunner::class)
class LightTest {
    @After
    fun tearDown() = AppDriver.reset()

    /**
     * The MAC is built from the address digit, so address 1 gives "A4:C1:38:00:00:01"; settings
     * show it as "A4C138000001" and the name table stores it as "a4c138000001".
     */
    private fun place(addr: Int) = MeshRadio.place("A4:C1:38:00:00:0$addr", 0x01, 0x02, "home", "secret1", addr, MeshDevice.State.on, 80)

    /**
     * Fills the form with password "secret1" and the given network name; the wait gives the scan
     * time to fill the device list.
     */
    private fun signIn(login: Activity, net: String = "home"): ActivityController<RootActivity2> {
        (login as LoginActivity).binding.netName.setText(net)
        login.binding.netPwd.setText("secret1")
        login.binding.btnLogin.performClick()
        return AppDriver.start<RootActivity2>(login).also { idle(2000) }
    }

    /** Taps More, then Sign out; the finished root screen is destroyed. Returns the login form. */
    private fun signOut(root: ActivityController<RootActivity2>): Activity {
        // Setting selectedItemId switches to the More tab the same way a tap on the bottom bar
        // does.
        root.get().binding.bottomNavView.selectedItemId = R.id.more_dest
        root.get().moreFragment!!.binding.rlSignOut.performClick()
        // The login screen is started from the intent the root left, before the root's controller
        // is taken through destroy.
        val login = AppDriver.start<LoginActivity>(root.get()).get()
        root.pause().stop().destroy()
        return login
    }

    private fun list(root: RootActivity2) = texts(root.devicesFragment!!.binding.deviceRcv)

    /** Taps the device in the list; the root screen goes to the background behind the light screen. */
    private fun openLight(root: ActivityController<RootActivity2>, name: String): ActivityController<LightActivity> {
        val rcv = root.get().devicesFragment!!.binding.deviceRcv
        var item = AppDriver.find(rcv, name)
        // The click goes to the row, the RecyclerView's direct child, not to the text view that
        // matched the name.
        while (item.parent !== rcv) item = item.parent as View
        item.performClick()
        // The root is paused and stopped after the light screen starts, as happens to an activity
        // that another one covers.
        return AppDriver.start<LightActivity>(root.get()).also { root.pause().stop() }
    }

    /** Back (the system key) until the light screen closes; then it goes away and the root screen comes back. */
    private fun backToRoot(light: ActivityController<LightActivity>, root: ActivityController<RootActivity2>) {
        // At most two presses: the first may only step back from a settings page to the light
        // page. A press is skipped once the screen is finishing, but the looper is still idled.
        repeat(2) { if (!light.get().isFinishing) light.get().onBackPressedDispatcher.onBackPressed(); idle() }
        assertTrue(light.get().isFinishing)
        // The order follows Android: the finishing screen pauses, the root restarts and resumes,
        // and only then is the finished screen stopped and destroyed.
        light.pause()
        root.restart().resume()
        light.stop().destroy()
        idle(500)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> LightActivity.shown(): T =
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.fragments.single() as T

    private fun settings(light: LightActivity): LightSetFragment {
        // The right icon in the light page's head opens the settings page.
        light.shown<LightFragment>().binding.head.rightIv.performClick()
        idle(300)
        return light.shown()
    }

    @Test
    fun lightScreenSwitchesAndDimsTheLightAndFollowsItsReports() {
        val lamp = place(1)
        val root = AppDriver.signIn()
        val screen = openLight(root, "Light 1").get().shown<LightFragment>().binding
        fun shown() = Triple(screen.ivLightStatus.isSelected, screen.sbLight.progress, screen.tvBr.text.toString())
        assertEquals("Light 1", screen.head.titleTv.text.toString())
        assertEquals(Triple(true, 80, "80%"), shown())

        // Switching off sends the command to the lamp, and the slider and label drop to 0.
        screen.ivLightStatus.performClick()
        idle(300)
        assertEquals(MeshDevice.State.off, lamp.state)
        assertEquals(Triple(false, 0, "0%"), shown())
        screen.ivLightStatus.performClick()
        idle(300)
        // Switching on again restores the earlier level of 80.
        assertEquals(MeshDevice.State.on to 80, lamp.state to lamp.brightness)
        assertEquals(Triple(true, 80, "80%"), shown())

        // Brightness goes out once, on release; 0 switches the light off and on again restores its level.
        val slider = shadowOf(screen.sbLight).onSeekBarChangeListener
        for ((level, state) in listOf(35 to MeshDevice.State.on, 0 to MeshDevice.State.off)) {
            slider.onStartTrackingTouch(screen.sbLight)
            screen.sbLight.progress = level
            idle(300)
            // During the drag the lamp keeps its old level: 80 in the first round, then 35 in the
            // second because the first release sent 35.
            assertEquals(if (level == 0) 35 else 80, lamp.brightness)
            slider.onStopTrackingTouch(screen.sbLight)
            idle(300)
            // Releasing at 0 turns the lamp off but leaves its brightness at 35.
            assertEquals(state to 35, lamp.state to lamp.brightness)
            assertEquals(Triple(level != 0, level, "$level%"), shown())
        }
        screen.ivLightStatus.performClick()
        idle(300)
        // Switching on after a release at 0 brings back 35, the last level sent.
        assertEquals(MeshDevice.State.on to 35, lamp.state to lamp.brightness)
        assertEquals(Triple(true, 35, "35%"), shown())
    }

    @Test
    fun settingsShowTheLightAndSetItsOnOffDuration() {
        val lamp = place(1)
        val light = openLight(AppDriver.signIn(), "Light 1").get()
        var set = settings(light).binding
        // Shows the title, name, short address, MAC without colons, the type with its two bytes
        // 0x01 0x02 shown as "0x0102", the online state, and a zero duration.
        assertEquals(listOf("Light 1", "Light 1", "1", "A4C138000001", "Light (0x0102)", "Online", "0h0m0s"),
            listOf(set.head.titleTv, set.lightName, set.shortAddr, set.macAddr, set.deviceType, set.state, set.duration).map { it.text.toString() })

        set.rlDuration.performClick()
        val dialog = ShadowDialog.getLatestDialog() as TimerDialog
        // Setting 1 h 2 min 5 s sends 3600 + 120 + 5 = 3725 seconds to the lamp.
        listOf(R.id.hourPicker to 1, R.id.minPicker to 2, R.id.secondPicker to 5).forEach { (id, v) -> dialog.findViewById<NumberPicker>(id).value = v }
        AppDriver.clickInDialog("OK")
        idle(500)
        assertEquals(3725, lamp.onOffDuration)
        assertEquals("1h2m5s", set.duration.text.toString())

        // Opened again, the screen shows what the light reports.
        set.head.leftIv.performClick()
        idle()
        set = settings(light).binding
        assertEquals("1h2m5s", set.duration.text.toString())
    }

    @Test
    fun renameIsSavedPerNetworkAndShownAgainAfterSigningBackIn() {
        place(1)
        val root = AppDriver.signIn()
        val light = openLight(root, "Light 1")
        val set = settings(light.get()).binding
        set.rlName.performClick()
        // Renaming happens in a separate activity started from the light screen.
        val edit = AppDriver.start<NameEditActivity>(light.get()).get()
        assertEquals("Light 1", edit.binding.newName.text.toString())
        edit.binding.newName.setText("Desk lamp")
        edit.binding.head.rightTv.performClick()
        idle()
        assertTrue(edit.isFinishing)
        assertEquals("Desk lamp" to "Desk lamp", set.head.titleTv.text.toString() to set.lightName.text.toString())
        // The Room table is queried directly; the name is stored under the network name and the
        // lower-case MAC.
        val cursor = DataBase.appDatabase.query("SELECT netId, name, mac FROM device_name_table", null)
        // The sequence ends at the first null, which comes when the cursor has no more rows.
        val rows = generateSequence { if (cursor.moveToNext()) listOf(cursor.getString(0), cursor.getString(1), cursor.getString(2)) else null }.toList()
        assertEquals(listOf(listOf("home", "Desk lamp", "a4c138000001")), rows)

        backToRoot(light, root)
        // The list must show the new name once the root screen is back in front; waitFor keeps
        // checking until it does.
        assertTrue(AppDriver.waitFor { list(root.get()) == listOf("Desk lamp") })

        // Another network has its own names; back on "home" the saved name is read from Room again.
        val office = signIn(signOut(root), "office")
        assertTrue(AppDriver.waitFor { Contents.deviceNameMap.isEmpty() })
        val home = signIn(signOut(office))
        assertTrue(AppDriver.waitFor { list(home.get()) == listOf("Desk lamp") })
    }

    @Test
    fun removeResetsTheLightToTheFactoryNetworkAndTheListIsRescannedWithoutIt() {
        place(1)
        val lamp = place(2)
        val root = AppDriver.signIn()
        assertEquals(listOf("Light 1", "Light 2"), list(root.get()))
        val light = openLight(root, "Light 2")
        settings(light.get()).binding.rlRemove.performClick()
        // The remove row first asks for confirmation in a dialog.
        assertTrue(AppDriver.dialogTexts().contains("Remove this device from the network?"))
        AppDriver.clickInDialog("OK")
        assertTrue(AppDriver.dialogTexts().contains("Removing…"))
        // Within 900 ms the lamp is back on the factory network name and password, but "Device
        // removed" appears only after a further 100 ms.
        idle(900)
        assertEquals(MeshNetwork.factory.name to MeshNetwork.factory.password, lamp.networkName to lamp.networkPassword)
        assertFalse(AppDriver.dialogTexts().contains("Device removed"))
        idle(100)
        assertTrue(AppDriver.dialogTexts().contains("Device removed"))
        AppDriver.clickInDialog("OK")
        backToRoot(light, root)
        // After the rescan only the other light is listed.
        assertEquals(listOf("Light 1"), list(root.get()))
    }

    @Test
    fun removingTheConnectedLightClosesItsScreenAndTheListIsRescannedWithoutIt() {
        val lamp = place(1)
        val root = AppDriver.signIn()
        val light = openLight(root, "Light 1")
        settings(light.get()).binding.rlRemove.performClick()
        AppDriver.clickInDialog("OK")
        idle(1500)
        assertEquals(MeshNetwork.factory.name, lamp.networkName)
        // Removing the only light, which is the one in use, finishes the light screen without a
        // back press.
        assertTrue(light.get().isFinishing)
        backToRoot(light, root)
        // The long wait lets the rescan end with nothing found, so the empty view's text shows.
        idle(20000)
        assertEquals("No devices found. Add device", root.get().devicesFragment!!.binding.emptyView.tvEmpty.text.toString())
    }

    @Test
    fun newFreeShortAddressReachesTheLightTheSettingsAndTheList() {
        val lamp = place(1)
        place(2)
        val root = AppDriver.signIn()
        val light = openLight(root, "Light 1")
        settings(light.get()).binding.rlAddr.performClick()
        idle(300)
        val edit = light.get().shown<EditFragment>().binding
        // 9 is free because only addresses 1 and 2 are placed.
        edit.inputValue.setText("9")
        edit.headView.rightTv.performClick()
        idle(500)
        assertEquals(9, lamp.shortAddress)
        // After confirming, the nav host is back on the settings page, which shows the new
        // address.
        val set = light.get().shown<LightSetFragment>().binding
        assertEquals("9", set.shortAddr.text.toString())

        backToRoot(light, root)
        // The renumbered light keeps its place in the list, ahead of Light 2.
        assertEquals(listOf("Light 9", "Light 2"), list(root.get()))
    }

    @Test
    fun shortAddressOutOfRangeTakenOrEmptyIsRefused() {
        val lamp = place(1)
        place(2)
        val light = openLight(AppDriver.signIn(), "Light 1").get()
        settings(light).binding.rlAddr.performClick()
        idle(300)
        val edit = light.shown<EditFragment>().binding
        // 0 and 256 get the range tip and 2 gets the address-taken tip because the second light
        // uses it; after each refusal the edit page stays open.
        for ((value, tip) in listOf("0" to R.string.new_address_tip, "2" to R.string.addr_exist, "256" to R.string.new_address_tip)) {
            edit.inputValue.setText(value)
            edit.headView.rightTv.performClick()
            idle(300)
            assertEquals(light.getString(tip), AppDriver.toastText())
            assertTrue(light.shown<Fragment>() is EditFragment)
        }
        edit.inputValue.setText("")
        // An empty field turns off the confirm button instead of raising a tip.
        assertFalse(edit.headView.rightTv.isEnabled)
        // Cancelling returns to settings with the address and the lamp left at 1.
        edit.headView.leftTv.performClick()
        idle(300)
        assertEquals("1", light.shown<LightSetFragment>().binding.shortAddr.text.toString())
        assertEquals(1, lamp.shortAddress)
    }
}
