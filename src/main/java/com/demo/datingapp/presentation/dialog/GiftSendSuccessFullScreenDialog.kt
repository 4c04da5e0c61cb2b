package com.demo.datingapp.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.demo.datingapp.R
import com.demo.datingapp.databinding.DialogGiftSendSuccessFullScreenBinding

/**
 * Confirms a sent gift. GiftListActivity shows it when SEND_GIFT succeeds; OK closes it and leaves
 * the gift list open for another gift.
 */
class GiftSendSuccessFullScreenDialog : DialogFragment() {

    private var binding: DialogGiftSendSuccessFullScreenBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogGiftSendSuccessFullScreenBinding.inflate(inflater, container, false)
        binding!!.btnOk.setOnClickListener {
            dismiss()
        }
        return binding!!.root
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
