/*
 * Login screen for a mesh network, identified by a name and password kept in preferences. Stored
 * values prefill the fields, and if both are present, AUTO_LOGIN is set, and the screen was not
 * opened with from="more", it starts a node scan, opens RootActivity2 and closes itself
 * immediately. A manual login validates both fields with CheckUtils and rejects a password equal
 * to the name. It then scans, saves the credentials, opens RootActivity2 and enables auto-login
 * for later launches. As a TextWatcher, the activity keeps the login button enabled only while
 * both fields are non-empty. A toggle switches the password between hidden and plain text.
 */
package com.lorralix.hcz.citrontool

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity

import com.blankj.utilcode.util.ToastUtils
import com.lorralix.hcz.citrontool.bean.Contents
import com.lorralix.hcz.citrontool.databinding.ActivityLoginBinding
import com.lorralix.hcz.citrontool.rootView.RootActivity2
import com.lorralix.hcz.citrontool.utils.CheckUtils
import com.lorralix.hcz.citrontool.utils.PreferenceUtils
import com.lorralix.telinkblemeshlib.MeshManager
import com.lorralix.telinkblemeshlib.MeshNetwork

class LoginActivity : BaseActivity(), TextWatcher {

    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnLogin.setOnClickListener { doLogin() }
        val name = PreferenceUtils.getString(this, Contents.NET_NAME, "")!!
        binding.netName.setText(name)
        val pwd = PreferenceUtils.getString(this, Contents.NET_PWD, "")!!
        binding.netPwd.setText(pwd)
        // This enabled state also gates auto-login below, so auto-login needs both stored values
        // to be non-empty.
        binding.btnLogin.isEnabled = name.isNotEmpty() && pwd.isNotEmpty()
        // A missing extra yields null, which is not "more", so auto-login is still allowed. Only
        // from="more" keeps the form open for editing.
        if (intent.getStringExtra("from") != "more") {
            if (binding.btnLogin.isEnabled && PreferenceUtils.getBoolean(this, Contents.AUTO_LOGIN, false)) {
                MeshManager.getInstance().scanNode(MeshNetwork(name, pwd), true)
                startActivity(Intent(this, RootActivity2::class.java))
                // Records the active network name before this screen finishes.
                Contents.currentNetId = name
                finish()
            }
        }
        // Moves the caret to the end of the prefilled text when the field gains focus.
        binding.netName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus){
                binding.netName.setSelection(binding.netName.text.length)
            }
        }
        binding.netPwd.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus){
                binding.netPwd.setSelection(binding.netPwd.text.length)
            }
        }

        binding.netName.addTextChangedListener(this)
        binding.netPwd.addTextChangedListener(this)
        binding.show.setOnClickListener {
            // The view's selected state holds the toggle. Selected shows the password as plain
            // text; unselected masks it again.
            it.isSelected = !it.isSelected
            if(it.isSelected) {
                //看得见的代码
                binding.netPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else {
                //看不见的代码
                binding.netPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Changing the transformation method can reset the caret, so it is put back at the
            // end.
            binding.netPwd.setSelection(binding.netPwd.text.length)
        }
    }

    private fun doLogin() {
        val name = binding.netName.text.toString()
        if (!CheckUtils.checkNamePwd(name)) {
            ToastUtils.make().setDurationIsLong(true).setBgResource(R.drawable.dialog_bg).setGravity(Gravity.CENTER, 0, 0).show(R.string.name_not_match)
            return
        }
        val pwd = binding.netPwd.text.toString()
        if (!CheckUtils.checkNamePwd(pwd)) {
            ToastUtils.make().setDurationIsLong(true).setBgResource(R.drawable.dialog_bg).setGravity(Gravity.CENTER, 0, 0).show(R.string.pwd_not_match)
            return
        }
        // A name and password that match, such as "net01" for both, are rejected even though each
        // passes CheckUtils.
        if (name == pwd){
            ToastUtils.make().setDurationIsLong(true).setBgResource(R.drawable.dialog_bg).setGravity(Gravity.CENTER, 0, 0).show(R.string.same_tip)
            return
        }
        // The scan starts before the credentials are saved. AUTO_LOGIN is set to true only after
        // RootActivity2 is launched, so later launches take the auto-login path.
        MeshManager.getInstance().scanNode(MeshNetwork(name, pwd), true)
        Contents.currentNetId = name
        PreferenceUtils.putString(this, Contents.NET_NAME, name)
        PreferenceUtils.putString(this, Contents.NET_PWD, pwd)
        startActivity(Intent(this, RootActivity2::class.java))
        PreferenceUtils.putBoolean(this, Contents.AUTO_LOGIN, true)
        finish()
        println("do login")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watcher that was added in onCreate.
        binding.netName.removeTextChangedListener(this)
        binding.netPwd.removeTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Example: name "net01" with an empty password disables the button, and typing one
        // password character enables it.
        binding.btnLogin.isEnabled = binding.netName.text.isNotEmpty() && binding.netPwd.text.isNotEmpty()
    }

    /**
     * Overridden as a no-op, so Bluetooth turning off does not close the login screen.
     * DisconnectEvent still uses the base finish.
     */
    override fun offBle() {

    }
}
