package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.launch.LaunchViewModel

class ConfirmDialog2 : HiltDialogFragmentB() {
    val viewModel: LaunchViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a host activity there is no context for the builder, so the base class dialog is
        // used.
        val hostActivity = activity
        if (hostActivity != null) {
            val builder = AlertDialog.Builder(hostActivity, 0x7F150000)
            builder.setTitle(title)
            builder.setMessage(message)
            // Yes opens the store and finishes. No continues the launch. Later stores the
            // notice's date (so it is not shown again) and continues. Back continues too.
            builder.setPositiveButton(android.R.string.yes, OpenUrlClickListener2(this))
            builder.setNegativeButton(android.R.string.no, DismissClickListener(this))
            builder.setNeutralButton(0x7F14007E, IndexedClickListener(this, 1))
            builder.setOnKeyListener(BackKeyListener(this, 0))
            val dialog = builder.create()
            // Outside taps are ignored; back goes through the key listener.
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }
}
