package app.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.tracking.ErrorMessageMapper
import app.ui.login.LoginViewModel
import jp.torretro.model.domain.base.ErrorType
import jp.torretro.model.domain.base.PortalError
import multiaccount.MultiAccountViewModel
import java.io.Serializable
import javax.inject.Inject

class PortalErrorDialog(
    private val retryAction: (() -> Unit)?,
    private val dismissAction: (() -> Unit)?
) : BaseInjectableScreenFragment() {

    /**
     * The fragment framework recreates dialogs through this constructor, and the callbacks are not
     * kept in arguments. After recreation, retryAction is a no-op lambda rather than null, so the
     * retry label still shows but the button does nothing.
     */
    constructor() : this({}, {})

    object PortalErrorDialogFactory {
        fun create(
            portalError: PortalError,
            dialogContents: DialogContents? = null,
            retryAction: (() -> Unit)? = null,
            dismissAction: (() -> Unit)? = null
        ): PortalErrorDialog {
            // Only the error and contents go into arguments, so they survive recreation while the
            // lambdas do not.
            val arguments = Bundle().apply {
                putSerializable(KEY_PORTAL_ERROR, portalError)
                if (dialogContents != null) {
                    putSerializable(KEY_DIALOG_CONTENTS, dialogContents)
                }
            }
            return PortalErrorDialog(retryAction, dismissAction).apply {
                this.arguments = arguments
            }
        }
    }

    @Inject
    lateinit var portalErrorMessage: ErrorMessageMapper

    private val portalViewModel: MultiAccountViewModel by activityViewModels()
    /**
     * Scoped to this fragment, not shared with the activity.
     */
    private val dialogViewModel: LoginViewModel by viewModels { this }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // API 33 and newer use the typed lookup. A missing error falls back to UnknownError.
        val portalError = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(KEY_PORTAL_ERROR, PortalError::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(KEY_PORTAL_ERROR) as PortalError?
        }) ?: PortalError.UnknownError

        val dialogContents = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(KEY_DIALOG_CONTENTS, DialogContents::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(KEY_DIALOG_CONTENTS) as? DialogContents
        }) ?: run {
            // The error is resolved to text only when no explicit contents were supplied.
            val errorMessage = portalErrorMessage.resolve(portalError)

            // The retry label is used only when the caller passed a retry action; otherwise the
            // button reads OK.
            val retryText =
                if (retryAction != null) getString(R.string.common_retry) else getString(R.string.common_ok)
            val defaultOkText = getString(R.string.common_ok)

            // The default positive button has no event, so pressing it just dismisses.
            DialogContents(
                title = errorMessage.title,
                message = errorMessage.text,
                positiveButtonTitle = defaultOkText
            ).let {
                when (portalError) {
                    is PortalError.ApiError, is PortalError.GeneralError -> {
                        it
                    }

                    is PortalError.KaisatsuApiError -> {
                        // With no hint link, the empty label keeps the neutral button hidden.
                        val hintLabel =
                            portalError.errorEntity.errors.hintLink?.label ?: ""

                        it.copy(
                            neutralButtonTitle = hintLabel,
                            positiveButtonEvent = { dismissWithSignout(dialogViewModel) },
                            neutralButtonEvent = {
                                handleHintLink(portalError, dialogViewModel) {
                                    // The user is signed out after the hint link is handled.
                                    dismissWithSignout(dialogViewModel)
                                }
                            }
                        )
                    }

                    is PortalError.ServerError -> {
                        // A forced logout takes precedence over the error type and always signs
                        // out.
                        if (portalError.apiForbiddenErrorType?.forceLogout == true) {
                            val okText = getString(R.string.common_ok)
                            it.copy(
                                positiveButtonTitle = okText,
                                positiveButtonEvent = { dismissWithSignout(dialogViewModel) }
                            )
                        } else {
                            when (portalError.errorType) {
                                ErrorType.GATEWAY_TIMEOUT -> {
                                    it.copy(
                                        positiveButtonTitle = retryText,
                                        positiveButtonEvent = { retryAction?.invoke() }
                                    )
                                }

                                ErrorType.UNAUTHORIZED, ErrorType.FORBIDDEN -> {
                                    val okText = getString(R.string.common_ok)
                                    it.copy(
                                        positiveButtonTitle = okText,
                                        positiveButtonEvent = { dismissWithSignout(dialogViewModel) }
                                    )
                                }

                                else -> {
                                    val okText = getString(R.string.common_ok)
                                    it.copy(
                                        positiveButtonTitle = okText,
                                        positiveButtonEvent = {
                                            dismissWithSignout(
                                                dialogViewModel
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }

                    is PortalError.Timeout, is PortalError.Offline -> {
                        it.copy(
                            positiveButtonTitle = retryText,
                            positiveButtonEvent = { retryAction?.invoke() }
                        )
                    }

                    else -> it
                }
            }
        }

        // Without an attached activity, a plain Dialog with no content is returned.
        return activity?.let {
            AlertDialog.Builder(it, R.style.ClassiSTM_AlertDialog)
                .setTitle(dialogContents.title)
                .setMessage(dialogContents.message)
                .setPositiveButton(dialogContents.positiveButtonTitle) { _, _ ->
                    dialogContents.positiveButtonEvent?.invoke()
                }
                .setNeutralButton(dialogContents.neutralButtonTitle) { _, _ ->
                    dialogContents.neutralButtonEvent?.invoke()
                }
                .setNegativeButton(dialogContents.negativeButtonTitle) { _, _ ->
                    dialogContents.negativeButtonEvent?.invoke()
                }
                .setOnCancelListener {
                    // Runs only on cancel (back press). Pressing a button dismisses without
                    // cancelling, so dismissAction is skipped then.
                    dismissAction?.invoke()
                }
                .create().apply {
                    // Outside touches are ignored, so back press is the only way to cancel.
                    setCanceledOnTouchOutside(false)
                }
        } ?: super.onCreateDialog(savedInstanceState)
    }

    data class DialogContents(
        val title: String,
        val message: String,
        val positiveButtonTitle: String,
        val neutralButtonTitle: String = "",
        val negativeButtonTitle: String = "",
        val positiveButtonEvent: (() -> Unit)? = null,
        val neutralButtonEvent: (() -> Unit)? = null,
        val negativeButtonEvent: (() -> Unit)? = null,
    ) : Serializable

    companion object {
        const val KEY_PORTAL_ERROR = "key_portal_error"
        const val KEY_DIALOG_CONTENTS = "key_dialog_contents"
    }
}
