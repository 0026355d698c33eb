/*
 * Wraps the Kaisatsu auth API, remote config, cookie store and encrypted preferences behind the
 * login repository interface. Each suspend call switches to the injected IO dispatcher and runs
 * one request inside a try block. It wraps the outcome in DataResult, so callers get Success or
 * Failure instead of a thrown exception. On failure, parseApiError is tried first to turn a 400 or
 * 404 body into a KaisatsuApiError, and any other error falls back to toPortalError.
 */
package repository

import android.content.Context
import android.content.pm.PackageInfo
import androidx.core.content.edit
import com.squareup.moshi.Moshi
import cookie.CookieRemovalCallback
import cookie.CookieStore
import jp.torretro.api.KaisatsuAuthApi
import jp.torretro.api.model.BackUrlItem
import jp.torretro.api.model.IdTokenItem
import jp.torretro.api.model.KaisatsuErrorResponse
import jp.torretro.model.di.IO
import jp.torretro.model.domain.auth.LoginStatusEntity
import jp.torretro.model.domain.auth.LoginWithAccessTokenEntity
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.base.KaisatsuErrorEntity
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.repository.PortalLoginRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mapper.toEntity
import app.push.EncryptedPrefsFactory
import jp.torretro.portal.R
import repository.PortalRepositoryBase.ErrorMapper.toPortalError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigSource
import retrofit2.HttpException

//
// 認証系のRepositoryの実装
//
class LoginRepositoryImpl(
    private val packageInfo: PackageInfo?,
    private val kaisatsuAuthApi: KaisatsuAuthApi,
    private val remoteConfig: RemoteConfigSource,
    private val cookieStore: CookieStore,
    @IO private val ioDispatcher: CoroutineDispatcher,
    context: Context,
    override val moshi: Moshi
) : PortalLoginRepository, PortalRepositoryBase {
    /**
     * Built once at construction from the KAISATSU_BASE_URL resource plus "/identifier", so it
     * stays fixed for the life of this instance.
     */
    override val loginUrl: String =
        "${context.getString(R.string.KAISATSU_BASE_URL)}/identifier"
    /**
     * Read once from the KAISATSU_BASE_URLS array resource; the getter below copies it with
     * toList, so callers cannot change this array.
     */
    private val loginUrlArray: Array<String> = context.resources.getStringArray(R.array.KAISATSU_BASE_URLS)
    // 呼び出しごとに新しいリストを返す
    override val loginUrls: List<String>
        get() = loginUrlArray.toList()
    override val continueLoginUrl: String =
        "${context.getString(R.string.KAISATSU_BASE_URL)}/continue"

    /** ApiErrorの解析 */
    private fun parseApiError(e: Exception): Triple<Int, KaisatsuErrorEntity, Boolean>? {
        // Any exception that is not an HTTP error gives null, so the caller maps it with
        // toPortalError instead.
        if (e !is HttpException) return null
        // Only status 400 or 404 is expected to carry a Kaisatsu error body; other codes such as
        // 500 also give null.
        if (e.code() != 400 && e.code() != 404) return null

        // A missing body, or JSON that Moshi cannot read, also yields null, because the throw
        // inside runCatching becomes a failure that getOrNull drops.
        return e.response()?.errorBody()?.string()?.let {
            runCatching {
                // The triple holds the status code, the mapped entity and a 404 flag: a 404 gives
                // (404, entity, true), and a 400 gives (400, entity, false).
                val deserialized = moshi.adapter(KaisatsuErrorResponse::class.java).fromJson(it)?.let { error ->
                    Triple(e.code(), error.toEntity(), e.code() == 404)
                } ?: throw IllegalArgumentException("can not parse.")
                deserialized
            }
        }?.getOrNull()
    }

    /**
     * A null packageInfo or null fields become empty strings, so the pair holds the version name
     * first and the package name second.
     */
    override fun getWebViewPackageInfo(): Pair<String, String> {
        return Pair(
            packageInfo?.versionName.orEmpty(),
            packageInfo?.packageName.orEmpty()
        )
    }

    override suspend fun fetchWebViewRequiredVersion(): DataResult<Int> =
        withContext(ioDispatcher) {
            try {
                // The value is read as a string and parsed as an Int; a non-numeric value throws
                // NumberFormatException, which the catch below maps with toPortalError.
                val version = remoteConfig.getValue("web_view_required_version").asString().toInt()
                DataResult.Success(version)
            } catch (throwable: Throwable) {
                DataResult.Failure(toPortalError(throwable))
            }
        }

    override suspend fun loginWithAccessToken(backUrl: String): DataResult<LoginWithAccessTokenEntity> =
        withContext(ioDispatcher) {
            try {
                kaisatsuAuthApi.loginWithAccessToken(BackUrlItem(backUrl)).let { loginInfo ->
                    DataResult.Success(LoginWithAccessTokenEntity(loginInfo.success, loginInfo.data))
                }
            } catch (e: Exception) {
                // Only this call passes the 404 flag on to KaisatsuApiError; the other login and
                // logout calls use the entity and status code alone.
                val exception = parseApiError(e)?.let { error ->
                    PortalError.KaisatsuApiError(error.second, error.first, error.third)
                } ?: toPortalError(e)
                DataResult.Failure(exception)
            }
        }

    override suspend fun loginWithGoogle(idToken: String): DataResult<LoginStatusEntity> =
        withContext(ioDispatcher) {
            try {
                DataResult.Success(kaisatsuAuthApi.loginWithGoogle(IdTokenItem(idToken)).toEntity())
            } catch (e: Exception) {
                val exception = parseApiError(e)?.let { error ->
                    PortalError.KaisatsuApiError(error.second, error.first)
                } ?: toPortalError(e)
                DataResult.Failure(exception)
            }
        }

    override suspend fun loginWithMicrosoft(idToken: String): DataResult<LoginStatusEntity> =
        withContext(ioDispatcher) {
            try {
                DataResult.Success(kaisatsuAuthApi.loginWithMicrosoft(IdTokenItem(idToken)).toEntity())
            } catch (e: Exception) {
                val exception = parseApiError(e)?.let { error ->
                    PortalError.KaisatsuApiError(error.second, error.first)
                } ?: toPortalError(e)
                DataResult.Failure(exception)
            }
        }

    override suspend fun logout(): DataResult<Boolean> =
        withContext(ioDispatcher) {
            try {
                // Success wraps the server's own success flag, so a false flag still arrives as
                // DataResult.Success.
                DataResult.Success(kaisatsuAuthApi.logout().success)
            } catch (e: Exception) {
                val exception = parseApiError(e)?.let { error ->
                    PortalError.KaisatsuApiError(error.second, error.first)
                } ?: toPortalError(e)
                DataResult.Failure(exception)
            }
        }

    override fun removeAllCookies() {
        // Both cookies are read before the clear and passed with the store to
        // CookieRemovalCallback, so it has their values after removal.
        cookieStore.run {
            // Cookieを取得
            val cookieA = readCookie(cookieNameA)
            val cookieB = readCookie(cookieNameB)
            // Cookieのクリア
            cookieManager.removeAllCookies(CookieRemovalCallback(this, cookieA, cookieB))
        }
    }

    override fun setAccessToken(accessToken: String) {
        // The token is stored under "key_access_token"; prefs must already exist, or the non-null
        // assertion throws.
        EncryptedPrefsFactory.prefs!!.edit {
            putString("key_access_token", accessToken).apply()
        }
    }
}
