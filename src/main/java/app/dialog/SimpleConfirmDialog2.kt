package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import multiaccount.MultiAccountViewModel

class SimpleConfirmDialog2 : HiltDialogFragmentC() {
    val viewModel: MultiAccountViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the base class dialog when there is no host activity.
        val hostActivity = activity
        if (hostActivity != null) {
            val builder = AlertDialog.Builder(hostActivity, 0x7F150000)
            builder.setTitle(title)
            builder.setMessage(message)
            // The positive button logs out (logs LOGOUT_COMPLETE, refreshes the accounts) and
            // dismisses. No and back only dismiss. Outside taps still cancel.
            builder.setPositiveButton(0x7F140080, ActionClickListener2(this, 1))
            builder.setNegativeButton(android.R.string.no, CloseClickListener(this))
            builder.setOnKeyListener(CloseKeyListener(this))
            return builder.create()
        }
        return super.onCreateDialog(savedInstanceState)
    }
}
