package app.dialog

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.portal.bridge.EmergencyRequiredDialog
import app.portal.bridge.ErrorDialog
import app.portal.bridge.ForceUpdateDialog
import app.portal.bridge.LatestUpdateDialog
import app.portal.bridge.PermissionSettings
import app.portal.bridge.ReLoginRequiredDialog
import app.ui.StopwatchCommentEvent
import jp.torretro.portal.R

/*
 * The dialogs that app-wide UI events open. PortalMainActivity's collector of the UiEventChannel
 * hands each event to showDialogFor; an event that is not a dialog event is left to the caller.
 *
 *   ErrorDialog            -> PortalErrorDialog (retry = the event's retryEvent)
 *   PermissionSettings     -> PermissionRequestDialog (settings / close / next)
 *   ForceUpdateDialog      -> SimpleConfirmDialog (store, then finish; back finishes)
 *   LatestUpdateDialog     -> ConfirmDialog2 (store / no / later; all but store continue the launch)
 *   EmergencyRequiredDialog-> UrlConfirmDialog (yes: continue the launch or finish; open URL)
 *   ReLoginRequiredDialog  -> AccountDialog (log in again / later / delete the account)
 */

/** The tag under which the event dialogs are shown. */
const val EVENT_DIALOG_TAG = "event_dialog"

/** Shows the dialog for [event] and returns true, or returns false if it is no dialog event. */
fun FragmentActivity.showDialogFor(event: StopwatchCommentEvent): Boolean {
    val dialog = dialogFor(this, event) ?: return false
    dialog.show(supportFragmentManager, EVENT_DIALOG_TAG)
    return true
}

/** The dialog for [event], with its arguments; null when the event opens no dialog. */
fun dialogFor(context: Context, event: StopwatchCommentEvent): DialogFragment? = when (event) {
    is ErrorDialog -> PortalErrorDialog.newInstance(event.portalError, retryAction = event.retryEvent)

    is PermissionSettings -> {
        val isNotification = event.permission == Manifest.permission.POST_NOTIFICATIONS
        PermissionRequestDialog.newInstance(
            message = context.getString(
                if (isNotification) R.string.permission_request_message_notification
                else R.string.permission_request_message_storage
            ),
            requestPermission = event.permission,
            // The notification settings screen reads the package from EXTRA_APP_PACKAGE; the
            // others fall back to the app details screen.
            settingsAction = if (isNotification) Settings.ACTION_APP_NOTIFICATION_SETTINGS else null
        )
    }

    is ForceUpdateDialog -> SimpleConfirmDialog().withMessage(
        title = event.versionItem.forceUpdateTitle,
        message = event.versionItem.forceUpdateMessage,
        url = event.versionItem.storeUrl
    )

    is LatestUpdateDialog -> ConfirmDialog2().withMessage(
        title = event.versionItem.recommendUpdateTitle,
        message = event.versionItem.recommendUpdateMessage,
        url = event.versionItem.storeUrl,
        modifiedAt = event.versionItem.modifiedAt
    )

    is EmergencyRequiredDialog -> UrlConfirmDialog().withMessage(
        title = event.emergencyMessageEntity.title,
        message = event.emergencyMessageEntity.message,
        url = event.emergencyMessageEntity.url.orEmpty()
    ).apply {
        requireArguments().putBoolean("key_is_launch", event.emergencyMessageEntity.launch_app)
    }

    is ReLoginRequiredDialog -> AccountDialog().apply {
        arguments = Bundle().apply { putSerializable("key_account", event.accountEntity) }
    }

    else -> null
}

/** The logout confirmation (settings menu): yes logs out and refreshes the accounts. */
fun logoutConfirmDialog(context: Context): SimpleConfirmDialog2 = SimpleConfirmDialog2().withMessage(
    title = context.getString(R.string.logout_confirm_title),
    message = context.getString(R.string.logout_confirm_message)
)

/** Sets the arguments MessageDialog reads (key_title, key_message, key_url, key_modified_at). */
fun <T : DialogFragment> T.withMessage(
    title: String,
    message: String,
    url: String = "",
    modifiedAt: String = ""
): T = apply {
    arguments = Bundle().apply {
        putString("key_title", title)
        putString("key_message", message)
        putString("key_url", url)
        putString("key_modified_at", modifiedAt)
    }
}
