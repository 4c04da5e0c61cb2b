/*
 * Shows the settings menu, where each button starts a separate activity, and the two content pages
 * share one activity told apart by a string extra. init binds the views, reads the session and
 * wires every listener once the view exists. The incoming-call-claimed button is shown or hidden
 * from the stored gender. That choice is made only once per view creation, not on resume. onResume
 * pushes the stored profile to the host activity and logs any failure rather than crashing.
 */
package com.demo.datingapp.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.databinding.FragmentSettingsBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.presentation.activity.CallSettingsActivity
import com.demo.datingapp.presentation.activity.ChangeCurrentLocationActivity
import com.demo.datingapp.presentation.activity.ChangePasswordActivity
import com.demo.datingapp.presentation.activity.CmsActivity
import com.demo.datingapp.presentation.activity.IncomingCallClaimedRequestActivity
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.presentation.activity.MyWithdrawRequestActivity
import com.demo.datingapp.utility.AppDebugLog

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    lateinit var session: SessionManager

    lateinit var binding: FragmentSettingsBinding

    private lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init(view)

    }

    private fun init(view: View) {
        binding = FragmentSettingsBinding.bind(view)

        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)

        session = SessionManager(requireActivity())

        // The comparison ignores case, so "Male" or "MALE" hides the button, while a value such as
        // "Female" shows it.
        if (session.userDataModel.gender.equals("Male", ignoreCase = true)) {
            binding.btnIncomingCallClaimedRequest.visibility = View.GONE
        } else {
            binding.btnIncomingCallClaimedRequest.visibility = View.VISIBLE
        }



        // This button opens CallSettingsActivity, not a screen with a privacy-named class.
        binding.btnChangePrivacySetting.setOnClickListener { view: View? ->
            startActivity(
                Intent(
                    requireActivity(),
                    CallSettingsActivity::class.java
                )
            )
        }

        binding.btnChangePassword.setOnClickListener { view: View? ->
            startActivity(
                Intent(
                    requireActivity(),
                    ChangePasswordActivity::class.java
                )
            )
        }

        binding.btnMyWithdrawRequest.setOnClickListener { view: View? ->
            startActivity(
                Intent(
                    requireActivity(),
                    MyWithdrawRequestActivity::class.java
                )
            )
        }

        // Because the button is hidden when the gender is male, this listener can only fire for
        // other gender values.
        binding.btnIncomingCallClaimedRequest.setOnClickListener { view: View? ->
            startActivity(
                Intent(
                    requireActivity(),
                    IncomingCallClaimedRequestActivity::class.java
                )
            )
        }

        binding.btnChangeCurrentLocation.setOnClickListener { view: View? ->
            startActivity(
                Intent(
                    requireActivity(),
                    ChangeCurrentLocationActivity::class.java
                )
            )
        }

        // CmsActivity reads the "key_cms_tag" extra to decide which page to show; this button
        // passes "about-us".
        binding.btnAbout.setOnClickListener { view: View? ->
            val intent = Intent(requireActivity(), CmsActivity::class.java)
            intent.putExtra("key_cms_tag", "about-us")
            startActivity(intent)
        }

        // This uses the same activity and key as the About button and differs only in the tag
        // "privacy-policy".
        binding.btnPrivacyPolicy.setOnClickListener { view: View? ->
            val intent = Intent(requireActivity(), CmsActivity::class.java)
            intent.putExtra("key_cms_tag", "privacy-policy")
            startActivity(intent)
        }


    }

    override fun onResume() {
        super.onResume()
        // The cast fails if the host is not a MainActivity, and the catch below then logs the
        // exception message instead of letting the app crash.
        try {
            (requireActivity() as MainActivity).setMyProfile(session.userDataModel)
        } catch (exception: Exception) {
            AppDebugLog.print("exception " + exception.message)
        }
    }

}
