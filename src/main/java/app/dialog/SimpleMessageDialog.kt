/*
 * Shows a one-button message alert from fixed string resources and passes the button click to a
 * listener bound to this fragment. Without an attached activity, the base class builds the dialog.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import jp.torretro.portal.R

class SimpleMessageDialog @JvmOverloads constructor(
    val onOk: () -> Unit = {}
) : BaseInjectableDialogFragment() {
    companion object {
        const val DEFAULT_ARGS_KEY_UNUSED_ZERO = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            AlertDialog.Builder(it, R.style.Theme_Portal_AlertDialog).apply {
                setTitle(R.string.simple_message_dialog_title)
                setMessage(R.string.simple_message_dialog_message)
                setPositiveButton(
                    R.string.ok,
                    DialogClickListener(this@SimpleMessageDialog, 0)
                )
            }.create().apply {
                // Tapping outside does not dismiss the dialog, so it closes only through its
                // button or a back press, which still cancels it.
                setCanceledOnTouchOutside(false)
            }
        } ?: super.onCreateDialog(null)
    }
}
