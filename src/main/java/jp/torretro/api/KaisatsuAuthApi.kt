/*
 * Retrofit service for sign-in with Google, Microsoft or an access token, token extension, logout
 * and status checks. Unlike PortalApi, its paths have no leading slash, so Retrofit appends them
 * to the base URL's path instead of the host root.
 */
package jp.torretro.api

import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2

import jp.torretro.api.model.AccessTokensExtendResponse
import jp.torretro.api.model.BackUrlItem
import jp.torretro.api.model.IdTokenItem
import jp.torretro.api.model.LoginStatusResponse
import jp.torretro.api.model.LoginWithAccessTokenResponse
import jp.torretro.api.model.StatusesResponse

interface KaisatsuAuthApi {

    @o_2("v1/login/with_google")
    suspend fun loginWithGoogle(@a_2 tokenItem: IdTokenItem): LoginStatusResponse

    @o_2("v1/login/with_microsoft")
    suspend fun loginWithMicrosoft(@a_2 tokenItem: IdTokenItem): LoginStatusResponse

    @o_2("v1/login/with_access_token")
    suspend fun loginWithAccessToken(@a_2 backUrlItem: BackUrlItem): LoginWithAccessTokenResponse

    /**
     * Sent as a POST with a header asking the server to treat it as PATCH. SkipAuthorization makes
     * AuthInterceptor leave the caller's Authorization value in place rather than overwrite it
     * with the stored token.
     */
    @k_2("X-HTTP-Method-Override: PATCH")
    @o_2("v1/my/access_tokens/extend")
    @AuthInterceptor.SkipAuthorization
    suspend fun accessTokensExtend(@i_2("Authorization") accessToken: String): AccessTokensExtendResponse

    /**
     * Sent as a POST asking for DELETE; it has no SkipAuthorization, so AuthInterceptor attaches
     * the stored token.
     */
    @k_2("X-HTTP-Method-Override: DELETE")
    @o_2("v1/logout")
    suspend fun logout(): LoginStatusResponse

    @f_2("v1/my/statuses")
    suspend fun statuses(): StatusesResponse
}
