package app.launch

import app.portal.bridge.EmergencyRequiredDialog
import app.push.EncryptedPrefsFactory
import jp.torretro.domain.verification.CheckEmergencyMessageUseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.profile.ProfileEntity
import jp.torretro.model.domain.profile.RestrictType

/**
 * The initial check after a passed version check: the portal's remote config, then the emergency
 * message, then statuses, profile and routing (ContinueLaunchSuspend).
 */
internal suspend fun LaunchViewModel.InitialCheckCoroutine() {
    // remote config, fetched and activated first (a failed fetch keeps the last active values);
    // on a read error a dialog retries from the version check
    fetchAndActivateRemoteConfigUseCase(Unit)
    if (!FetchRemoteConfigSuspend()) return

    // The emergency message stops the launch: UrlConfirmDialog opens its page
    // (NavigateEmergencySuspend) and goes on (continueLaunch) only when the message allows launching.
    val emergency = checkEmergencyMessageUseCase(Unit)
    if (emergency is CheckEmergencyMessageUseCase.EmergencyResult.HasEmergencyMessage) {
        eventDispatcher.send(EmergencyRequiredDialog(emergency.emergencyMessageEntity))
        return
    }
    // Nothing, or the message file could not be read: the launch goes on.
    ContinueLaunchSuspend()
}

/**
 * Statuses (auto-login with the stored access token) and the profile, when there is an account or
 * a fresh login to check; then the routing. A profile restricted to ALL ends the launch with the
 * forbidden dialog that FetchUserProfileSuspend sends.
 */
internal suspend fun LaunchViewModel.ContinueLaunchSuspend() {
    if (hasAccountList()) {
        FetchStatusesSuspend() ?: return
        val profile = FetchUserProfileSuspend() ?: return
        if (profile.isRestricted()) {
            LaunchViewModel.accountsAvailable = false
            return
        }
    }
    LaunchViewModel.accountsAvailable = true
    NavigateNextSuspend()
}

/**
 * A stored access token that no saved account holds comes from a login that just finished: its
 * account (statuses + profile) goes to the launch screen to be saved (AccountSaveAction). Otherwise
 * the next screen is chosen by the stored accounts.
 */
internal suspend fun LaunchViewModel.NavigateNextSuspend() {
    val token = storedAccessToken()
    if (token != null && !isSavedAccountToken(token)) {
        val statuses = FetchStatusesSuspend() ?: return
        val profile = FetchUserProfileSuspend() ?: return
        if (profile.isRestricted()) {
            LaunchViewModel.accountsAvailable = false
            return
        }
        eventHub.post(
            AccountSaveAction(
                AccountEntity(
                    userId = profile.userId,
                    hashUserId = profile.hashUserId,
                    statusesEntity = statuses,
                    accessToken = token,
                    isActive = true,
                    isCurrent = true,
                    disableExternalSiteFlag = profile.disableExternalSiteFlag,
                )
            )
        )
        return
    }
    NavigateToNextScreenSuspend(loginTypeForStart())
}

private fun ProfileEntity.isRestricted() = RestrictType.valueOfId(restrictType) == RestrictType.ALL

/** The access token the API sends (stored by login, cleared by DeleteProfileSuspend). */
internal fun storedAccessToken(): String? =
    EncryptedPrefsFactory.prefs?.getString("key_access_token", null)?.takeIf { it.isNotEmpty() }

private suspend fun LaunchViewModel.isSavedAccountToken(token: String): Boolean {
    val accounts = (getAccountListUseCase(Unit) as? jp.torretro.domain.account.GetAccountListUseCase.UseCaseResult.Success)
        ?.data?.accountList.orEmpty()
    return accounts.any { it.accessToken == token }
}
