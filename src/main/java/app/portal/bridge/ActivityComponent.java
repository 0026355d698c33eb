package app.portal.bridge;

import android.app.Activity;
import android.content.Context;

import broadcast.BroadcastManager;
import checks.Checks;
import collect.ImmutableMap;
import collect.RegularImmutableMap;
import download.receiver.MainActivityReceiver;
import app.di.hilt.FragmentComponentBuilder;
import fragments.FragmentActivity;
import fragments.FragmentManager;
import jp.torretro.portal.presentation.PortalMainActivity;
import jvm.Intrinsics;
import providers.ClassKeyMap;
import util.SharedUtils;
import viewmodel.ViewModelFactories;
import app.di.hilt.ViewModelComponentBuilder;

/**
 * Per-activity component. It injects PortalMainActivity and hands out fragment and view model
 * builders tied to the same singleton and application components.
 */
public final class ActivityComponent extends ActivityComponentBase {
    public final ActivityComponent self = this;
    public final SingletonComponentImpl singletonCImpl;
    public final ApplicationComponent appComponent;
    public final Activity activity;

    public ActivityComponent(SingletonComponentImpl singletonCImpl, ApplicationComponent appComponent,
            Activity activity) {
        this.singletonCImpl = singletonCImpl;
        this.appComponent = appComponent;
        this.activity = activity;
    }

    /**
     * The activity must be a FragmentActivity, or the cast throws ClassCastException.
     */
    public static FragmentManager getFragmentManager(ActivityComponent activityComponent) {
        Activity activity = activityComponent.activity;
        Intrinsics.checkNotNullParameter(activity, "context");
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        return fragmentManager;
    }

    @Override
    public final ViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Validates the capacity given to the builder. The 18 should stay equal to the number of
        // keys put below.
        SharedUtils.checkNonnegative(18, "expectedSize");
        // Keys of the view models that can be created through the view model component.
        ImmutableMap.Builder builder = new ImmutableMap.Builder<>(18);
        // Only the keys matter; every value is TRUE.
        Boolean value = Boolean.TRUE;
        builder.put("jp.torretro.portal.presentation.d", value);
        builder.put("r8.w", value);
        builder.put("jp.torretro.portal.presentation.home.j", value);
        builder.put("t8.k0", value);
        builder.put("u8.D", value);
        builder.put("v8.x", value);
        builder.put("w8.y", value);
        builder.put("jp.torretro.portal.presentation.f", value);
        builder.put("x8.q", value);
        builder.put("q8.o", value);
        builder.put("y8.s", value);
        builder.put("z8.t", value);
        builder.put("A8.n", value);
        builder.put("jp.torretro.portal.presentation.stopwatch.comment.i", value);
        builder.put("jp.torretro.portal.presentation.stopwatch.complete.a", value);
        builder.put("jp.torretro.portal.presentation.stopwatch.learningsubject.g", value);
        builder.put("jp.torretro.portal.presentation.stopwatch.measurement.g", value);
        builder.put("H8.r", value);
        RegularImmutableMap map = builder.build();
        ClassKeyMap keyMap = new ClassKeyMap<>(map);
        ApplicationComponent appComponent = this.appComponent;
        SingletonComponentImpl singletonCImpl = this.singletonCImpl;
        // A new builder is made on each call. The view model components it creates share this
        // activity's singleton and application components.
        ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(singletonCImpl,
                appComponent);
        return new ViewModelFactories.InternalFactoryFactory(keyMap, viewModelComponentBuilder);
    }

    @Override
    public final void inject(PortalMainActivity activity) {
        SingletonComponentImpl singletonCImpl = this.singletonCImpl;
        activity.injectedService = singletonCImpl.injectedServiceProvider.get();
        // The broadcast manager comes from the application context, not from the activity.
        Context context = (Context) singletonCImpl.applicationContextModule.applicationContext;
        Checks.checkNotNull(context);
        BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(broadcastManager, "getInstance(...)");
        activity.broadcastManager = broadcastManager;
        // The receiver is built on the activity this component was created for, not on the
        // parameter.
        activity.receiver = new MainActivityReceiver(this.activity);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Fragment components receive this activity component, so they resolve against the same
        // activity.
        return new FragmentComponentBuilder(singletonCImpl, appComponent, self);
    }

    public static final class Constants {
        public static final int VALUE = 0;
    }
}
