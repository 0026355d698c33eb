/*
 * Shows a confirmation alert with a yes button and, when url is a valid URL, a second button that
 * opens it. The isLaunch flag comes from the arguments, and the view model is shared with the
 * hosting activity.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.webkit.URLUtil
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import jp.torretro.portal.R
import app.launch.LaunchViewModel

class UrlConfirmDialog : BaseInjectablePanelFragment() {

    val viewModel: LaunchViewModel by activityViewModels()

    /**
     * This keeps its false default when there are no arguments, and getBoolean also returns false
     * for a missing key.
     */
    var isLaunch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            isLaunch = getBoolean("key_is_launch")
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
                    ExitOrHomeClickListener(this@UrlConfirmDialog)
                )
                // URLUtil.isValidUrl returns false for null or empty input, so in that case the
                // dialog shows only the yes button.
                if (URLUtil.isValidUrl(url)) {
                    setNegativeButton(
                        R.string.dialog_action_open_url,
                        LaunchActionClickListener(this@UrlConfirmDialog)
                    )
                }
                // Back is routed to the activity, not to this dialog.
                setOnKeyListener(ActivityBackKeyListener(activity))
            }.create().apply {
                // Outside touches leave the dialog open.
                setCanceledOnTouchOutside(false)
            }
        } ?: super.onCreateDialog(savedInstanceState)
    }
}
