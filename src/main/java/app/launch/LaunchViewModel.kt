package app.launch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventHub
import app.event.UiEventChannel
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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class LaunchViewModel(private val checkEmergencyMessageUseCase: CheckEmergencyMessageUseCase, private val checkAppVersionUseCase: CheckAppVersionUseCase, private val authoriseLoginUseCase: AuthoriseLoginUseCase, private val fetchAndActivateRemoteConfigUseCase: FetchAndActivateRemoteConfigUseCase, private val fetchUserProfileUseCase: FetchUserProfileUseCase, private val fetchRemoteConfigUseCase: FetchRemoteConfigUseCase, private val loginUseCase: LoginUseCase, private val getAccountListUseCase: GetAccountListUseCase, private val removeCookieUseCase: RemoveCookieUseCase, private val analyticsTracker: AnalyticsTracker, private val logger: DeviceType, private val eventDispatcher: UiEventChannel, private val eventHub: EventHub, @IO private val ioDispatcher: CoroutineDispatcher) : ViewModel() {
  val config = eventHub.config
  
  /**
   * Fire-and-forget: the check runs in viewModelScope and is cancelled when the view model is
   * cleared.
   */
  fun launchInitialCheck() {
    viewModelScope.launch(block = InitialCheckCoroutine(this))
    return
  }
  
  /**
   * Each call starts a new check without cancelling one already running.
   */
  fun launchCheckVersion() {
    viewModelScope.launch(block = CheckVersionSuspend(this))
    return
  }
  
  companion object {
    private var accountsAvailable: Boolean? = null
    
    /**
     * Launches in the given view model's scope, so the retry ends when that view model is cleared.
     */
    fun launchRetryCheckVersion(viewModel: LaunchViewModel) {
      viewModel.viewModelScope.launch(block = { RetryCheckVersion(viewModel) })
      return
    }
    
    /**
     * True only for a non-null, non-empty account list; null data or a null list counts as no
     * accounts.
     */
    suspend fun hasAccounts(viewModel: LaunchViewModel): Boolean {
      val result = viewModel.getAccountListUseCase(Unit)
      val success = result as GetAccountListUseCase.UseCaseResult.Success
      val data = success.data
      val accountList = data?.accountList
      if (accountList == null || accountList.isEmpty()) return false
      return true
    }
  }
}
