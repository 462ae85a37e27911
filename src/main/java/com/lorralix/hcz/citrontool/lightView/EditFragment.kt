/*
 * Edits a new address for the current device and hands it back through the shared LightViewModel.
 * The field opens with newAddr's current value, with focus and the soft keyboard shown. Done
 * checks the value and, if it is accepted, writes it to newAddr and navigates up. Cancel navigates
 * up without writing anything. The fragment watches its own text, so Done is disabled whenever the
 * field is empty.
 */
package com.lorralix.hcz.citrontool.lightView

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.bean.DeviceManager
import com.lorralix.hcz.citrontool.databinding.FragmentEditNumberBinding

class EditFragment : Fragment(),TextWatcher {
    lateinit var binding:FragmentEditNumberBinding
    lateinit var lightViewModel: LightViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-scoped, so the newAddr written in doDone is the same value that the other
        // fragments of LightActivity read.
        lightViewModel=ViewModelProvider(requireActivity()).get(LightViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding= FragmentEditNumberBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headView.leftTv.setText(R.string.cancel)
        binding.headView.leftTv.setOnClickListener {
            it.findNavController().navigateUp()
        }
        binding.headView.rightTv.setText(R.string.done)
        binding.headView.rightTv.setOnClickListener {
            doDone(it)
        }
        binding.headView.titleTv.text=getString(R.string.edit_value)
        binding.inputValue.setText(lightViewModel.newAddr.value.toString())


        binding.clearIv.setOnClickListener {
            binding.inputValue.setText("")
        }
        binding.inputValue.onFocusChangeListener=View.OnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
               binding.inputValue.setSelection(binding.inputValue.text.length)
            }
        }
        binding.inputValue.isFocusable=true
        binding.inputValue.isFocusableInTouchMode=true
        // Focus is requested before showSoftInput, so the keyboard attaches to this field.
        binding.inputValue.requestFocus()
        val imm=requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.inputValue,0)
        // Added last, so setting the initial text above does not trigger afterTextChanged, and
        // Done starts enabled.
        binding.inputValue.addTextChangedListener(this)
    }

    private fun doDone(view:View){
        var value=binding.inputValue.text.toString()
        // An empty field is treated as address 1.
        if(value.isEmpty()){
            value="1"
        }
        val intVal=value.toInt()
        // Only values from 1 to 255 are accepted. For example, 0 or 256 shows the new-address tip
        // and keeps the screen open.
        if(intVal<1){
            ToastUtils.make().setBgResource(R.drawable.dialog_bg).setGravity(Gravity.CENTER,0,0).show(R.string.new_address_tip)
            return
        }
        if(intVal>255){
            ToastUtils.make().setBgResource(R.drawable.dialog_bg).setGravity(Gravity.CENTER,0,0).show(R.string.new_address_tip)
            return
        }
        // An address already held by a known device is refused. For example, 5 is rejected if
        // DeviceManager has a device at 5.
        DeviceManager.getDeviceByAddress(intVal)?.run {
            ToastUtils.make().setBgResource(R.drawable.dialog_bg).setGravity(Gravity.CENTER,0,0).show(R.string.addr_exist)
            return
        }
        // Stored only after every check passes, and then the back stack returns to the previous
        // screen.
        lightViewModel.newAddr.value=intVal
        view.findNavController().navigateUp()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watcher that onViewCreated registered.
        binding.inputValue.removeTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Reads the field rather than s. Done is enabled only while the text is non-empty.
        binding.headView.rightTv.isEnabled=binding.inputValue.text.isNotEmpty()
    }
}
