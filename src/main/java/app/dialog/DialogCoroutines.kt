@file:JvmName("DialogCoroutines")

package app.dialog

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.launch.LaunchViewModel
import app.launch.NavigateEmergencySuspend
import app.launch.PlayStoreIntentSuspend
import app.ui.login.LoginViewModel
import app.ui.login.onAppInfoEvent
import app.ui.login.onWebLinkLabelClicked
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.portal.presentation.home.HomeViewModel
import app.home.callbacks.noticeHomeDialogToMenuSelect
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import multiaccount.MultiAccountViewModel
import multiaccount.deleteInvalidAccount

/*
 * The dialogs' Java click listeners start their view-model work through these functions: each
 * launches one suspend function in the view model's scope (so it outlives the dialog) and returns
 * at once.
 */

/** Sends the store intent (ForceUpdate/LatestUpdate dialogs). */
fun openPlayStore(viewModel: LaunchViewModel, intent: Intent): Job =
    viewModel.viewModelScope.launch { viewModel.PlayStoreIntentSuspend(intent) }

/** Opens the emergency screen with the message's URL (UrlConfirmDialog). */
fun openEmergency(viewModel: LaunchViewModel, url: String): Job =
    viewModel.viewModelScope.launch { viewModel.NavigateEmergencySuspend(url) }

/** Opens a Kaisatsu error's hint link (PortalErrorDialog). */
fun openWebLink(viewModel: LoginViewModel, url: String): Job =
    viewModel.viewModelScope.launch { viewModel.onWebLinkLabelClicked(url) }

/** Opens the app-info screen from the login FAB (LoginFragment). */
fun openAppInfo(viewModel: LoginViewModel): Job =
    viewModel.viewModelScope.launch { viewModel.onAppInfoEvent() }

/** Deletes an account that can no longer log in (AccountDialog). */
fun deleteInvalidAccount(viewModel: MultiAccountViewModel, account: AccountEntity): Job =
    viewModel.viewModelScope.launch { viewModel.deleteInvalidAccount(account) }

/** Opens the notice's URL in home (HomeUserDialog); the bundle holds key_url and key_url_title. */
fun selectNoticeMenu(viewModel: HomeViewModel, bundle: Bundle): Job =
    viewModel.viewModelScope.launch { viewModel.noticeHomeDialogToMenuSelect(bundle) }
