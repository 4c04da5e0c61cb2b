package com.demo.datingapp.twiliosetup.audio.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog

/**
 * Dialogs of the call screens.
 */
object Dialog {

    /**
     * The "Connect to a room" dialog of AudioCallActivity's connect button: [participantEditText]
     * takes the room name, [callParticipantsClickListener] runs on Connect (and reads the name from
     * the field), [cancelClickListener] on Cancel. The dialog can only be left through the buttons.
     */
    @JvmStatic
    fun createConnectDialog(
        participantEditText: EditText,
        callParticipantsClickListener: DialogInterface.OnClickListener,
        cancelClickListener: DialogInterface.OnClickListener,
        context: Context
    ): AlertDialog {
        participantEditText.hint = "room name"
        participantEditText.setSingleLine()
        // The field may come from an earlier dialog; it can have only one parent.
        (participantEditText.parent as? ViewGroup)?.removeView(participantEditText)
        val padding = (20 * context.resources.displayMetrics.density).toInt()
        val container = FrameLayout(context)
        container.setPadding(padding, padding / 2, padding, 0)
        container.addView(participantEditText)

        return AlertDialog.Builder(context)
            .setIcon(android.R.drawable.sym_call_outgoing)
            .setTitle("Connect to a room")
            .setView(container)
            .setPositiveButton("Connect", callParticipantsClickListener)
            .setNegativeButton("Cancel", cancelClickListener)
            .setCancelable(false)
            .create()
    }
}
