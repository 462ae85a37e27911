package com.lorralix.hcz.citrontool

import android.app.Activity
import android.view.View
import com.lorralix.hcz.citrontool.AppDriver.idle
import com.lorralix.hcz.citrontool.AppDriver.texts
import com.lorralix.hcz.citrontool.rootView.RootActivity2
import com.lorralix.telinkblemeshlib.MeshDevice.State
import com.lorralix.telinkblemeshlib.MeshNetwork
import com.lorralix.telinkblemeshlib.MeshRadio
import com.lorralix.telinkblemeshlib.db.MeshAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pairing devices and accessories from the factory network into the logged-in one. */
@RunWith(RobolectricTestRunner::class)
class PairingTest {
    @After
    fun tearDown() = AppDriver.reset()

    private val home = MeshNetwork("home", "secret1")
    private val factory = MeshNetwork.factory

    private fun place(mac: String, type: Int, net: MeshNetwork = factory, address: Int = 0) =
        MeshRadio.place(mac, type, 0x02, net.name, net.password, address, State.on, 50)


    /** The add button, then [choice] in AddDialog: the pairing screen it opens. */
    private fun <T : Activity> open(root: RootActivity2, choice: String): T {
        root.binding.add.performClick()
        idle()
        AppDriver.clickInDialog(choice)
        return AppDriver.next(root)
    }

    private fun RootActivity2.list() = texts(devicesFragment!!.binding.deviceRcv)

    /** Gives the result of [screen] back to the root screen, as returning to it does. */
    private fun returnTo(root: RootActivity2, screen: Activity) {
        val shadow = shadowOf(screen)
        assertTrue(screen.isFinishing)
        shadowOf(root).receiveResult(screen.intent, shadow.resultCode, shadow.resultIntent)
        idle(2000)
    }

    @Test
    fun addDeviceMovesAFactoryLightToTheLowestFreeAddressAndTheListShowsIt() {
        place("A4C138000001", 0x01, home, 1)
        place("A4C138000003", 0x01, home, 3)
        val fresh = place("A4C1380000F1", 0x01)
        val root = AppDriver.signIn().get()
        assertEquals(listOf("Light 1", "Light 3"), root.list())

        val add = open<AddDeviceActivity>(root, "Add device")
        add.binding.btnStart.performClick()
        idle(500)
        assertEquals("Pairing complete", add.binding.tvTip.text.toString())
        assertEquals(home.name, fresh.networkName)
        assertEquals(home.password, fresh.networkPassword)
        assertEquals(2, fresh.shortAddress)

        add.binding.btnOk.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        returnTo(root, add)
        assertEquals(listOf("Light 1", "Light 2", "Light 3"), root.list().sorted())
    }

    @Test
    fun addDeviceEndsWithATipWhenNothingIsFoundTheDeviceIsUnsupportedOrNoAddressIsFree() {
        place("A4C138000001", 0x01, home, 1)
        val root = AppDriver.signIn().get()
        place("A4C1380000A1", 0x02) // an accessory: not for this screen
        var odd: MeshRadio.Light? = null
        for ((setUp, tip) in listOf(
            {} to "No device was found to add",
            { odd = place("A4C1380000B1", 0x0B) } to "This device type is not supported",
            {
                MeshRadio.remove(odd!!)
                for (a in 2..255) MeshAddressManager.getInstance(AppDriver.app).add(a, home)
                place("A4C1380000C1", 0x07)
            } to "No free addresses are left in this network",
        )) {
            setUp()
            val add = open<AddDeviceActivity>(root, "Add device")
            add.binding.btnStart.performClick()
            idle(500)
            assertEquals(tip, add.binding.tvTip.text.toString())
            assertEquals(View.VISIBLE, add.binding.btnOk.visibility)
            assertEquals(View.GONE, add.binding.btnCancel.visibility)
            assertEquals(View.GONE, add.binding.progress.visibility)
            add.binding.btnOk.performClick()
            assertTrue(add.isFinishing)
        }
        // Nothing left the factory network.
        assertTrue((MeshRadio.getLights().drop(1) + odd!!).all { it.networkName == factory.name })
    }

    @Test
    fun addAccessoryListsEachPairedAccessoryOnceAndStopsWhenNoAddressIsLeft() {
        place("A4C138000001", 0x01, home, 1)
        val root = AppDriver.signIn().get()
        // Two free addresses left: 254 and 255.
        for (a in 2..253) MeshAddressManager.getInstance(AppDriver.app).add(a, home)
        val remote = place("A4C1380000A1", 0x02)
        val sensor = place("A4C1380000A2", 0x03)
        val lamp = place("A4C1380000F1", 0x01) // a light: not for this screen

        val add = open<AddAccessoryActivity>(root, "Add accessory")
        add.binding.btnStart.performClick()
        idle(500)
        assertEquals("2 new devices added", add.binding.newDeviceCount.text.toString())
        assertEquals(listOf("Remote", "Sensor"), texts(add.binding.rcv))
        assertEquals(listOf(254, 255), listOf(remote.shortAddress, sensor.shortAddress))
        assertTrue(listOf(remote, sensor).all { it.networkName == home.name && it.networkPassword == home.password })
        assertEquals(factory.name, lamp.networkName)

        // A third accessory switched on now finds no address: pairing stops with the tip.
        val panel = place("A4C1380000A3", 0x09)
        idle(500)
        assertEquals(factory.name, panel.networkName)
        assertEquals(View.GONE, add.binding.llDevices.visibility)
        assertEquals("No free addresses are left in this network", add.binding.tvTip.text.toString())
        assertEquals(View.VISIBLE, add.binding.tvTip.visibility)
        add.binding.btnOk.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        returnTo(root, add)
        assertEquals(listOf("Light 1", "Remote 254", "Sensor 255"), root.list().sorted())
    }
}
