/*
 * Checks the More tab of the root screen: the network name and version it shows, the privacy page,
 * and sign out. Sign out must clear the auto_login flag, so neither the form it opens nor the next
 * launch signs in by itself. A second test recreates the root activity while Groups and then More
 * is selected. It shows that the title and the add button's visibility follow the selected tab
 * after recreation.
 */
package com.lorralix.hcz.citrontool

import android.view.View
import com.lorralix.hcz.citrontool.AppDriver.idle
import com.lorralix.hcz.citrontool.AppDriver.next
import com.lorralix.hcz.citrontool.AppDriver.texts
import com.lorralix.hcz.citrontool.rootView.RootActivity2
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The More tab's privacy statement, version and sign out. */
@RunWith(RobolectricTestRunner::class)
class MoreTest {
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun moreShowsPrivacyAndVersionAndSignOutReturnsToTheFormForGood() {
        AppDriver.grantBluetooth()
        val root = AppDriver.login("home", "secret1") as RootActivity2
        idle(500)
        // Here the tab is opened by clicking its bottom bar item view rather than by setting
        // selectedItemId.
        root.findViewById<View>(R.id.more_dest).performClick()
        idle()
        val more = root.moreFragment!!.binding
        assertEquals("More", root.binding.mainTitle.text.toString())
        // Expects the network name and the app version "v1.0.6" somewhere in the tab's texts.
        assertTrue(texts(more.root).containsAll(listOf("home", "v1.0.6")))

        more.rlPrivacy.performClick()
        val privacy = next<PrivacyActivity>(root)
        // Blank texts are dropped, so the page must show just its title and the privacy text.
        assertEquals(listOf("Privacy policy", privacy.getString(R.string.privacy_text)), texts(privacy).filter { it.isNotBlank() })

        more.rlSignOut.performClick()
        assertTrue(root.isFinishing)
        val login = next<LoginActivity>(root)
        assertFalse(login.isFinishing)
        assertEquals("home", login.binding.netName.text.toString())
        // The form stays open; nothing is started from it.
        assertNull(shadowOf(login).nextStartedActivity)
        // The default is true, so reading false proves the flag was written as false.
        assertFalse(PreferenceUtils.getBoolean(login, "auto_login", true))

        // The next launch shows the form too, instead of signing in by itself.
        val again = next<LoginActivity>(AppDriver.launch())
        assertFalse(again.isFinishing)
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun aRecreatedRootScreenKeepsItsTabsTitleAndAddButton() {
        val controller = AppDriver.signIn()
        controller.get().binding.bottomNavView.selectedItemId = R.id.group_dest
        controller.recreate()
        idle()
        // Groups keeps its title and a visible add button after recreation.
        assertEquals("Groups", controller.get().binding.mainTitle.text.toString())
        assertEquals(View.VISIBLE, controller.get().binding.add.visibility)

        controller.get().binding.bottomNavView.selectedItemId = R.id.more_dest
        controller.recreate()
        idle()
        assertEquals("More", controller.get().binding.mainTitle.text.toString())
        // On More the add button is INVISIBLE, hidden but still taking its place in the layout.
        assertEquals(View.INVISIBLE, controller.get().binding.add.visibility)
    }
}
