/*
 * Exercises the root screen's device list for network home/secret1, with lights placed on the
 * simulated mesh before or after sign-in. The runs check which lights appear and under which
 * names, and how on, off and offline lights are drawn. They check that only online lights open the
 * light screen and that pull-to-refresh picks up new lights. The last run covers the empty view
 * shown once no light of the network answers, and its link.
 */
package com.lorralix.hcz.citrontool

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.lorralix.hcz.citrontool.AppDriver.idle
import com.lorralix.hcz.citrontool.AppDriver.texts
import com.lorralix.hcz.citrontool.bean.DeviceNameBean
import com.lorralix.hcz.citrontool.dao.DataBase
import com.lorralix.hcz.citrontool.lightView.LightActivity
import com.lorralix.hcz.citrontool.rootView.RootActivity2
import com.lorralix.telinkblemeshlib.MeshDevice.State
import com.lorralix.telinkblemeshlib.MeshRadio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The logged-in mesh's device list, its refresh and its empty view. */
@RunWith(RobolectricTestRunner::class)
class DeviceListTest {
    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Every light gets the same 0x01/0x02 arguments, password secret1 and brightness 50; only the
     * MAC, address, state and network vary.
     */
    private fun light(mac: String, address: Int, state: State, net: String = "home") =
        MeshRadio.place(mac, 0x01, 0x02, net, "secret1", address, state, 50)


    private fun RootActivity2.list() = devicesFragment!!.binding.deviceRcv

    /**
     * Index into the list's laid-out rows; the runs read only the first two.
     */
    private fun RootActivity2.item(i: Int) = list().getChildAt(i)

    @Test
    fun listShowsTheNetworksDevicesWithSavedNamesAndStatesAndOpensOnlyOnlineOnes() {
        light("A4C138000001", 1, State.on)
        val desk = light("A4C138000002", 2, State.off)
        // Light 3 belongs to network other and must not be listed.
        light("A4C138000009", 3, State.on, net = "other")
        // Saved names: one for this network, one under another network for the same MAC as light 1.
        DataBase.appDatabase.deviceNameDao().insertDevice(
            DeviceNameBean(0, "home", "Desk", "a4c138000002"),
            DeviceNameBean(0, "other", "Porch", "a4c138000001"),
        )
        val root = AppDriver.signIn().get()
        // Light 1 keeps its default name because its saved name is stored under other, while light
        // 2 shows Desk; saved names carry the MAC in lowercase.
        assertEquals(listOf("Light 1", "Desk"), texts(root.list()))
        for ((i, on) in listOf(true, false).withIndex()) {
            // The icon's selected state follows on/off. The offline badge may be GONE or
            // INVISIBLE, so the check only rules out VISIBLE.
            assertEquals(on, root.item(i).findViewById<View>(R.id.icon).isSelected)
            assertNotEquals(View.VISIBLE, root.item(i).findViewById<View>(R.id.ivOffline).visibility)
        }

        // The mesh reports the desk light gone: same entry, offline badge, and tapping it opens nothing.
        desk.setState(State.offline)
        // 100 ms of simulated time lets the state report reach the list.
        idle(100)
        assertEquals(listOf("Light 1", "Desk"), texts(root.list()))
        assertEquals(View.VISIBLE, root.item(1).findViewById<View>(R.id.ivOffline).visibility)
        assertFalse(root.item(1).findViewById<View>(R.id.icon).isSelected)
        root.item(1).performClick()
        // nextStartedActivity takes the intent off the queue, so null here means the offline tap
        // started nothing, and the next read sees only the online tap.
        assertNull(shadowOf(root).nextStartedActivity)

        root.item(0).performClick()
        val opened = shadowOf(root).nextStartedActivity
        assertEquals(LightActivity::class.java.name, opened.component!!.className)
        // The light screen receives the tapped light's mesh address, 1, under the extra meshAddr.
        assertEquals(1, opened.getIntExtra("meshAddr", 0))
    }

    @Test
    fun pullToRefreshRebuildsTheListWithLightsPlacedMeanwhile() {
        light("A4C138000001", 1, State.on)
        val root = AppDriver.signIn().get()
        assertEquals(listOf("Light 1"), texts(root.list()))
        light("A4C138000002", 2, State.off)
        // A light of another network at the same address 2 must not take light 2's place.
        light("A4C138000009", 2, State.on, net = "other")
        // autoRefresh starts a refresh as a pull would, and 2 s lets the rebuilt list arrive.
        root.devicesFragment!!.binding.refreshLayout.autoRefresh()
        idle(2000)
        assertEquals(listOf("Light 1", "Light 2"), texts(root.list()))
    }

    @Test
    fun whenNothingAnswersTheEmptyViewAppearsAfterTheTimeoutAndItsLinkOpensAddDialog() {
        light("A4C138000009", 1, State.on, net = "other")
        val root = AppDriver.signIn().get()
        val empty = root.devicesFragment!!.binding.emptyView
        val noDevices = "No devices found. Add device"
        // After 13 s more the list has not given up yet; 1.5 s later it has, so the timeout ends
        // between those two marks.
        idle(13000)
        assertNotEquals(noDevices, empty.tvEmpty.text.toString())
        idle(1500)
        assertEquals(noDevices, empty.tvEmpty.text.toString())
        assertEquals(View.VISIBLE, empty.clEmpty.visibility)
        // With the empty view up, the list itself is GONE.
        assertEquals(View.GONE, root.list().visibility)

        val text = empty.tvEmpty.text as Spanned
        // The text holds exactly one clickable span, covering "Add device"; calling its onClick
        // stands in for a tap on those words.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("Add device", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        link.onClick(empty.tvEmpty)
        idle()
        assertEquals(listOf("Add device", "Add accessory", "Cancel"), AppDriver.dialogTexts())
    }
}
