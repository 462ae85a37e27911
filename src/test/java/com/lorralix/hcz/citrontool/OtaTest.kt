/*
 * Runs firmware updates from start to finish against lights placed with MeshRadio. openOta signs
 * in, picks an update choice from More and returns the scanning screen. tapNode opens the update
 * screen for one listed node, and pick hands a file from a TemporaryFolder back as the result of
 * the picker request. Progress and outcome are read from dialog texts, and the firmware is checked
 * on the lamp objects. The update screen is built by hand from its intent, so the test drives its
 * lifecycle.
 */
package com.lorralix.hcz.citrontool

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.lorralix.hcz.citrontool.AppDriver.clickInDialog
import com.lorralix.hcz.citrontool.AppDriver.dialogTexts
import com.lorralix.hcz.citrontool.AppDriver.idle
import com.lorralix.hcz.citrontool.AppDriver.next
import com.lorralix.hcz.citrontool.AppDriver.texts
import com.lorralix.hcz.citrontool.rootView.RootActivity2
import com.lorralix.telinkblemeshlib.MeshCommand
import com.lorralix.telinkblemeshlib.MeshDevice
import com.lorralix.telinkblemeshlib.MeshManager
import com.lorralix.telinkblemeshlib.MeshNetwork
import com.lorralix.telinkblemeshlib.MeshRadio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Firmware update of a paired or unpaired node, from the More tab. */
@RunWith(RobolectricTestRunner::class)
class OtaTest {
    @get:Rule
    val files = TemporaryFolder()

    @After
    fun tearDown() = AppDriver.reset()

    /** Logs in, opens More -> firmware updates -> [choice] and returns the scanning screen after a while. */
    private fun openOta(choice: String): OtaActivity {
        val root = AppDriver.login("home", "secret1") as RootActivity2
        // The wait lets the login scan finish before More is opened.
        idle(2000)
        root.findViewById<View>(R.id.more_dest).performClick()
        idle()
        root.moreFragment!!.binding.rlOta.performClick()
        idle()
        clickInDialog(choice)
        val ota = next<OtaActivity>(root)
        idle(500)
        return ota
    }

    /** Taps the node row named [name]; once logged in, the update screen opens (kept with its controller). */
    private fun tapNode(ota: OtaActivity, name: String): ActivityController<OtaUpdateActivity> {
        // findContainingItemView climbs from the matched text to its row, and the row takes the
        // click.
        ota.binding.rcv.findContainingItemView(AppDriver.find(ota.binding.rcv, name))!!.performClick()
        idle(150)
        // Fails with "no update screen" when tapping started nothing; the intent is consumed by
        // this read.
        val intent = shadowOf(ota).nextStartedActivity ?: error("no update screen")
        assertEquals(OtaUpdateActivity::class.java.name, intent.component!!.className)
        // Building the screen from the started intent gives it the node details that intent
        // carries.
        val controller = Robolectric.buildActivity(OtaUpdateActivity::class.java, intent).setup()
        idle(300)
        return controller
    }

    /** Picks [bytes] as a file through the system picker. */
    private fun pick(update: Activity, bytes: ByteArray, name: String) {
        val file = files.newFile(name).apply { writeBytes(bytes) }
        update.findViewById<View>(R.id.selectFile).performClick()
        val request = shadowOf(update).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Returns the file's URI as the picker's result, as if the user had chosen it.
        shadowOf(update).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        assertEquals(name, update.findViewById<TextView>(R.id.fileName).text.toString())
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * A 64-byte image: the four bytes of "V2.0" followed by 60 zero bytes; after a good update the
     * lamp is expected to report V2.0.
     */
    private val goodImage = "V2.0".toByteArray() + ByteArray(60)

    @Test
    fun pairedNodeIsUpdatedWithAGoodImageAndLeavingDisconnects() {
        AppDriver.grantBluetooth()
        val one = MeshRadio.place("A4C138000001", 0x01, 0x02, "home", "secret1", 1, MeshDevice.State.on, 80)
        val two = MeshRadio.place("A4C138000002", 0x01, 0x02, "home", "secret1", 2, MeshDevice.State.on, 80)
        // This third lamp is on the factory network, so the paired scan must leave it out.
        MeshRadio.place("A4C138000003", 0x01, 0x02, MeshNetwork.factory.name, MeshNetwork.factory.password, 3, MeshDevice.State.on, 80)
        val ota = openOta("Update paired devices")
        // Only the two lamps on "home" are counted and listed.
        assertEquals("2 devices found", ota.binding.scanCount.text.toString())
        assertEquals(listOf("Light 1", "Light 2"), texts(ota.binding.rcv).filter { it.isNotBlank() })

        val controller = tapNode(ota, "Light 2")
        val update = controller.get()
        assertEquals("Light 2", update.text(R.id.nodeName))
        assertEquals("2", update.text(R.id.nodeAddress))
        assertEquals("V1.0", update.text(R.id.firmwareVersion))

        pick(update, goodImage, "light.bin")
        update.findViewById<View>(R.id.startUpdate).performClick()
        idle(60)
        // After 60 ms the progress dialog shows 25% and a Stop button.
        assertEquals(listOf("Updating…", "25%", "Stop"), dialogTexts())
        idle(500)
        assertEquals(listOf("Update completed", "OK"), dialogTexts())
        assertEquals("V2.0", two.firmwareVersion)
        // The other paired lamp keeps its old firmware.
        assertEquals("V1.0", one.firmwareVersion)
        assertEquals("V2.0", update.text(R.id.firmwareVersion))
        clickInDialog("OK")
        // Tapping OK leaves no dialog open.
        assertEquals(emptyList<String>(), dialogTexts())

        // Back: the screen closes and the node is no longer connected, so commands reach no light.
        update.findViewById<View>(R.id.leftIv).performClick()
        assertTrue(update.isFinishing)
        controller.pause().stop().destroy()
        idle(100)
        // Turning off address 2 now reaches no light, so lamp two stays on.
        MeshManager.getInstance().send(MeshCommand.turnOnOff(2, false, 0))
        idle(200)
        assertEquals(MeshDevice.State.on, two.state)
    }

    @Test
    fun unpairedNodesAreListedAndAnEmptyImageFailsAndStopStops() {
        AppDriver.grantBluetooth()
        MeshRadio.place("A4C138000001", 0x01, 0x02, "home", "secret1", 1, MeshDevice.State.on, 80)
        // Two lamps share a network other than "home", and only they are listed in the unpaired
        // scan; type bytes 0x07 0x00 are named "Outlet" and 0x01 0x02 "Light".
        MeshRadio.place("A4C138000007", 0x01, 0x02, "Srm@7478@a", "475869", 7, MeshDevice.State.on, 80)
        val factory = MeshRadio.place("A4C138000008", 0x07, 0x00, "Srm@7478@a", "475869", 8, MeshDevice.State.on, 80)
        val ota = openOta("Update unpaired devices")
        assertEquals("2 devices found", ota.binding.scanCount.text.toString())
        assertEquals(listOf("Light 7", "Outlet 8"), texts(ota.binding.rcv).filter { it.isNotBlank() })

        val update = tapNode(ota, "Outlet 8").get()
        assertEquals("Outlet 8", update.text(R.id.nodeName))

        // An empty file ends in "Update failed".
        pick(update, ByteArray(0), "empty.bin")
        update.findViewById<View>(R.id.startUpdate).performClick()
        idle(100)
        assertEquals(listOf("Update failed", "OK"), dialogTexts())
        clickInDialog("OK")

        pick(update, goodImage, "light.bin")
        update.findViewById<View>(R.id.startUpdate).performClick()
        idle(60)
        // Stop ends the update: no dialog stays, the lamp keeps V1.0, no image is recorded on it,
        // and the update screen stays open.
        clickInDialog("Stop")
        idle(1000)
        assertEquals(emptyList<String>(), dialogTexts())
        assertEquals("V1.0", factory.firmwareVersion)
        assertNull(factory.firmwareReceived)
        assertFalse(update.isFinishing)
    }
}
