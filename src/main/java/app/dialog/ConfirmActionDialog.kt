/*
 * Builds a themed alert dialog with the title and message and a single positive button whose label
 * is buttonTitle. When no activity is attached, the base class builds the dialog instead.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import jp.torretro.portal.R

class ConfirmActionDialog(
    val onConfirm: () -> Unit = {}
) : BaseInjectableListFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let { activity ->
            val positiveText = buttonTitle.ifEmpty { getString(R.string.dialog_button_ok) }
            val theme = R.style.ReleaseNoticeDialog
            AlertDialog.Builder(
                activity,
                theme
            ).apply {
                setTitle(title)
                setMessage(message)
                // Only the positive button calls onConfirm, right after the dialog dismisses
                // itself.
                setPositiveButton(
                    positiveText,
                    CloseDialogClickListener2(this@ConfirmActionDialog)
                )
            }.create()
        } ?: super.onCreateDialog(savedInstanceState)
    }
}
