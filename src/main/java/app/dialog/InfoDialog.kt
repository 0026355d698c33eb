/*
 * Shows a single-button information alert built from fixed string resources. The button click goes
 * to a listener object bound to this fragment. Without an attached activity, the base class builds
 * the dialog.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import jp.torretro.portal.R

class InfoDialog @JvmOverloads constructor(
    val onDismiss: () -> Unit = {}
) : BaseInjectableFragment() {
    companion object {
        const val DEFAULT_ARGS_KEY_UNUSED_ZERO = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            AlertDialog.Builder(it, R.style.Theme_Portal_AlertDialog).apply {
                setTitle(R.string.info_dialog_title)
                setMessage(R.string.info_dialog_message)
                setPositiveButton(
                    R.string.ok,
                    DialogButtonClickListener(this@InfoDialog, 0)
                )
            }.create().apply {
                // Tapping outside cancels the dialog without calling the button listener.
                setCanceledOnTouchOutside(true)
            }
        } ?: super.onCreateDialog(null)
    }
}
