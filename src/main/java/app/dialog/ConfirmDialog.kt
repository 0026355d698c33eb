/*
 * Builds a two-button confirmation alert from fixed string resources. Each button click goes to
 * its own listener object, and both listeners are bound to this fragment. When no activity is
 * attached, the base class builds the dialog instead.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import jp.torretro.portal.R

class ConfirmDialog @JvmOverloads constructor(
    val onConfirm: () -> Unit = {}
) : BaseHiltSettingsFragment() {
    companion object {
        const val DEFAULT_ARGS_KEY_UNUSED_ZERO = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            AlertDialog.Builder(it, R.style.Theme_Portal_AlertDialog).apply {
                setTitle(R.string.settings_withdrawn_dialog_title)
                setMessage(R.string.settings_withdrawn_dialog_message)
                setPositiveButton(
                    R.string.ok,
                    ActionClickListener(this@ConfirmDialog, 1)
                )
                setNegativeButton(
                    R.string.cancel,
                    DialogButtonClickListener(this@ConfirmDialog, 1)
                )
            }.create().apply {
                // Touching outside cancels the dialog, so neither button listener runs in that
                // case.
                setCanceledOnTouchOutside(true)
            }
        } ?: super.onCreateDialog(null)
    }
}
