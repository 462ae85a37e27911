/*
 * Shows the privacy layout under the shared head, whose title is set to the privacy string and
 * whose left icon becomes a back button that finishes the screen.
 */
package com.lorralix.hcz.citrontool

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the app's privacy statement under the usual head.
 */
class PrivacyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        findViewById<TextView>(R.id.titleTv).setText(R.string.privacy)
        val back = findViewById<ImageView>(R.id.leftIv)
        back.setImageResource(R.drawable.back_selector)
        back.setOnClickListener { finish() }
    }
}
