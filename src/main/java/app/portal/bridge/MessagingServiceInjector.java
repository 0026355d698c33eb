package app.portal.bridge;

import android.app.Service;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.event.UiEventChannel;
import app.tracking.AnalyticsTracker;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The service component: one per service instance (the push messaging service), built by Hilt's
 * ServiceComponentManager through SingletonComponentImpl.serviceComponentBuilder(). It hands the
 * service the app-wide singletons it uses.
 */
public final class MessagingServiceInjector implements ServiceComponent, GeneratedComponent {
    public final SingletonComponentImpl singletonCImpl;
    public final Service service;

    public MessagingServiceInjector(SingletonComponentImpl singletonCImpl, Service service) {
        this.singletonCImpl = singletonCImpl;
        this.service = service;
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
