package settings

import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.verification.GetVersionsUseCase
import jp.torretro.portal.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * App info: the rows under the header, each a (title string id, value) pair: the API version, the
 * system WebView's version, the OS version and the user id of each signed-in account.
 */
class SettingsInfoViewModel(
    private val getAccountListUseCase: GetAccountListUseCase,
    private val packageManager: PackageManager,
    private val getVersionsUseCase: GetVersionsUseCase,
) : ViewModel() {

    data class UiState(val items: List<Pair<Int, String>> = emptyList())

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /** Loads the rows (once per view model). */
    fun observe() {
        if (mutableUiState.value.items.isNotEmpty()) return
        viewModelScope.launch {
            val items = mutableListOf<Pair<Int, String>>()
            (getVersionsUseCase(Unit) as? GetVersionsUseCase.VersionsResult.Success)?.let {
                items += R.string.app_info_api_version to it.apiVersion
            }
            items += R.string.app_info_webview_version to webViewVersion()
            items += R.string.app_info_os_version to "Android ${Build.VERSION.RELEASE}"
            (getAccountListUseCase(Unit) as? GetAccountListUseCase.UseCaseResult.Success)?.data?.accountList?.forEach {
                items += R.string.app_info_user_id to it.statusesEntity.userName
            }
            mutableUiState.value = UiState(items)
        }
    }

    /** The version of the system WebView package, or "-" when there is none. */
    private fun webViewVersion(): String = runCatching {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(WEBVIEW_PACKAGE, 0).versionName
    }.getOrNull() ?: "-"

    private companion object {
        const val WEBVIEW_PACKAGE = "com.google.android.webview"
    }
}
