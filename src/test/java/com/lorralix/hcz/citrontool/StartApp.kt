package com.lorralix.hcz.citrontool

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of the test run): starts the app from the launcher with
 * the Bluetooth permissions granted and Bluetooth on, follows it to the screen it reaches, prints
 * that screen's texts and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppDriver.grantBluetooth()
        var screen: Activity = AppDriver.launch()
        while (shadowOf(screen).peekNextStartedActivity() != null) screen = AppDriver.next(screen)
        AppDriver.idle(1000)
        println("Screen: ${screen.javaClass.simpleName}")
        AppDriver.texts(screen).filter { it.isNotBlank() }.forEach { println("  $it") }
        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/start.png")
    }
}
