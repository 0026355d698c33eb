package app.portal.bridge;

import android.app.Service;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.event.UiEventChannel;
import app.messaging.PortalMessagingService;
import app.messaging.PortalMessagingServiceInjector;
import app.tracking.AnalyticsTracker;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import jp.torretro.domain.account.GetCurrentAccountUseCase;
import jp.torretro.domain.account.SaveAccountUseCase;
import jp.torretro.domain.auth.RegisterDeviceTokenUseCase;

/**
 * The service component: one per service instance (the push messaging service), built by Hilt's
 * ServiceComponentManager through SingletonComponentImpl.serviceComponentBuilder(). It injects
 * PortalMessagingService and hands a service the app-wide singletons.
 */
public final class MessagingServiceInjector implements ServiceComponent, GeneratedComponent,
        PortalMessagingServiceInjector {
    public final SingletonComponentImpl singletonCImpl;
    public final Service service;

    public MessagingServiceInjector(SingletonComponentImpl singletonCImpl, Service service) {
        this.singletonCImpl = singletonCImpl;
        this.service = service;
    }

    /** The use cases of the token registration (a new token for the current account). */
    @Override
    public void injectPortalMessagingService(PortalMessagingService service) {
        service.registerDeviceTokenUseCase = new RegisterDeviceTokenUseCase(singletonCImpl.launchRepository);
        service.getCurrentAccountUseCase = new GetCurrentAccountUseCase(singletonCImpl.multiAccountRepository);
        service.saveAccountUseCase = new SaveAccountUseCase(singletonCImpl.multiAccountRepository,
                singletonCImpl.stopwatchRepository);
    }

    /** The application's local broadcast manager (the "fcm_notification" refresh). */
    public LocalBroadcastManager localBroadcastManager() {
        return singletonCImpl.localBroadcastManagerProvider.get();
    }

    public UiEventChannel uiEventChannel() {
        return singletonCImpl.uiEventChannelProvider.get();
    }

    public AnalyticsTracker analyticsTracker() {
        return singletonCImpl.analyticsTrackerProvider.get();
    }
}
