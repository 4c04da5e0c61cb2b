/*
 * Shows the user's incoming credit coins and how many more are needed before a reward can be
 * claimed. The claim button opens ClaimRewardActivity. This branch enables the button only once
 * the balance reaches claimMaxCreditCoin.
 */
package com.demo.datingapp.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.databinding.FragmentIncomingCallBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.presentation.activity.ClaimRewardActivity
import com.demo.datingapp.presentation.model.UserDataModel
import java.text.DecimalFormat

/**
 * tempUserDataModel is optional; when it is null, onViewCreated reads the model from
 * SessionManager instead.
 */
class IncomingCallFragment(private val tempUserDataModel: UserDataModel? = null) : Fragment(R.layout.fragment_incoming_call) {
    lateinit var binding: FragmentIncomingCallBinding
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
        binding = FragmentIncomingCallBinding.bind(view)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        binding.btnClaimReward.setOnClickListener {
            startActivity(Intent(requireActivity(),ClaimRewardActivity::class.java))
        }
        // "##.##" prints at most two decimals and drops trailing zeros, so 7.0 shows as "7" and
        // 12.50 as "12.5".
        binding.lblTotalIncomingCallCount.text = "" + DecimalFormat(
            "##.##"
        ).format(userDataModel.incomingCreditCoin!!.toDouble())
        // A positive gap shows the shortfall, e.g. max 100 and balance 62.5 give "*Need 37.5 More
        // Coin to Claim Reward"; a gap of zero or less enables the claim button instead.
        if (userDataModel.claimMaxCreditCoin!!.toDouble() - userDataModel.incomingCreditCoin!!.toDouble()
            > 0
        ) {
            binding.lblReddemLimitCount
                .text = "*Need " + DecimalFormat(
                "##.##"
            )
                .format(
                    userDataModel.claimMaxCreditCoin!!.toDouble() - userDataModel.incomingCreditCoin!!.toDouble()
                ) + " More Coin to Claim Reward"
            binding.layoutReddemLimitCount.visibility = View.VISIBLE
        } else {
            binding.btnClaimReward.isEnabled = true
        }
    }
}
