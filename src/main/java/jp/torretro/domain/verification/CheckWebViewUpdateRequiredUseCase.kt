/*
 * Decides whether the installed WebView provider needs updating. execute fetches a required major
 * version from the portal login repository and compares it with the major version of the installed
 * WebView package, then maps the package name to an update type. Any repository result other than
 * success gives NONE instead of an error. The package info is read from the repository twice, once
 * for each field of the pair.
 */
package jp.torretro.domain.verification

import java.util.regex.Matcher
import java.util.regex.Pattern

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.verification.WebViewUpdateType
import jp.torretro.model.repository.PortalLoginRepository

class CheckWebViewUpdateRequiredUseCase(
    private val portalLoginRepository: PortalLoginRepository,
) : UseCase<Unit>() {

    sealed class WebViewUpdateResult : UseCase.PortalResult {
        data class Success(val data: WebViewUpdateType) : WebViewUpdateResult()
    }

    // Compares the first number in the version name (the major version) against the required version
    private fun checkUpdateRequired(requiredVersion: Int, version: String): Boolean {
        val pattern = Pattern.compile("\\d+")
        val matcher: Matcher = pattern.matcher(version)
        // find(0) resets the matcher and searches from the start. A version with no digits returns
        // false, and a digit run too long for Int becomes null at toIntOrNull and also returns
        // false.
        val firstVersionStr = when (matcher.find(0)) {
            true -> matcher.group()
            else -> return false
        }.toIntOrNull()
        firstVersionStr ?: return false
        // With version "119.0.6045.163" and a required version of 120, 119 < 120 gives true; a
        // major version equal to the required one gives false.
        return firstVersionStr < requiredVersion
    }

    private fun checkWebViewUpdateRequired(
        requiredVersion: Int,
        versionName: String,
        packageName: String,
    ): WebViewUpdateType {
        val isUpdateRequiredWebViewVersion = checkUpdateRequired(
            requiredVersion = requiredVersion,
            version = versionName,
        )
        // The Chrome package maps to CHROME_UPDATE, and both WebView packages map to
        // GOOGLE_WEB_VIEW_UPDATE, so WEB_VIEW_UPDATE is never returned here; any other package
        // gives NONE whatever its version.
        return when {
            packageName == WebViewUpdateType.CHROME_UPDATE.packageName -> when (isUpdateRequiredWebViewVersion) {
                true -> WebViewUpdateType.CHROME_UPDATE
                else -> WebViewUpdateType.NONE
            }
            packageName == WebViewUpdateType.GOOGLE_WEB_VIEW_UPDATE.packageName ||
                    packageName == WebViewUpdateType.WEB_VIEW_UPDATE.packageName ->
                when (isUpdateRequiredWebViewVersion) {
                    true -> WebViewUpdateType.GOOGLE_WEB_VIEW_UPDATE
                    else -> WebViewUpdateType.NONE
                }
            else -> WebViewUpdateType.NONE
        }
    }

    override suspend fun execute(parameters: Unit): UseCase.PortalResult {
        val result = portalLoginRepository.fetchWebViewRequiredVersion()
        // Non-success results fall back to NONE, so callers always receive a Success.
        return when (result) {
            is DataResult.Success -> WebViewUpdateResult.Success(
                checkWebViewUpdateRequired(
                    requiredVersion = result.data.toInt(),
                    versionName = portalLoginRepository.getWebViewPackageInfo().first,
                    packageName = portalLoginRepository.getWebViewPackageInfo().second,
                ),
            )
            else -> WebViewUpdateResult.Success(data = WebViewUpdateType.NONE)
        }
    }
}
