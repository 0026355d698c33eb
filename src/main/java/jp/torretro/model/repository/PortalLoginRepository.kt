/*
 * Contract for login. URL properties, the access-token setter and cookie removal are synchronous.
 * Logout, the access-token URL login, the Google and Microsoft token logins and the WebView
 * version fetch suspend and return DataResult.
 */
package jp.torretro.model.repository

import jp.torretro.model.domain.auth.LoginStatusEntity
import jp.torretro.model.domain.auth.LoginWithAccessTokenEntity
import jp.torretro.model.domain.base.DataResult

interface PortalLoginRepository {
    val loginUrl: String
    val continueLoginUrl: String
    val loginUrls: List<String>
    fun setAccessToken(accessToken: String)
    fun removeAllCookies()
    suspend fun logout(): DataResult<Boolean>
    suspend fun loginWithAccessToken(url: String): DataResult<LoginWithAccessTokenEntity>
    suspend fun loginWithGoogle(token: String): DataResult<LoginStatusEntity>
    suspend fun loginWithMicrosoft(token: String): DataResult<LoginStatusEntity>
    suspend fun fetchWebViewRequiredVersion(): DataResult<Int>
    /**
     * Synchronous, and returns an unwrapped pair of strings, unlike the DataResult-returning
     * suspend calls above it.
     */
    fun getWebViewPackageInfo(): Pair<String, String>
}
