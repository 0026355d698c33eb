/*
 * Shows a confirmation alert with one yes button and no cancel on outside touch. The
 * activity-scoped LaunchViewModel is shared with the hosting activity.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import jp.torretro.portal.R
import app.launch.LaunchViewModel

class SimpleConfirmDialog : HiltDialogFragmentA() {

    /**
     * activityViewModels returns the same instance as the activity, resolved lazily on first
     * access.
     */
    val viewModel: LaunchViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let { activity ->
            val theme = R.style.ReleaseNoticeDialog
            AlertDialog.Builder(
                activity,
                theme
            ).apply {
                setTitle(title)
                setMessage(message)
                setPositiveButton(
                    android.R.string.yes,
                    ActionClickListener(this@SimpleConfirmDialog, 0)
                )
                // Back is handed to ActivityFinishKeyListener with the activity, not with this
                // dialog.
                setOnKeyListener(ActivityFinishKeyListener(activity))
            }.create().apply {
                // Outside touches leave the dialog open, so it closes through the button or the
                // key listener.
                setCanceledOnTouchOutside(false)
            }
        } ?: super.onCreateDialog(savedInstanceState)
    }
}
