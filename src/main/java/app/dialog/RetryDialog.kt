/*
 * Shows a non-cancelable error alert whose only button, labeled with the retry resource, goes to a
 * listener bound to this fragment and the activity. A back press is handed to a separate listener
 * given the activity.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import jp.torretro.portal.R
import jp.torretro.portal.presentation.MainViewModel

class RetryDialog : BaseHiltPrivacyFragment() {
    companion object {
        const val DEFAULT_ARGS_KEY_UNUSED_ZERO = 0
    }

    val viewModel: MainViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity throws when the fragment is not attached, unlike the other dialogs here,
        // which fall back to the base class dialog.
        val activity = requireActivity()
        return AlertDialog.Builder(activity, R.style.Theme_Portal_AlertDialog).apply {
            setTitle(title)
            setMessage(message)
            setCancelable(false)
            setPositiveButton(
                R.string.error_alert_button_retry,
                OpenUrlClickListener3(this@RetryDialog, activity)
            )
            // Because cancel is disabled, back presses reach only this listener, which receives
            // the activity rather than the fragment.
            setOnKeyListener(FinishOnBackKeyListener(activity))
        }.create().apply {
            setCanceledOnTouchOutside(false)
        }
    }
}
