/*
 * Shows a release notice with one button, and closing it through dismiss stores the notice date
 * for the current user. The user id comes from the arguments in onCreate. It is read back in
 * dismiss to build a per-user preference key.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import jp.torretro.portal.R
import app.push.PushPrefs

class ReleaseNoticeDialog : HiltDialogFragmentG() {

    /**
     * This stays null when the argument is missing, and dismiss then writes nothing.
     */
    private var hashUserId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            hashUserId = getString("key_hash_user_id")
        }
    }

    override fun dismiss() {
        super.dismiss()
        hashUserId?.let { key ->
            val date = modifiedAt
            PushPrefs.prefs.edit {
                // The pref key is suffixed with the first 16 characters of this id, so each user
                // keeps a separate release date.
                val user = key.substring(PushPrefs.notificationIdRange)
                putString("key_notice_release_date$user", date).apply()
            }
        }
    }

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
                    CloseDialogClickListener(this@ReleaseNoticeDialog)
                )
                // The back key is handled by CloseOnBackKeyListener with this dialog.
                setOnKeyListener(CloseOnBackKeyListener(this@ReleaseNoticeDialog))
            }.create().apply {
                // Touches outside the dialog leave it open.
                setCanceledOnTouchOutside(false)
            }
        } ?: super.onCreateDialog(savedInstanceState)
    }
}
