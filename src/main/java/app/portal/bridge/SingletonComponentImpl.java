package app.portal.bridge;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.moshi.Moshi;

import appcontext.ContextModule;
import appmodule.ApplicationModule;
import cache.CacheModule;
import jp.torretro.api.KaisatsuAuthApi;
import jp.torretro.api.PortalApi;
import jp.torretro.model.di.CoroutineDispatcher_ProvideIODispatcherFactory;
import jp.torretro.model.repository.PortalHomeRepository;
import jp.torretro.model.repository.PortalInfoRepository;
import jp.torretro.model.repository.PortalLaunchRepository;
import jp.torretro.model.repository.PortalLoginRepository;
import jp.torretro.model.repository.PortalMultiAccountRepository;
import jp.torretro.model.repository.PortalSettingsRepository;
import jp.torretro.model.repository.PortalStopwatchRepository;
import jp.torretro.model.repository.UserProfileRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import okhttp3.OkHttpClient;
import repository.LoginRepositoryImpl;
import repository.PortalHomeRepositoryImpl;
import repository.PortalInfoRepositoryImpl;
import repository.PortalLaunchRepositoryImpl;
import repository.PortalMultiAccountRepositoryImpl;
import repository.PortalSettingsRepositoryImpl;
import repository.PortalStopwatchRepositoryImpl;
import repository.ProfileRepositoryImpl;
import repository.UserProfileDataSourceImpl;

/**
 * The singleton component: built once per process by ApplicationComponentHolder from its modules.
 * It holds the app-wide singletons, the repositories first among them.
 */
public final class SingletonComponentImpl {
    public final ContextModule contextModule;
    public final ApplicationModule applicationModule;
    public final CacheModule cacheModule;

    public final Moshi moshi;
    public final PortalApi portalApi;
    public final KaisatsuAuthApi kaisatsuAuthApi;
    public final FirebaseRemoteConfig remoteConfig;

    public final PortalLoginRepository loginRepository;
    public final PortalHomeRepository homeRepository;
    public final UserProfileRepository profileRepository;
    public final PortalLaunchRepository launchRepository;
    public final PortalMultiAccountRepository multiAccountRepository;
    public final PortalStopwatchRepository stopwatchRepository;
    public final PortalInfoRepository infoRepository;
    public final PortalSettingsRepository settingsRepository;

    public SingletonComponentImpl(ContextModule contextModule, Object composeUtils,
            ApplicationModule applicationModule, Object activityRetainedModule, CacheModule cacheModule) {
        this.contextModule = contextModule;
        this.applicationModule = applicationModule;
        this.cacheModule = cacheModule;
        Context context = contextModule.getContext();
        CoroutineDispatcher io = CoroutineDispatcher_ProvideIODispatcherFactory.provideIODispatcher();
        moshi = applicationModule.provideMoshi();
        OkHttpClient client = applicationModule.provideOkHttpClient();
        portalApi = applicationModule.providePortalApi(context, client, moshi);
        kaisatsuAuthApi = applicationModule.provideKaisatsuAuthApi(context, client, moshi);
        remoteConfig = applicationModule.provideRemoteConfig();

        loginRepository = new LoginRepositoryImpl(applicationModule.provideWebViewPackageInfo(), kaisatsuAuthApi,
                remoteConfig, applicationModule.provideCookieStore(context), io, context, moshi);
        homeRepository = new PortalHomeRepositoryImpl(portalApi, applicationModule.provideHomeDatabase(context),
                context, moshi, io);
        profileRepository = new ProfileRepositoryImpl(portalApi, new UserProfileDataSourceImpl(), moshi);
        launchRepository = new PortalLaunchRepositoryImpl(portalApi, applicationModule.provideEmergencyApi(context, moshi),
                kaisatsuAuthApi, remoteConfig, applicationModule.provideFirebaseAnalytics(context), moshi, io);
        multiAccountRepository = new PortalMultiAccountRepositoryImpl(moshi, io, remoteConfig);
        stopwatchRepository = new PortalStopwatchRepositoryImpl(remoteConfig, moshi, portalApi, io);
        infoRepository = new PortalInfoRepositoryImpl(portalApi, cacheModule.provideNotificationCache(), moshi, io);
        settingsRepository = new PortalSettingsRepositoryImpl(remoteConfig, moshi, portalApi, io);
    }
}
