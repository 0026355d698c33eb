package app.home.callbacks

import app.portal.FileDownloadEvent.RestrictDialog
import jp.torretro.domain.verification.CheckDomainUseCase
import jp.torretro.portal.presentation.home.HomeViewModel

/**
 * A menu outside the first-party ones: a restricted or phone-unsupported domain shows its dialog,
 * any other link is opened (in Custom Tabs) after the access-token login.
 */
suspend fun HomeViewModel.checkDomainContinuation(link: String) {
    when (val result = checkDomainUseCase.invoke(CheckDomainUseCase.RequestData(link))) {
        is CheckDomainUseCase.CheckDomainResult.Restricted -> uiEventSink.post(RestrictDialog(result.forceLogout))
        is CheckDomainUseCase.CheckDomainResult.MobileUnsupported -> uiEventSink.post(MobileUnsupportedDialog)
        else -> loginWithAccessToken(link)
    }
}
