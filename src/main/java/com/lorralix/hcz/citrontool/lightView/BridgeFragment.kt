/*
 * Shows the header for a bridge device. Back closes the whole activity, the more icon moves to the
 * bridge settings screen, and the title shows the current device's name. The LightViewModel is
 * taken from the host activity, so it holds the device that LightActivity stored there.
 */
package com.lorralix.hcz.citrontool.lightView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.lorralix.hcz.citrontool.R
import com.lorralix.hcz.citrontool.databinding.FragmentBridgeBinding

class BridgeFragment : Fragment() {
    lateinit var binding:FragmentBridgeBinding
    lateinit var lightViewModel:LightViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to requireActivity() rather than to the fragment, so every fragment in this
        // activity shares one instance.
        lightViewModel=ViewModelProvider(requireActivity()).get(LightViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding=FragmentBridgeBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.head.leftIv.setImageResource(R.drawable.back_selector)
        binding.head.leftIv.setOnClickListener {
            activity?.finish()
        }
        binding.head.rightIv.setImageResource(R.drawable.more_selector)
        binding.head.rightIv.setOnClickListener {
            it.findNavController().navigate(R.id.bridgeSetAction)
        }
        // When device is null, the title keeps the text from its layout.
        if (lightViewModel.device!=null){
            binding.head.titleTv.text=lightViewModel.device!!.name
        }
    }

}
