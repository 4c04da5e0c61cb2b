package com.demo.datingapp.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.databinding.FragmentMyBioBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.presentation.model.UserDataModel

/**
 * Displays the bio of the UserDataModel given at construction, or of the session's one when none
 * is given. The bio is read once when the view is created.
 */
class MyBioFragment(private val tempUserDataModel: UserDataModel? = null) : Fragment(R.layout.fragment_my_bio) {

    lateinit var binding: FragmentMyBioBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    lateinit var userDataModel: UserDataModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page that the fragment manager recreated has no model: it shows the profile that the
        // dashboard stored in the session.
        userDataModel = tempUserDataModel ?: SessionManager(requireContext()).userDataModel
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentMyBioBinding.bind(view)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)

        // aboutUs is shown as is, with no fallback text.
        binding.lblBio.text = userDataModel.aboutUs
    }
}
