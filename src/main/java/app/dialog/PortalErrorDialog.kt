/*
 * Shows an alert dialog for a PortalError. A factory stores the error, and optionally ready-made
 * contents, in the fragment's arguments. onCreateDialog reads them back and, when no contents were
 * passed, maps the error through the injected mapper to a title and message. It then picks button
 * titles and events by error subtype. The resulting DialogContents are handed to three button
 * listeners and a key listener, each built with this fragment. Sign-out goes through the
 * activity-scoped MultiAccountViewModel, so it acts on state shared with the host activity rather
 * than on this dialog alone.
 */
package app.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.tracking.ErrorMessageMapper
import app.ui.login.LoginViewModel
import jp.torretro.portal.R
import jp.torretro.model.domain.base.ErrorType
import jp.torretro.model.domain.base.PortalError
import multiaccount.MultiAccountViewModel
import java.io.Serializable
import javax.inject.Inject

/**
 * The retry and dismiss lambdas live only on this instance, unlike the error and contents kept in
 * the arguments.
 */
class PortalErrorDialog(
    val retryAction: (() -> Unit)?,
    val dismissAction: (() -> Unit)?
) : BaseInjectableScreenFragment() {

    /**
     * AndroidX recreates fragments through a no-argument constructor, so a recreated dialog gets
     * empty but non-null lambdas; a non-null retryAction then picks the retry label.
     */
    constructor() : this({}, {})

    /**
     * Both creation paths end here, so arguments are always set before the fragment is shown.
     */
    object PortalErrorDialogFactory {
        fun create(
            portalError: PortalError?,
            dialogContents: DialogContents? = null,
            retryAction: (() -> Unit)? = null,
            dismissAction: (() -> Unit)? = null
        ): PortalErrorDialog {
            // Only the error and contents go into arguments, so they survive recreation while the
            // lambdas do not. A null error shows as UnknownError.
            val arguments = Bundle().apply {
                putSerializable(KEY_PORTAL_ERROR, portalError)
                // Contents are stored only when given; their absence is what sends onCreateDialog
                // down the mapping path.
                if (dialogContents != null) {
                    putSerializable(KEY_DIALOG_CONTENTS, dialogContents)
                }
            }
            return PortalErrorDialog(retryAction, dismissAction).apply {
                this.arguments = arguments
            }
        }
    }

    /**
     * Must be injected before onCreateDialog takes the mapping path, since reading an
     * uninitialised lateinit throws.
     */
    @Inject
    lateinit var portalErrorMessage: ErrorMessageMapper

    val portalViewModel: MultiAccountViewModel by activityViewModels()
    val dialogViewModel: LoginViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // From API 33 the typed getSerializable overload is used; older versions fall back to the
        // deprecated untyped call with a cast.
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
            val errorMessage = portalErrorMessage.mapError(portalError)

            // The label reads "retry" only when the caller supplied a retryAction; for example, a
            // Timeout without retryAction still shows OK.
            val retryText =
                if (retryAction != null) getString(R.string.common_retry) else getString(R.string.common_ok)
            val defaultOkText = getString(R.string.common_ok)

            // The base contents have an OK button and no events; each branch below returns a copy
            // with its own button titles and events.
            DialogContents(
                title = errorMessage.title,
                message = errorMessage.message,
                positiveButtonTitle = defaultOkText
            ).let {
                when (portalError) {
                    is PortalError.ApiError, is PortalError.GeneralError -> {
                        it
                    }

                    is PortalError.KaisatsuApiError -> {
                        // This is an empty string when the error carries no hint link, and that
                        // empty string becomes the neutral button's title.
                        val hintLabel =
                            portalError.errorEntity.errors.hintLink?.label ?: ""

                        // OK signs out when the error forces a logout; the hint link opens the
                        // link's URL and then does the same.
                        val signOutIfForced = ForceLogoutCallback(portalError, this)
                        val openHintLink = HintLinkCallback(portalError, this)
                        // The neutral event opens the hint link first and then runs the same
                        // forced-logout check as the OK button.
                        it.copy(
                            neutralButtonTitle = hintLabel,
                            positiveButtonEvent = signOutIfForced,
                            neutralButtonEvent = {
                                openHintLink()
                                signOutIfForced()
                            }
                        )
                    }

                    is PortalError.ServerError -> {
                        // The forceLogout flag is checked before errorType. For example, a
                        // GATEWAY_TIMEOUT with forceLogout true signs out instead of offering a
                        // retry.
                        if (portalError.apiForbiddenErrorType?.forceLogout == true) {
                            val okText = getString(R.string.common_ok)
                            it.copy(
                                positiveButtonTitle = okText,
                                positiveButtonEvent = ::signOut
                            )
                        } else {
                            when (portalError.errorType) {
                                // A gateway timeout is treated like Timeout and Offline below: a
                                // retry or OK label with a dismiss callback.
                                ErrorType.GATEWAY_TIMEOUT -> {
                                    it.copy(
                                        positiveButtonTitle = retryText,
                                        positiveButtonEvent = DismissCallback(this)
                                    )
                                }

                                // Both auth failures sign out, which matches the forced-logout
                                // branch above.
                                ErrorType.UNAUTHORIZED, ErrorType.FORBIDDEN -> {
                                    val okText = getString(R.string.common_ok)
                                    it.copy(
                                        positiveButtonTitle = okText,
                                        positiveButtonEvent = ::signOut
                                    )
                                }

                                else -> {
                                    // Any other server error gets an OK button with no event
                                    // attached.
                                    val okText = getString(R.string.common_ok)
                                    it.copy(
                                        positiveButtonTitle = okText,
                                        positiveButtonEvent = null
                                    )
                                }
                            }
                        }
                    }

                    is PortalError.Timeout, is PortalError.Offline -> {
                        it.copy(
                            positiveButtonTitle = retryText,
                            positiveButtonEvent = DismissCallback(this)
                        )
                    }

                    else -> it
                }
            }
        }

        // If the fragment has no activity, the base dialog is returned, and none of the computed
        // contents are shown.
        return activity?.let {
            AlertDialog.Builder(it, R.style.ClassiSTM_AlertDialog)
                .setTitle(dialogContents.title)
                .setMessage(dialogContents.message)
                .setPositiveButton(dialogContents.positiveButtonTitle, PrimaryClickListener(this, dialogContents))
                .setNeutralButton(dialogContents.neutralButtonTitle, SecondaryClickListener(this, dialogContents))
                .setNegativeButton(dialogContents.negativeButtonTitle, TertiaryClickListener(this, dialogContents))
                // Back runs dismissAction and dismisses. Pressing a button dismisses without it.
                .setOnKeyListener(DialogKeyListener(this))
                .create().apply {
                    // Touching outside does not close the dialog, so it ends only through its
                    // buttons or the key listener.
                    setCanceledOnTouchOutside(false)
                }
        } ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * Sign-out after a server error that ends the session: the accounts are refreshed, which
     * drops the account the server refused.
     */
    private fun signOut() {
        portalViewModel.launchRefresh(true)
    }

    /**
     * The button events are lambdas, which can't be serialized: they are left out when the arguments
     * are saved, so after recreation each button only closes the dialog.
     */
    data class DialogContents(
        val title: String,
        val message: String,
        val positiveButtonTitle: String,
        val neutralButtonTitle: String = "",
        val negativeButtonTitle: String = "",
        @Transient
        val positiveButtonEvent: (() -> Unit)? = null,
        @Transient
        val neutralButtonEvent: (() -> Unit)? = null,
        @Transient
        val negativeButtonEvent: (() -> Unit)? = null,
    ) : Serializable

    companion object {
        /**
         * This key and KEY_DIALOG_CONTENTS are shared by the factory, which writes the arguments,
         * and onCreateDialog, which reads them back; they must stay equal on both sides.
         */
        const val KEY_PORTAL_ERROR = "key_portal_error"

        /** The error dialog for an ErrorDialog event (retry: the event's retryEvent). */
        fun newInstance(
            portalError: PortalError?,
            dialogContents: DialogContents? = null,
            retryAction: (() -> Unit)? = null,
            dismissAction: (() -> Unit)? = null
        ): PortalErrorDialog =
            PortalErrorDialogFactory.create(portalError, dialogContents, retryAction, dismissAction)

        const val KEY_DIALOG_CONTENTS = "key_dialog_contents"
    }
}
