package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.launch.LaunchViewModel

class ConfirmDialog2 : BaseConfirmDialog() {
    private val viewModel: LaunchViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a host activity there is no context for the builder, so the base class dialog is
        // used.
        val hostActivity = activity
        if (hostActivity != null) {
            val builder = AlertDialog.Builder(hostActivity, 0x7F150000)
            builder.setTitle(getTitle())
            builder.setMessage(getMessage())
            // Every button and cancel only dismiss. None of them reports which choice was made.
            builder.setPositiveButton(android.R.string.yes) { _, _ -> dialog?.dismiss() }
            builder.setNegativeButton(android.R.string.no) { _, _ -> dialog?.dismiss() }
            builder.setNeutralButton(0x7F14007E) { _, _ -> dialog?.dismiss() }
            builder.setOnCancelListener { dialog?.dismiss() }
            val dialog = builder.create()
            // Outside taps are ignored, but back still cancels.
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }
}
