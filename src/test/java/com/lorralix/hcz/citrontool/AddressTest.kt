/*
 * Logs in to a mesh of three simulated lights, then walks from the more tab to the network screen
 * and on to the address screen. It checks the shown credentials and the used list's decimal(hex)
 * labels. It deletes one address by swiping its row open, then checks the unused tab's count and
 * order. Finally it clears every address through a confirmation dialog. Each step compares what
 * the lists show with what MeshAddressManager stores for the network, and tearDown resets the
 * static state the app keeps between runs.
 */
package com.lorralix.hcz.citrontool

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorralix.hcz.citrontool.AppDriver.idle
import com.lorralix.hcz.citrontool.AppDriver.next
import com.lorralix.hcz.citrontool.AppDriver.texts
import com.lorralix.hcz.citrontool.addressview.AddressActivity
import com.lorralix.hcz.citrontool.addressview.UnusedFragment
import com.lorralix.hcz.citrontool.addressview.UsedFragment
import com.lorralix.hcz.citrontool.rootView.RootActivity2
import com.lorralix.telinkblemeshlib.MeshDevice
import com.lorralix.telinkblemeshlib.MeshNetwork
import com.lorralix.telinkblemeshlib.MeshRadio
import com.lorralix.telinkblemeshlib.db.MeshAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The network screen and the used/unused address lists of the logged-in network. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Picks the list from whichever tab fragment is asked for; firstNotNullOf throws if neither
     * fragment has a binding.
     */
    private fun AddressActivity.rows(used: Boolean): RecyclerView = supportFragmentManager.fragments.firstNotNullOf {
        if (used) (it as? UsedFragment)?.binding?.addrRcv else (it as? UnusedFragment)?.binding?.addrRcv
    }

    /** The address shown in each laid-out row (the covered delete area left out). */
    private fun addrs(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.addr).text.toString() }

    private fun AddressActivity.showTab(index: Int) {
        binding.tab.getTabAt(index)!!.view.performClick()
        // One second of simulated time lets the newly shown tab lay out its rows.
        idle(1000)
    }

    /** A left drag across [row], as a finger would do it, dispatched to the list. */
    private fun swipeLeft(list: RecyclerView, row: View) {
        // The touch runs through the row's vertical middle and starts 10 px inside the list's
        // right edge.
        val y = row.top + row.height / 2f
        val start = list.width - 10f
        val t = SystemClock.uptimeMillis()
        // The events are a down, a 30 px move, a move to 200 px left, then an up, each 16 ms
        // apart; 300 ms of idle afterwards lets the row settle open.
        for ((i, pair) in listOf(MotionEvent.ACTION_DOWN to start, MotionEvent.ACTION_MOVE to start - 30,
            MotionEvent.ACTION_MOVE to start - 200, MotionEvent.ACTION_UP to start - 200).withIndex()) {
            val e = MotionEvent.obtain(t, t + i * 16L, pair.first, pair.second, y, 0)
            list.dispatchTouchEvent(e)
            e.recycle()
        }
        idle(300)
    }

    @Test
    fun networkShowsCredentialsAndAddressesCanBeRemovedOneByOneOrAll() {
        AppDriver.grantBluetooth()
        for ((i, addr) in listOf(1, 2, 5).withIndex()) {
            // Three lights in network home/secret1 at mesh addresses 1, 2 and 5, with MACs ending
            // 0001, 0002 and 0003.
            MeshRadio.place("A4C13800000${i + 1}", 0x01, 0x02, "home", "secret1", addr, MeshDevice.State.on, 80)
        }
        val root = AppDriver.login("home", "secret1") as RootActivity2
        idle(2000)
        root.findViewById<View>(R.id.more_dest).performClick()
        idle()
        root.moreFragment!!.binding.rlNet.performClick()
        val net = next<NetworkActivity>(root)
        assertEquals("home", net.binding.netName.text.toString())
        assertEquals("secret1", net.binding.pwd.text.toString())

        net.binding.rlAddress.performClick()
        val address = next<AddressActivity>(net)
        idle(500)
        assertEquals(listOf("Used", "Unused"), (0..1).map { address.binding.tab.getTabAt(it)!!.text.toString() })
        val used = address.rows(used = true)
        // Each label gives the address in decimal, then in two-digit hex, e.g. 5 becomes
        // "5(0x05)".
        assertEquals(listOf("1(0x01)", "2(0x02)", "5(0x05)"), addrs(used))

        // Swipe the second row open, then tap its delete button.
        val row = used.getChildAt(1)
        // Row 1 holds the light at address 2.
        swipeLeft(used, row)
        val delete = row.findViewById<View>(R.id.deleteItem)
        // The delete button's parent is the area the swipe uncovers, and it has to be visible for
        // the click to count as a user tap.
        assertEquals(View.VISIBLE, (delete.parent as View).visibility)
        delete.performClick()
        idle(500)
        assertEquals(listOf("1(0x01)", "5(0x05)"), addrs(used))
        // texts skips views that are not VISIBLE, so matching addrs here means the row's delete
        // area is hidden again.
        assertEquals(listOf("1(0x01)", "5(0x05)"), texts(used)) // the delete button is covered again
        val net1 = MeshNetwork("home", "secret1")
        // The deletion reaches storage as well: only 1 and 5 stay recorded for home/secret1.
        assertEquals(listOf(1, 5), MeshAddressManager.getInstance(address).getExistsAddressList(net1))

        address.showTab(1)
        val unused = address.rows(used = false)
        // 253 is the 255 usable addresses minus the two still in use.
        assertEquals(253, unused.adapter!!.itemCount)
        // Free addresses come in ascending order, with the freed 2 back in its place.
        assertEquals(listOf("2(0x02)", "3(0x03)", "4(0x04)", "6(0x06)"), addrs(unused).take(4))

        // Remove all, after confirming: nothing used, all 255 free.
        address.showTab(0)
        // The button is found by its visible text, so it must be on screen in the used tab.
        AppDriver.click(address, "Remove all")
        assertEquals(address.getString(R.string.sure_remove_all_address), AppDriver.dialogTexts().first())
        AppDriver.clickInDialog("OK")
        idle(500)
        assertEquals(emptyList<String>(), texts(used))
        assertEquals(emptyList<Int>(), MeshAddressManager.getInstance(address).getExistsAddressList(net1))
        address.showTab(1)
        // With nothing in use, all 255 addresses are free again, listed from 1 upward.
        assertEquals(255, unused.adapter!!.itemCount)
        assertEquals(listOf("1(0x01)", "2(0x02)", "3(0x03)"), addrs(unused).take(3))
    }
}
