/*
 * Shows an alert that points the user to settings for a permission, with the permission name and
 * an optional settings action carried in the fragment arguments. newInstance packs these values,
 * onCreate unpacks them, and onCreateDialog builds the buttons. A third button is added only for
 * the notification permission. Every button and back-key event goes to a listener object bound to
 * this fragment.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import jp.torretro.portal.R
import jp.torretro.portal.presentation.MainViewModel

class PermissionRequestDialog : BaseHiltDialogFragment() {
    companion object {
        const val DEFAULT_ARGS_KEY_UNUSED_ZERO = 0

        /**
         * Create the dialog through this factory rather than the constructor, so the values
         * survive fragment recreation, when the system restores arguments but not fields.
         */
        fun newInstance(
            message: String?,
            requestPermission: String,
            settingsAction: String?
        ): PermissionRequestDialog {
            return PermissionRequestDialog().apply {
                arguments = Bundle().apply {
                    putString("key_message", message)
                    putString("key_request_permission", requestPermission)
                    putString("key_settings_action", settingsAction)
                }
            }
        }
    }

    val viewModel: MainViewModel by activityViewModels()

    lateinit var requestPermission: String
    var settingsAction: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // A missing key becomes an empty string, which simply makes the permission check below
            // fail.
            requestPermission = getString("key_request_permission").orEmpty()
            settingsAction = getString("key_settings_action")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let { fragmentActivity ->
            AlertDialog.Builder(fragmentActivity, R.style.Theme_Portal_AlertDialog).apply {
                setTitle(R.string.permission_request_dialog_title)
                setMessage(message)
                setPositiveButton(
                    R.string.permission_request_alert_button_settings,
                    OpenNotificationSettingsClickListener(this@PermissionRequestDialog, fragmentActivity)
                )
                setNegativeButton(
                    R.string.permission_request_alert_button_close,
                    ClosePanelClickListener(this@PermissionRequestDialog)
                )
                // Only the notification permission gets the extra next button; any other value,
                // including an empty string, shows two buttons.
                if (requestPermission == "android.permission.POST_NOTIFICATIONS") {
                    setNeutralButton(
                        R.string.permission_request_alert_button_next,
                        DialogClickListener(this@PermissionRequestDialog, 1)
                    )
                }
                // Back (on release) dismisses the dialog.
                setOnKeyListener(BackKeyDismissListener(this@PermissionRequestDialog))
            }.create()
        } ?: super.onCreateDialog(null)
    }
}
