/*
 * Shows an alert with one OK button; a force-logout flag from newInstance decides how that button
 * behaves. The view model is activity-scoped, so the dialog shares one instance with the hosting
 * activity and its other fragments.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import jp.torretro.portal.R
import multiaccount.MultiAccountViewModel

class ForceLogoutDialog : HiltDialogFragmentF() {

    companion object Factory {
        /**
         * A null title or message is stored as null. The flag always gets a value.
         */
        fun newInstance(title: String?, message: String?, forceLogout: Boolean): ForceLogoutDialog {
            val dialog = ForceLogoutDialog()
            val bundle = Bundle()
            bundle.putString("key_title", title)
            bundle.putString("key_message", message)
            bundle.putBoolean("key_force_logout", forceLogout)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * activityViewModels resolves the view model lazily on first access, so it must not be read
     * before the fragment is attached.
     */
    val viewModel: MultiAccountViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The exception is thrown only when arguments is null. A bundle without the key returns
        // false, because getBoolean defaults to false.
        val forceLogout = arguments?.getBoolean("key_force_logout") ?: throw IllegalArgumentException("invalid key")
        return activity?.let { activity ->
            val theme = R.style.ReleaseNoticeDialog
            AlertDialog.Builder(
                activity,
                theme
            ).apply {
                setTitle(title)
                setMessage(message)
                setPositiveButton(
                    R.string.dialog_button_ok,
                    ToggleDismissClickListener(forceLogout, this@ForceLogoutDialog)
                )
                // Back goes through DismissOnBackKeyListener, which dismisses without clearing the
                // force-logout request.
                setOnKeyListener(DismissOnBackKeyListener(this@ForceLogoutDialog))
            }.create()
        } ?: super.onCreateDialog(savedInstanceState)
    }
}
