package com.demo.datingapp.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.databinding.FragmentOutgoingCallBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.presentation.model.UserDataModel

/**
 * The user model is taken through the constructor rather than through fragment arguments; a page
 * recreated without one reads the session's.
 */
class OutgoingCallFragment(private val tempUserDataModel: UserDataModel? = null) : Fragment(R.layout.fragment_outgoing_call) {
    lateinit var userDataModel: UserDataModel
    lateinit var binding: FragmentOutgoingCallBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page that the fragment manager recreated has no model: it shows the profile that the
        // dashboard stored in the session.
        userDataModel = tempUserDataModel ?: SessionManager(requireContext()).userDataModel
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentOutgoingCallBinding.bind(view)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        // The duration value is shown exactly as the model holds it, with no formatting or
        // conversion.
        binding.lblTotalMinSpend.text = userDataModel.outGoingCallDurationSecond
    }

}
