/*
 * Covers groups in network home: listing them and adding one with its id and name checks. It also
 * covers switching and dimming member lights, editing membership, renaming and deleting, and
 * discovering groups already set on the lights. Groups are seeded straight into the Room table and
 * lights onto the simulated mesh. Helpers walk the screens from the groups tab to a group, its
 * settings and its member list. Because the list fills from Room on another thread, the runs wait
 * on GroupFragment.data or the shown rows before asserting, and stored() reads back what the table
 * holds.
 */
package com.lorralix.hcz.citrontool

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorralix.hcz.citrontool.AppDriver.idle
import com.lorralix.hcz.citrontool.AppDriver.next
import com.lorralix.hcz.citrontool.AppDriver.texts
import com.lorralix.hcz.citrontool.AppDriver.toastText
import com.lorralix.hcz.citrontool.bean.GroupBean
import com.lorralix.hcz.citrontool.dao.DataBase
import com.lorralix.hcz.citrontool.groupView.GroupActivity
import com.lorralix.hcz.citrontool.groupView.GroupAddActivity
import com.lorralix.hcz.citrontool.groupView.GroupDeviceActivity
import com.lorralix.hcz.citrontool.groupView.GroupNameEditActivity
import com.lorralix.hcz.citrontool.groupView.GroupSetActivity
import com.lorralix.hcz.citrontool.rootView.DeviceGroupsActivity
import com.lorralix.hcz.citrontool.rootView.GroupFragment
import com.lorralix.hcz.citrontool.rootView.RootActivity2
import com.lorralix.telinkblemeshlib.MeshCommand
import com.lorralix.telinkblemeshlib.MeshDevice.State
import com.lorralix.telinkblemeshlib.MeshManager
import com.lorralix.telinkblemeshlib.MeshRadio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The groups list and adding a group, group control and settings, discovering groups. */
@RunWith(RobolectricTestRunner::class)
class GroupTest {
    @After
    fun tearDown() = AppDriver.reset()

    /**
     * A getter, so each use reads appDatabase afresh.
     */
    private val dao get() = DataBase.appDatabase.groupDao()
    /**
     * The id is passed as stored, with 0x8000 set, e.g. 0x8003 for group 3; the last field is
     * always 0 here.
     */
    private fun group(name: String, id: Int, net: String = "home") = GroupBean(0, net, name, id, 0)
    /**
     * The MAC ends in the address as two uppercase hex digits, e.g. 3 gives A4C138000003; type is
     * 0x01 unless given.
     */
    private fun light(addr: Int, type: Int = 0x01) =
        MeshRadio.place("A4C1380000%02X".format(addr), type, 0x02, "home", "secret1", addr, State.on, 80)
    /**
     * Masks each stored id to its low byte, so 0x8003 reads back as 3.
     */
    private fun stored() = dao.getAllGroup("home").map { it.name to (it.groupId and 0xFF) }

    /** Logs in, lets the device list fill, opens the groups tab and waits for its first emission. */
    private fun groupsTab(): RootActivity2 {
        val root = AppDriver.signIn().get()
        root.binding.bottomNavView.selectedItemId = R.id.group_dest
        // Waits until the fragment's shared data holds as many groups as the table has for home.
        // The result is not checked, so a load that never arrives surfaces in later assertions
        // after about 5 s.
        AppDriver.waitFor { GroupFragment.data.size == dao.getAllGroup("home").size }
        return root
    }

    /**
     * Each group row shows its name then its number, so the rows flatten to pairs like Hall, 3.
     */
    private fun groupRows(root: RootActivity2) = texts(root.groupFragment!!.binding.deviceRcv)

    /** The list row showing [text]. */
    private fun row(rv: RecyclerView, text: String): View =
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { text in texts(it) }

    /**
     * The same ivAdd button adds a light from the out list and removes a member from the in list.
     */
    private fun tapAdd(rv: RecyclerView, name: String) = row(rv, name).findViewById<View>(R.id.ivAdd).performClick()

    private fun openGroup(root: RootActivity2, name: String): GroupActivity {
        row(root.groupFragment!!.binding.deviceRcv, name).performClick()
        return next(root)
    }

    private fun openSettings(group: GroupActivity): GroupSetActivity {
        // The title bar's right icon opens the group's settings.
        group.binding.headView.rightIv.performClick()
        return next(group)
    }

    private fun openMembers(set: GroupSetActivity): GroupDeviceActivity {
        set.binding.rlDeviceSet.performClick()
        return next(set)
    }

    @Test
    fun groupsTabListsOnlyThisNetworksGroupsAndAnAddedGroupShows() {
        // Far belongs to network other and stays out of the list.
        dao.insertGroup(group("Hall", 0x8003), group("Far", 0x8001, net = "other"))
        val root = groupsTab()
        assertEquals(listOf("Hall", "3"), groupRows(root))

        root.binding.add.performClick()
        val add = next<GroupAddActivity>(root)
        // With 3 taken, the add screen proposes 1.
        assertEquals("1", add.binding.groupId.text.toString())
        add.binding.groupName.setText("Kitchen")
        add.binding.head.rightTv.performClick()
        assertTrue(add.isFinishing)
        // The new row appears only after Room emits again, hence the wait for four texts.
        AppDriver.waitFor { groupRows(root).size == 4 }
        assertEquals(listOf("Hall", "3", "Kitchen", "1"), groupRows(root))
        // Rows are read back in insertion order, with ids reduced to their low byte.
        assertEquals(listOf("Hall" to 3, "Kitchen" to 1), stored())
    }

    @Test
    fun addGroupChecksIdRangeFreeIdNameAndTheLimitOf254() {
        val root = groupsTab()
        val empty = root.groupFragment!!.binding.emptyView.tvEmpty
        assertEquals("No groups yet. Add group", empty.text.toString())
        (empty.text as Spanned).getSpans(0, empty.text.length, ClickableSpan::class.java).single().onClick(empty)
        // The empty view's only link, tapped just above, opens the add screen.
        val first = next<GroupAddActivity>(root)
        first.binding.groupName.setText("N".repeat(30))
        first.binding.head.rightTv.performClick()
        assertTrue(first.isFinishing)
        // A 30-character name is cut to 25 characters before saving, and the group gets id 1.
        assertEquals(listOf("N".repeat(25) to 1), stored())
        AppDriver.waitFor { GroupFragment.data.size == 1 }

        root.binding.add.performClick()
        val add = next<GroupAddActivity>(root)
        // Once 1 is in use, 2 is proposed next.
        assertEquals("2", add.binding.groupId.text.toString())
        add.binding.groupName.setText("Porch")
        // 0 and 255 lie outside the accepted range and 1 is already taken; each is refused with
        // its own toast while the screen stays open.
        for ((id, tip) in listOf("0" to R.string.group_id_out_range_message, "1" to R.string.group_exists_message,
            "255" to R.string.group_id_out_range_message)) {
            add.binding.groupId.setText(id)
            add.binding.head.rightTv.performClick()
            idle()
            assertEquals(add.getString(tip), toastText())
        }
        add.binding.groupId.setText("9")
        // An empty name with a free id 9 is refused as well: the screen stays open and nothing is
        // saved.
        add.binding.groupName.setText("")
        add.binding.head.rightTv.performClick()
        assertFalse(add.isFinishing)
        assertEquals(1, stored().size)

        // With all 254 ids in use the add screen no longer opens.
        dao.insertGroup(*(2..254).map { group("G$it", 0x8000 or it) }.toTypedArray())
        AppDriver.waitFor { GroupFragment.data.size == 254 }
        root.binding.add.performClick()
        idle()
        // At the limit, the add button shows a toast and opens nothing.
        assertEquals(root.getString(R.string.cannot_add_more_groups), toastText())
        assertNull(shadowOf(root).nextStartedActivity)
    }

    @Test
    fun lightsMadeMembersFollowTheGroupsSwitchAndBrightness() {
        val (l1, l2, l3) = (1..3).map { light(it) }
        dao.insertGroup(group("Hall", 0x8003))
        val root = groupsTab()
        val group = openGroup(root, "Hall")
        assertEquals("Hall", group.binding.headView.titleTv.text.toString())
        val members = openMembers(openSettings(group))
        // 4.1 s covers the member screen's wait before it lists lights.
        idle(4100)
        assertEquals(listOf("Light 1", "Light 2", "Light 3"), texts(members.binding.outRcv))
        tapAdd(members.binding.outRcv, "Light 1")
        tapAdd(members.binding.outRcv, "Light 2")
        idle(300)
        // Membership is written to the lights themselves: each added light now reports group
        // 0x8003.
        assertEquals(listOf(0x8003), l1.groups)
        assertEquals(listOf(0x8003), l2.groups)
        assertEquals(listOf("Light 1", "Light 2"), texts(members.binding.inRcv))
        assertEquals(listOf("Light 3"), texts(members.binding.outRcv))

        // The switch acts only on members: the first tap turns lights 1 and 2 off, the second
        // turns them back on, and light 3 stays on throughout.
        group.binding.ivLightStatus.performClick()
        idle(300)
        assertEquals(listOf(State.off, State.off, State.on), listOf(l1.state, l2.state, l3.state))
        group.binding.ivLightStatus.performClick()
        idle(300)
        assertEquals(listOf(State.on, State.on, State.on), listOf(l1.state, l2.state, l3.state))
        group.binding.sbLight.progress = 40
        // Setting progress in code does not call onStopTrackingTouch, so the listener is called by
        // hand to make the screen send the brightness.
        shadowOf(group.binding.sbLight).onSeekBarChangeListener.onStopTrackingTouch(group.binding.sbLight)
        idle(300)
        assertEquals("40%", group.binding.tvBr.text.toString())
        // Members go to 40 while light 3 keeps its starting 80.
        assertEquals(listOf(40, 40, 80), listOf(l1.brightness, l2.brightness, l3.brightness))
    }

    @Test
    fun memberScreenListsMembersAfterItsQuietPeriodAndRemovesOne() {
        val (l1, _) = listOf(light(1), light(2))
        light(4, type = 0x02) // a remote in the group is no member light
        dao.insertGroup(group("Hall", 0x8003))
        val root = groupsTab()
        // Lights 1 and 4 join group 0x8003 over the mesh before the screen opens, so the screen
        // has to learn membership from the lights.
        MeshManager.getInstance().send(MeshCommand.addGroup(0x8003, 1))
        MeshManager.getInstance().send(MeshCommand.addGroup(0x8003, 4))
        idle(300)
        val members = openMembers(openSettings(openGroup(root, "Hall")))
        idle(3000)
        // At 3 s the loading dialog is still up and the out list is empty; by 4.1 s the dialog is
        // gone and both lists are filled.
        assertTrue(members.loadingDialog!!.isShowing)
        assertEquals(emptyList<String>(), texts(members.binding.outRcv))
        idle(1100)
        assertFalse(members.loadingDialog!!.isShowing)
        // Light 1 is listed as a member; the remote at address 4 is in the group but appears in
        // neither list.
        assertEquals(listOf("Light 1"), texts(members.binding.inRcv))
        assertEquals(listOf("Light 2"), texts(members.binding.outRcv))
        assertEquals(View.VISIBLE, members.binding.noText.visibility)

        // Tapping ivAdd on a member takes it out of the group.
        tapAdd(members.binding.inRcv, "Light 1")
        idle(300)
        assertEquals(emptyList<Int>(), l1.groups)
        assertEquals(emptyList<String>(), texts(members.binding.inRcv))
        // The removed light is appended after the lights already outside.
        assertEquals(listOf("Light 2", "Light 1"), texts(members.binding.outRcv))
    }

    @Test
    fun renameIsSavedAndShownAndDeleteRemovesTheGroupAndClosesIt() {
        dao.insertGroup(group("Hall", 0x8003))
        val root = groupsTab()
        val group = openGroup(root, "Hall")
        val set = openSettings(group)
        // The settings screen shows the name and the low-byte id.
        assertEquals(listOf("Hall", "3"), listOf(set.binding.groupName.text, set.binding.groupId.text).map { it.toString() })

        set.binding.rlGroupName.performClick()
        val edit = next<GroupNameEditActivity>(set)
        assertEquals("Hall", edit.binding.newName.text.toString())
        edit.binding.newName.setText("")
        // An empty name is refused and the editor stays open.
        edit.binding.head.rightTv.performClick()
        assertFalse(edit.isFinishing)
        edit.binding.newName.setText("Lounge")
        edit.binding.head.rightTv.performClick()
        assertTrue(edit.isFinishing)
        assertEquals(listOf("Lounge" to 3), stored())
        // The new name reaches the still-open settings and group screens directly; the groups list
        // follows once Room emits.
        assertEquals("Lounge", set.binding.groupName.text.toString())
        assertEquals("Lounge", group.binding.headView.titleTv.text.toString())
        AppDriver.waitFor { groupRows(root).firstOrNull() == "Lounge" }
        assertEquals(listOf("Lounge", "3"), groupRows(root))

        // Deleting finishes both the settings and the group screen and empties the table; with no
        // groups left, the empty view replaces the list.
        set.binding.deleteGroup.performClick()
        assertTrue(set.isFinishing)
        assertTrue(group.isFinishing)
        assertEquals(emptyList<Pair<String, Int>>(), stored())
        AppDriver.waitFor { GroupFragment.data.isEmpty() }
        assertEquals(View.VISIBLE, root.groupFragment!!.binding.emptyView.clEmpty.visibility)
        assertEquals(View.GONE, root.groupFragment!!.binding.deviceRcv.visibility)
    }

    private fun discover(root: RootActivity2): DeviceGroupsActivity {
        // The tab is switched in code, then the more tab's groups row opens the discovery screen.
        root.binding.bottomNavView.selectedItemId = R.id.more_dest
        root.moreFragment!!.binding.rlGroups.performClick()
        return next(root)
    }

    @Test
    fun discoverAsksEachLightAndSavesOnlyTheNewGroups() {
        light(1); light(2)
        dao.insertGroup(group("Hall", 0x8003))
        val root = groupsTab()
        // Light 1 is put in groups 3 and 5, light 2 in group 7.
        for ((g, a) in listOf(0x8003 to 1, 0x8005 to 1, 0x8007 to 2)) MeshManager.getInstance().send(MeshCommand.addGroup(g, a))
        idle(300)
        val find = discover(root)
        assertEquals(View.VISIBLE, find.binding.start.visibility)
        find.binding.start.performClick()
        idle(500)
        // Lights are asked one at a time: the counter reads 1/2 after 0.5 s and 2/2 a second
        // later, when next takes stop's place.
        assertEquals("Device 1/2", find.binding.deviceSize.text.toString())
        assertEquals(View.VISIBLE, find.binding.stop.visibility)
        idle(1000)
        assertEquals("Device 2/2", find.binding.deviceSize.text.toString())
        assertEquals(View.VISIBLE, find.binding.next.visibility)
        // The last light's row is redrawn before its reply comes, so only the first row's count is checked.
        assertEquals(listOf("Light 1", "2 groups", "Light 2"), texts(find.binding.rcv).take(3))

        idle(200)
        find.binding.next.performClick()
        idle(20)
        // Found groups are split against the stored table: 5 and 7 are new and get the default
        // name Group N, while 3 already exists as Hall.
        assertEquals(listOf("New groups (2)", "Group 5", "Group 7", "Existing groups (1)", "Hall"), texts(find.binding.rcvGroups))
        find.binding.done.performClick()
        assertTrue(find.isFinishing)
        // done saves only the new groups, after the existing one.
        assertEquals(listOf("Hall" to 3, "Group 5" to 5, "Group 7" to 7), stored())
    }

    @Test
    fun discoverWithNoLightAsksToConnectOne() {
        // Only a remote is on the mesh, which counts as having no light.
        light(4, type = 0x02)
        val find = discover(groupsTab())
        assertEquals("Please connect a light first", find.binding.emptyView.tvEmpty.text.toString())
        // With no light, the start button is hidden.
        assertEquals(View.GONE, find.binding.start.visibility)
    }
}
