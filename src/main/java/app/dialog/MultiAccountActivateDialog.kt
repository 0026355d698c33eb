/*
 * Shows a promotion with enable and cancel buttons. Any call to dismiss also writes false to the
 * multi-account promotion flag in PushPrefs.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import jp.torretro.portal.R
import app.push.PushPrefs

class MultiAccountActivateDialog(
    val onConfirm: () -> Unit = {}
) : HiltDialogFragmentE() {

    override fun dismiss() {
        // This runs only on explicit calls to dismiss, which the onDismissed path makes. The
        // dialog is closed first and the flag is written after.
        super.dismiss()
        // The core-ktx edit block applies the editor when the block finishes.
        PushPrefs.prefs.edit {
            putBoolean("key_activate_multi_account_pr_dialog", false).apply()
        }
    }

    /** Both buttons close the promotion through this (the enable button then runs onConfirm). */
    fun onDismissed() = dismiss()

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
                    R.string.dialog_button_enable,
                    ResetClickListener(this@MultiAccountActivateDialog)
                )
                setNegativeButton(
                    R.string.dialog_button_cancel,
                    ResetOnlyClickListener(this@MultiAccountActivateDialog)
                )
            }.create()
        } ?: super.onCreateDialog(savedInstanceState)
    }
}
