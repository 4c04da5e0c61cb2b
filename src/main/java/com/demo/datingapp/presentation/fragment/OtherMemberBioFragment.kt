/*
 * Displays another member's bio text passed in through fragment arguments. newInstance stores the
 * text under "otherMemberBio", onCreate reads it back, and init writes it into lblBio once the
 * view exists.
 */
package com.demo.datingapp.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.demo.datingapp.R
import com.demo.datingapp.databinding.FragmentOtherMemberBioBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding

class OtherMemberBioFragment : Fragment(R.layout.fragment_other_member_bio) {

    lateinit var binding: FragmentOtherMemberBioBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private var otherMemberBio = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key gives a null string, which toString turns into the text "null"; with
            // no arguments at all, the text stays empty.
            otherMemberBio = it.getString("otherMemberBio").toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentOtherMemberBioBinding.bind(view)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)

        binding.lblBio.text = otherMemberBio
    }

    companion object {
        @JvmStatic
        fun newInstance(responseData: String): OtherMemberBioFragment {
            val fragment = OtherMemberBioFragment()
            val args = Bundle()
            args.putString("otherMemberBio", responseData)
            fragment.arguments = args
            return fragment
        }
    }
}
