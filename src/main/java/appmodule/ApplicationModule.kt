package appmodule

import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import app.event.UiEventChannel
import app.push.NullAdapterFactory
import app.tracking.AnalyticsTracker
import app.tracking.ConnectivityHolder
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cookie.CookieStore
import download.receiver.DownloadReceiver
import jp.torretro.api.AuthInterceptor
import jp.torretro.api.EmergencyApi
import jp.torretro.api.KaisatsuAuthApi
import jp.torretro.api.PortalApi
import jp.torretro.db.PortalDatabase
import jp.torretro.portal.R
import jp.torretro.portal.presentation.PortalSession
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The singletons of the data layer: JSON, the HTTP clients and the three services at the base URLs
 * that the server settings (res/values/config.xml) name, the home menu database and the SDKs; and the
 * app-wide singletons of the UI side (tracker, event channel, session, download receiver).
 */
class ApplicationModule {
    fun provideMoshi(): Moshi = Moshi.Builder().add(NullAdapterFactory).add(KotlinJsonAdapterFactory()).build()

    /** The portal's client: every call carries the stored access token unless its method skips it. */
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().addInterceptor(AuthInterceptor()).build()

    private fun retrofit(baseUrl: String, client: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(MoshiConverterFactory.create(moshi)).build()

    fun providePortalApi(context: Context, client: OkHttpClient, moshi: Moshi): PortalApi =
        retrofit(context.getString(R.string.PORTAL_API_BASE_URL), client, moshi).create(PortalApi::class.java)

    fun provideKaisatsuAuthApi(context: Context, client: OkHttpClient, moshi: Moshi): KaisatsuAuthApi =
        retrofit(context.getString(R.string.KAISATSU_API_BASE_URL), client, moshi).create(KaisatsuAuthApi::class.java)

    /** A static file on its own host: no token goes there. */
    fun provideEmergencyApi(context: Context, moshi: Moshi): EmergencyApi =
        retrofit(context.getString(R.string.EMERGENCY_BASE_URL), OkHttpClient(), moshi).create(EmergencyApi::class.java)

    fun provideHomeDatabase(context: Context): PortalDatabase =
        Room.databaseBuilder(context, PortalDatabase::class.java, "portal.db").build()

    fun provideRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /** The login site's cookies, with the two that a cookie reset keeps. */
    fun provideCookieStore(context: Context): CookieStore = context.resources.getStringArray(R.array.KAISATSU_KEPT_COOKIES).let {
        CookieStore(CookieManager.getInstance(), context.getString(R.string.KAISATSU_BASE_URL), it[0], it[1])
    }

    /** The WebView package in use, for the WebView update check. */
    fun provideWebViewPackageInfo(): PackageInfo? = WebView.getCurrentWebViewPackage()

    fun provideAnalyticsTracker(context: Context): AnalyticsTracker = AnalyticsTracker(FirebaseAnalytics.getInstance(context))

    /** The one app-wide channel that view models send UI events on and PortalMainActivity handles. */
    fun provideUiEventChannel(): UiEventChannel = UiEventChannel()

    fun providePortalSession(): PortalSession = PortalSession()

    fun providePackageManager(context: Context): PackageManager = context.packageManager

    fun provideLocalBroadcastManager(context: Context): LocalBroadcastManager = LocalBroadcastManager.getInstance(context)

    fun provideConnectivityHolder(context: Context): ConnectivityHolder =
        ConnectivityHolder(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    /** One receiver for the app: the fragments start downloads on it, the activity registers it. */
    fun provideDownloadReceiver(context: Context, io: CoroutineDispatcher, uiEventChannel: UiEventChannel): DownloadReceiver =
        DownloadReceiver(context, context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager, io, uiEventChannel)

    fun provideReviewManager(context: Context): ReviewManager = ReviewManagerFactory.create(context)
}
