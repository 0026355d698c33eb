package app.launch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventHub
import app.event.UiEventChannel
import app.push.PushPrefs
import app.tracking.AnalyticsTracker
import app.tracking.DeviceType
import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.auth.AuthoriseLoginUseCase
import jp.torretro.domain.auth.FetchAndActivateRemoteConfigUseCase
import jp.torretro.domain.auth.LoginUseCase
import jp.torretro.domain.auth.RemoveCookieUseCase
import jp.torretro.domain.profile.FetchRemoteConfigUseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.domain.verification.CheckAppVersionUseCase
import jp.torretro.domain.verification.CheckEmergencyMessageUseCase
import jp.torretro.model.di.IO
import jp.torretro.portal.model.type.LoginType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * The launch screen's checks: version, remote config, emergency message, statuses and profile, then
 * the routing to the account list, the walkthrough or login. Built by ViewModelFactoryImpl (id 5).
 */
class LaunchViewModel internal constructor(internal val checkEmergencyMessageUseCase: CheckEmergencyMessageUseCase, internal val checkAppVersionUseCase: CheckAppVersionUseCase, internal val authoriseLoginUseCase: AuthoriseLoginUseCase, internal val fetchAndActivateRemoteConfigUseCase: FetchAndActivateRemoteConfigUseCase, internal val fetchUserProfileUseCase: FetchUserProfileUseCase, internal val fetchRemoteConfigUseCase: FetchRemoteConfigUseCase, internal val loginUseCase: LoginUseCase, internal val getAccountListUseCase: GetAccountListUseCase, internal val removeCookieUseCase: RemoveCookieUseCase, internal val analyticsTracker: AnalyticsTracker, internal val logger: DeviceType, val eventDispatcher: UiEventChannel, val eventHub: EventHub, @IO internal val ioDispatcher: CoroutineDispatcher) : ViewModel() {

  /** The launch screen's own events (AccountSwitchAction, AccountSaveAction), collected by launchStateSubscriber. */
  val events = eventHub.events

  init {
    // A new view model belongs to a new activity, whose launch has not been checked yet.
    accountsAvailable = null
  }

  /**
   * Fire-and-forget: the check runs in viewModelScope and is cancelled when the view model is
   * cleared.
   */
  fun launchInitialCheck() {
    viewModelScope.launch { InitialCheckCoroutine() }
    return
  }

  /**
   * Each call starts a new check without cancelling one already running.
   */
  fun launchCheckVersion() {
    viewModelScope.launch { CheckVersionSuspend() }
    return
  }

  /** The retry of the remote-config step: runs the version check again. */
  fun checkVersion() = launchCheckVersion()

  /**
   * The retry of the version check: fetches and activates Remote Config again, then checks the
   * version.
   */
  fun fetchRemoteConfig() {
    viewModelScope.launch {
      fetchAndActivateRemoteConfigUseCase(Unit)
      CheckVersionSuspend()
    }
  }

  /** The retry of the statuses and profile steps: runs the check again from the statuses. */
  fun fetchStatuses() {
    viewModelScope.launch { ContinueLaunchSuspend() }
  }

  /** Goes on after the emergency message (UrlConfirmDialog "yes" when the app may launch). */
  fun continueLaunch() = fetchStatuses()

  /**
   * Routes onwards: a fresh login is saved as an account first; otherwise stored accounts open the
   * account list and no accounts open the walkthrough (first start) or login.
   */
  fun navigateNext() {
    viewModelScope.launch { NavigateNextSuspend() }
  }

  /** Starts the whole launch check again, from the version check. */
  fun retry() = launchCheckVersion()

  /** True when at least one account is stored. */
  suspend fun hasAccountList(): Boolean = hasAccounts(this)

  /** The walkthrough on the first start, the login page afterwards. */
  internal fun loginTypeForStart(): LoginType =
    if (PushPrefs.isFirstStart()) LoginType.LAUNCH_TO_WALKTHROUGH else LoginType.LAUNCH_TO_LOGIN

  companion object {
    /**
     * The state of the launch check: null = not done yet (the launch screen starts the version
     * check), true = passed (the launch screen routes onwards), false = ended where the app may
     * not go on (the launch screen closes the activity).
     */
    var accountsAvailable: Boolean? = null
      internal set

    /**
     * Launches in the given view model's scope, so the retry ends when that view model is cleared.
     */
    @JvmStatic
    fun launchRetryCheckVersion(viewModel: LaunchViewModel) {
      viewModel.viewModelScope.launch(block = { RetryCheckVersion(viewModel) })
      return
    }

    /**
     * True only for a non-null, non-empty account list; null data, a null list or the use case's
     * NotFoundError (no list stored) count as no accounts.
     */
    suspend fun hasAccounts(viewModel: LaunchViewModel): Boolean {
      val result = viewModel.getAccountListUseCase(Unit)
      val success = result as? GetAccountListUseCase.UseCaseResult.Success ?: return false
      val data = success.data
      val accountList = data?.accountList
      if (accountList == null || accountList.isEmpty()) return false
      return true
    }
  }
}
