/*
 * Shows the stored mesh network name and password, read from PreferenceUtils with an empty string
 * when nothing is saved, under a header whose left icon closes the screen. Tapping the address row
 * opens AddressActivity on top, and this screen stays in the back stack.
 */
package com.lorralix.hcz.citrontool

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lorralix.hcz.citrontool.addressview.AddressActivity
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.databinding.ActivityNetBinding
import com.lorralix.hcz.citrontool.utils.PreferenceUtils

class NetworkActivity : AppCompatActivity() {
    lateinit var binding: ActivityNetBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.netName.text = PreferenceUtils.getString(this, Contents.NET_NAME, "")
        // The password goes into an editable field through setText, while the name is shown as
        // plain text. This screen has no code that writes either value back to preferences.
        binding.pwd.setText(PreferenceUtils.getString(this, Contents.NET_PWD, ""))
        binding.head.titleTv.text = getString(R.string.network)
        binding.head.leftIv.setImageResource(R.drawable.back_selector)
        binding.head.leftIv.setOnClickListener {
            finish()
        }
        binding.rlAddress.setOnClickListener {
            startActivity(Intent(this, AddressActivity::class.java))
        }

    }
}
