package com.demo.datingapp.presentation.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.demo.datingapp.R
import com.demo.datingapp.databinding.DialogNoEnoughCoinFullScreenBinding
import com.demo.datingapp.presentation.activity.CreditsListActivity

/**
 * Shown instead of a call screen when the member's credit is below the per-minute call rate
 * (OnlineMember, PopularMember, Search, ChatConversation, ViewOtherMemberProfile). Cancel closes
 * it; Recharge Now opens the coin plans and closes it.
 */
class NoEnoughCoinFullScreenDialog : DialogFragment() {

    private var binding: DialogNoEnoughCoinFullScreenBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogNoEnoughCoinFullScreenBinding.inflate(inflater, container, false)
        init()
        return binding!!.root
    }

    private fun init() {
        binding!!.btnCancel.setOnClickListener {
            dismiss()
        }
        binding!!.btnRechargeNow.setOnClickListener {
            startActivity(Intent(requireActivity(), CreditsListActivity::class.java))
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The transparent window background lets the card layout draw without the dialog frame.
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        // requestFeature must run before content is added to the window, so it is done here.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
}
