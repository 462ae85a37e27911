package com.lorralix.hcz.citrontool

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.bean.DeviceManager
import com.lorralix.hcz.citrontool.rootView.GroupFragment
import com.lorralix.hcz.citrontool.rootView.RootActivity2
import com.lorralix.telinkblemeshlib.MeshRadio
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Drives the app as a user would in Robolectric: starts it from the launcher activity, follows the
 * screens it opens, finds and taps views by their text.
 */
object AppDriver {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Static state outlives a test in the sandbox: leave it clean for the next test's app start. */
    fun reset() {
        MeshRadio.clear()
        DeviceManager.clear()
        GroupFragment.data.clear()
        Contents.deviceNameMap.clear()
        Contents.currentNetId = ""
        // The default EventBus keeps subscribers of finished activities; clearing the static
        // instance makes the next getDefault() build a new bus.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    fun grantBluetooth() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    fun idle(ms: Long = 0) {
        // Advances the main looper clock by ms and runs every task due by then; 0 runs only what
        // is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Starts MainActivity as the launcher does and lets it move on. */
    fun launch(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 600 ms lets MainActivity move on to the next screen before start() reads it.
        idle(600)
        return main
    }

    /** The screen [from] opened last, created and resumed, with its controller. */
    fun <T : Activity> start(from: Activity): ActivityController<T> {
        // nextStartedActivity removes the intent it returns, so each started screen can be picked
        // up only once.
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} opened nothing")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        // setup() takes the screen through create, start, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().also { idle() }
    }

    fun <T : Activity> next(from: Activity): T = start<T>(from).get()

    /** Room answers on its own thread: idles until [done] holds (at most ~5 s), then a frame for the lists. */
    fun waitFor(done: () -> Boolean): Boolean {
        var i = 0
        // 500 rounds of 10 ms is about 5 s; the sleep gives Room's thread real time while idle()
        // runs what it posted to the main looper.
        while (!done() && i++ < 500) { Thread.sleep(10); idle() }
        idle(20)
        // false after the timeout rather than throwing, so the caller's assertion reports it.
        return done()
    }

    /** Launches the app and logs in to [name]/[pwd], landing on the root screen. */
    fun login(name: String = "home", pwd: String = "secret1"): Activity {
        val login = next<LoginActivity>(launch())
        login.binding.netName.setText(name)
        login.binding.netPwd.setText(pwd)
        login.binding.btnLogin.performClick()
        return next(login)
    }

    /** With Bluetooth on and granted, logs in to "home" and lets the device list fill. */
    fun signIn(): ActivityController<RootActivity2> {
        grantBluetooth()
        val login = next<LoginActivity>(launch())
        login.binding.netName.setText("home")
        login.binding.netPwd.setText("secret1")
        login.binding.btnLogin.performClick()
        return start<RootActivity2>(login).also { idle(2000) }
    }

    fun texts(view: View): List<String> = when {
        // Hidden views and everything under them are left out, so the list holds only shown text.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The text of the latest toast (the app's toasts carry their own view). */
    fun toastText(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString() }

    /**
     * Empty when no dialog was shown or the latest one is closed.
     */
    fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) } ?: emptyList()

    /** The shown view whose text is [text], searched under [root]. */
    fun find(root: View, text: String): View = findOrNull(root, text) ?: error("no \"$text\" in ${texts(root)}")

    private fun findOrNull(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findOrNull(view.getChildAt(it), text) }
        else -> null
    }

    fun click(activity: Activity, text: String) {
        find(activity.window.decorView, text).performClick()
        idle()
    }

    fun clickInDialog(text: String) {
        find(ShadowDialog.getLatestDialog().window!!.decorView, text).performClick()
        idle()
    }
}
