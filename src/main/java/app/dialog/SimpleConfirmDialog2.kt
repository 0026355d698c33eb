package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import multiaccount.MultiAccountViewModel

class SimpleConfirmDialog2 : BaseSimpleConfirmDialog() {
    private val viewModel: MultiAccountViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the base class dialog when there is no host activity.
        val hostActivity = activity
        if (hostActivity != null) {
            val builder = AlertDialog.Builder(hostActivity, 0x7F150000)
            builder.setTitle(getTitle())
            builder.setMessage(getMessage())
            // Both buttons and cancel only dismiss. There is no neutral button, and outside taps
            // still cancel.
            builder.setPositiveButton(0x7F140080) { _, _ -> dialog?.dismiss() }
            builder.setNegativeButton(android.R.string.no) { _, _ -> dialog?.dismiss() }
            builder.setOnCancelListener { dialog?.dismiss() }
            return builder.create()
        }
        return super.onCreateDialog(savedInstanceState)
    }
}
