/*
 * Builds and holds the process-wide object graph: the constructor wires the network clients,
 * remote config and every repository eagerly, in dependency order, and wraps the remaining
 * singletons in DoubleCheck providers that create each object on its first get(). Child components
 * receive this instance and read its public fields and providers directly, so each repository or
 * provided object is shared by every activity, fragment and service that asks for it. The two
 * builder methods hand out fresh builders, each of which must be given its required argument
 * before build(). The connectivity holder and error mapper are not shared: each call makes a new
 * one.
 */
package app.portal.bridge;

import android.app.Service;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import app.event.UiEventChannel;
import app.tracking.AnalyticsTracker;
import app.tracking.ConnectivityHolder;
import app.tracking.ErrorMessageMapper;
import appcontext.ContextModule;
import appmodule.ApplicationModule;
import cache.CacheModule;
import compose.ComposeUtils;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import download.receiver.DownloadReceiver;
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
import jp.torretro.portal.presentation.PortalApplication;
import jp.torretro.portal.presentation.PortalSession;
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
import retained.ActivityRetainedModule;

/**
 * The singleton component: built once per process by SingletonComponentBuilder from its modules.
 * It holds the app-wide singletons (the repositories, the tracker, the UI event channel, the
 * session, the download receiver) and builds the activity-retained and service components.
 */
public final class SingletonComponentImpl extends ServiceComponentBase {
    /**
     * The modules are kept for later calls: context() reads contextModule, connectivityHolder()
     * uses the application module, and FragmentInjector uses applicationModule for the review
     * manager.
     */
    public final ContextModule contextModule;
    public final ComposeUtils composeUtils;
    public final ApplicationModule applicationModule;
    public final ActivityRetainedModule activityRetainedModule;
    public final CacheModule cacheModule;

    /**
     * Built once here; the same Moshi instance is passed to both APIs and to each repository that
     * takes one.
     */
    public final Moshi moshi;
    public final PortalApi portalApi;
    public final KaisatsuAuthApi kaisatsuAuthApi;
    public final FirebaseRemoteConfig remoteConfig;

    /**
     * Repositories are created eagerly, not through providers, so each exists from construction
     * and every consumer, including MessagingServiceInjector's use cases, gets the same instance.
     */
    public final PortalLoginRepository loginRepository;
    public final PortalHomeRepository homeRepository;
    public final UserProfileRepository profileRepository;
    public final PortalLaunchRepository launchRepository;
    public final PortalMultiAccountRepository multiAccountRepository;
    public final PortalStopwatchRepository stopwatchRepository;
    public final PortalInfoRepository infoRepository;
    public final PortalSettingsRepository settingsRepository;

    /** One of each for the whole process: DoubleCheck builds it on the first get(). */
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<UiEventChannel> uiEventChannelProvider;
    public final Provider<PortalSession> sessionProvider;
    public final Provider<PackageManager> packageManagerProvider;
    public final Provider<DownloadReceiver> downloadReceiverProvider;
    public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    public SingletonComponentImpl(ContextModule contextModule, ComposeUtils composeUtils,
            ApplicationModule applicationModule, ActivityRetainedModule activityRetainedModule,
            CacheModule cacheModule) {
        this.contextModule = contextModule;
        this.composeUtils = composeUtils;
        this.applicationModule = applicationModule;
        this.activityRetainedModule = activityRetainedModule;
        this.cacheModule = cacheModule;
        // Every context-taking call and provider below receives this same application context.
        final Context context = contextModule.getContext();
        // One IO dispatcher, held only in this local, is shared by the repositories that take one
        // and by the download receiver lambda, which captures it.
        CoroutineDispatcher io = CoroutineDispatcher_ProvideIODispatcherFactory.provideIODispatcher();
        moshi = applicationModule.provideMoshi();
        // Not kept as a field; both APIs are built on this one OkHttpClient, so they share its
        // connection pool and settings.
        OkHttpClient client = applicationModule.provideOkHttpClient();
        // Order matters: the APIs need client and moshi, and the repositories below need the APIs
        // and remoteConfig, so each line uses only values assigned above it.
        portalApi = applicationModule.providePortalApi(context, client, moshi);
        kaisatsuAuthApi = applicationModule.provideKaisatsuAuthApi(context, client, moshi);
        remoteConfig = applicationModule.provideRemoteConfig();

        loginRepository = new LoginRepositoryImpl(applicationModule.provideWebViewPackageInfo(), kaisatsuAuthApi,
                remoteConfig, applicationModule.provideCookieStore(context), io, context, moshi);
        homeRepository = new PortalHomeRepositoryImpl(portalApi, applicationModule.provideHomeDatabase(context),
                context, moshi, io);
        // The profile repository gets a new data source object here, not a shared one.
        profileRepository = new ProfileRepositoryImpl(portalApi, new UserProfileDataSourceImpl(), moshi);
        launchRepository = new PortalLaunchRepositoryImpl(portalApi, applicationModule.provideEmergencyApi(context, moshi),
                kaisatsuAuthApi, remoteConfig, applicationModule.provideFirebaseAnalytics(context), moshi, io);
        multiAccountRepository = new PortalMultiAccountRepositoryImpl(moshi, io, remoteConfig);
        stopwatchRepository = new PortalStopwatchRepositoryImpl(remoteConfig, moshi, portalApi, io);
        infoRepository = new PortalInfoRepositoryImpl(portalApi, cacheModule.provideNotificationCache(), moshi, io);
        settingsRepository = new PortalSettingsRepositoryImpl(remoteConfig, moshi, portalApi, io);

        // The lambdas capture context, so each provided object is built with the application
        // context at its first get(), not during construction.
        analyticsTrackerProvider = DoubleCheck.provider(
                (Provider<AnalyticsTracker>) () -> applicationModule.provideAnalyticsTracker(context));
        uiEventChannelProvider = DoubleCheck.provider(
                (Provider<UiEventChannel>) applicationModule::provideUiEventChannel);
        sessionProvider = DoubleCheck.provider((Provider<PortalSession>) applicationModule::providePortalSession);
        packageManagerProvider = DoubleCheck.provider(
                (Provider<PackageManager>) () -> applicationModule.providePackageManager(context));
        // The receiver is built on its first get() and then calls uiEventChannelProvider.get(), so
        // it holds the same channel instance every other consumer receives; the channel is created
        // at that moment if nothing asked for it earlier.
        downloadReceiverProvider = DoubleCheck.provider((Provider<DownloadReceiver>) () ->
                applicationModule.provideDownloadReceiver(context, io, uiEventChannelProvider.get()));
        localBroadcastManagerProvider = DoubleCheck.provider(
                (Provider<LocalBroadcastManager>) () -> applicationModule.provideLocalBroadcastManager(context));
    }

    /** The application context. */
    public Context context() {
        return contextModule.getContext();
    }

    /** A new mapper on each call, as each view model and fragment gets its own. */
    public ErrorMessageMapper errorMessageMapper() {
        // Each mapper also gets a fresh holder from connectivityHolder(), so two mappers never
        // share one.
        return new ErrorMessageMapper(context(), connectivityHolder());
    }

    /** A new holder on each call, over the system connectivity service. */
    public ConnectivityHolder connectivityHolder() {
        return applicationModule.provideConnectivityHolder(context());
    }

    @Override
    public void injectPortalApplication(PortalApplication application) {
        // The application has no injected members.
    }

    /** No module sets the flag, so Hilt's default for the fragment getContext() fix applies. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder on each call, so state set on one builder never reaches another retained
        // component.
        return new RetainedBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceBuilder(this);
    }

    /** Builds one ApplicationComponent (the activity-retained component) per retained activity. */
    public static final class RetainedBuilder implements ActivityRetainedComponentBuilder {
        public final SingletonComponentImpl singletonCImpl;
        /**
         * Null until savedStateHandleHolder() is called; the setter rejects null with
         * NullPointerException, and build() throws IllegalStateException if it was never set.
         */
        public SavedStateHandleHolder savedStateHandleHolder;

        public RetainedBuilder(SingletonComponentImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public RetainedBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        @Override
        public ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ApplicationComponent(singletonCImpl, savedStateHandleHolder);
        }
    }

    /** Builds one MessagingServiceInjector (the service component) per service instance. */
    public static final class ServiceBuilder implements ServiceComponentBuilder {
        public final SingletonComponentImpl singletonCImpl;
        public Service service;

        public ServiceBuilder(SingletonComponentImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ServiceBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public MessagingServiceInjector build() {
            // Same rule as the retained builder: build() without a prior service() call throws
            // IllegalStateException; the built injector keeps the service and this component.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new MessagingServiceInjector(singletonCImpl, service);
        }
    }
}
