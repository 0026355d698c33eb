/*
 * Sets the injected fields of the app's fragments and dialogs, taking app-wide singletons from the
 * singleton component and activity-level values from the activity component it was built with.
 * Every per-fragment method first calls injectBases, which fills the fields of the shared base
 * classes by runtime type checks, and then assigns the fields the fragment declares itself, so the
 * fragment's own assignments come last. Trackers come from a DoubleCheck provider, so every
 * fragment receives the same tracker instance, while connectivity holders and error mappers are
 * new objects on each injection.
 */
package app.portal.bridge;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.auth.MicrosoftSignInManager;
import app.dialog.AccountDialog;
import app.dialog.ConfirmActionDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.ForceLogoutDialog;
import app.dialog.HomeUserDialog;
import app.dialog.InfoDialog;
import app.dialog.MeasurementTimeDialog;
import app.dialog.MultiAccountActivateDialog;
import app.dialog.NotificationPermissionDialog;
import app.dialog.NotificationPermissionDialog2;
import app.dialog.PermissionRequestDialog;
import app.dialog.PortalErrorDialog;
import app.dialog.ReleaseNoticeDialog;
import app.dialog.RetryDialog;
import app.dialog.SimpleConfirmDialog;
import app.dialog.SimpleConfirmDialog2;
import app.dialog.SimpleMessageDialog;
import app.dialog.UrlConfirmDialog;
import app.portal.AnalyticsBaseFragment;
import app.portal.AnalyticsFragment;
import app.portal.CommonInjectWebViewFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import jp.torretro.portal.presentation.accountswitching.NotificationAccountSwitchingFragment;
import jp.torretro.portal.presentation.home.HomeFragment;
import jp.torretro.portal.presentation.home.HomeWebViewFragment;
import jp.torretro.portal.presentation.info.InfoPagerFragment;
import jp.torretro.portal.presentation.info.InfoWebViewFragment;
import jp.torretro.portal.presentation.launch.LaunchScreenFragment;
import jp.torretro.portal.presentation.launch.LaunchScreenWebViewFragment;
import jp.torretro.portal.presentation.login.HelpWebViewFragment;
import jp.torretro.portal.presentation.login.LoginFragment;
import jp.torretro.portal.presentation.multiaccount.MultiAccountSelectFragment;
import jp.torretro.portal.presentation.settings.info.SettingsInfoFragment;
import jp.torretro.portal.presentation.settings.menu.SettingsMenuFragment;
import jp.torretro.portal.presentation.settings.menu.SettingsWebViewFragment;
import jp.torretro.portal.presentation.settings.notification.SettingsNotificationFragment;
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputFragment;
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteFragment;
import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectFragment;
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementFragment;
import jp.torretro.portal.presentation.walkthrough.WalkThroughFragment;

/**
 * The fragment component: one per fragment, built by Hilt's FragmentComponentManager through
 * ActivityComponent.fragmentComponentBuilder(). Each inject method sets the members of its fragment:
 * first those of the shared bases (injectBases), then the fragment's own.
 */
public final class FragmentInjector extends FragmentComponentBase {
    /**
     * Source of the process-wide values: the tracker and download receiver providers, the
     * connectivity holder and error mapper factories, and the application module used for the
     * review manager.
     */
    public final SingletonComponentImpl singletonCImpl;
    public final ApplicationComponent appComponent;
    /**
     * The enclosing activity's component; it supplies the view model factory, the fragment manager
     * value and, for the login screen, the activity itself.
     */
    public final ActivityComponent activityComponent;
    public final Fragment fragment;

    public FragmentInjector(SingletonComponentImpl singletonCImpl, ApplicationComponent appComponent,
            ActivityComponent activityComponent, Fragment fragment) {
        this.singletonCImpl = singletonCImpl;
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    /** A fragment's view models come from the same view model component as its activity's. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // No factory is held here; each call asks the activity component, so whatever it returns
        // for the activity is returned for its fragments too.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * The members of the shared bases: AnalyticsFragment (the dialogs built on MessageDialog),
     * AnalyticsBaseFragment (the Compose screens) and CommonInjectWebViewFragment (the WebView
     * screens).
     */
    public void injectBases(Fragment fragment) {
        // The three checks are separate ifs, not an else chain, so a fragment that extends more
        // than one of these bases gets the fields of each, and one that extends none gets nothing
        // here; a repeated tracker write stores the same DoubleCheck instance.
        if (fragment instanceof AnalyticsFragment) {
            ((AnalyticsFragment) fragment).analyticsTracker = singletonCImpl.analyticsTrackerProvider.get();
        }
        if (fragment instanceof AnalyticsBaseFragment) {
            AnalyticsBaseFragment<?> base = (AnalyticsBaseFragment<?>) fragment;
            base.analyticsTracker = singletonCImpl.analyticsTrackerProvider.get();
            // This and activityFragmentManager below come from the same static call on the
            // activity component, so Compose screens and WebView screens of one activity get their
            // value from one source.
            base.navigator = ActivityComponent.getFragmentManager(activityComponent);
        }
        if (fragment instanceof CommonInjectWebViewFragment) {
            CommonInjectWebViewFragment<?> base = (CommonInjectWebViewFragment<?>) fragment;
            base.activityFragmentManager = ActivityComponent.getFragmentManager(activityComponent);
            // The download receiver is a DoubleCheck singleton, so every WebView screen shares one
            // receiver and, through it, the one UI event channel it was built with.
            base.downloadReceiver = singletonCImpl.downloadReceiverProvider.get();
            base.analyticsTracker = singletonCImpl.analyticsTrackerProvider.get();
            // connectivityHolder() builds a new holder on each call, so each WebView fragment
            // instance gets its own holder.
            base.networkChecker = singletonCImpl.connectivityHolder();
        }
    }

    // --- dialogs (app.dialog)

    @Override
    public void injectAccount(AccountDialog dialog) {
        // Here, as in most dialog methods below, only injectBases runs, so the dialog receives the
        // base fields its type matches and nothing else.
        injectBases(dialog);
    }

    @Override
    public void handle(UrlConfirmDialog dialog) {
        injectBases(dialog);
    }

    @Override
    public void injectAuthDialog(PortalErrorDialog dialog) {
        injectBases(dialog);
        // Set after injectBases; errorMessageMapper() makes a new mapper per call, so this dialog
        // gets its own mapper and its own connectivity holder inside it.
        dialog.portalErrorMessage = singletonCImpl.errorMessageMapper();
    }

    @Override
    public void handle(NotificationPermissionDialog dialog) {
        injectBases(dialog);
    }

    @Override
    public void handle(ReleaseNoticeDialog dialog) {
        injectBases(dialog);
    }

    @Override
    public void handle(ForceLogoutDialog dialog) {
        injectBases(dialog);
    }

    @Override
    public void handle(HomeUserDialog dialog) {
        injectBases(dialog);
    }

    @Override
    public void injectInto(ConfirmActionDialog dialog) {
        injectBases(dialog);
    }

    @Override
    public void inject(RetryDialog dialog) {
        injectBases(dialog);
    }

    @Override
    public void onEvent(PermissionRequestDialog dialog) {
        injectBases(dialog);
    }

    @Override
    public void onEvent(ConfirmDialog dialog) {
        injectBases(dialog);
    }

    @Override
    public void onEvent(MeasurementTimeDialog dialog) {
        injectBases(dialog);
    }

    @Override
    public void onEvent(SimpleMessageDialog dialog) {
        injectBases(dialog);
    }

    @Override
    public void inject(InfoDialog dialog) {
        injectBases(dialog);
    }

    @Override
    public void handle(SimpleConfirmDialog dialog) {
        injectBases(dialog);
    }

    @Override
    public void injectLogout(SimpleConfirmDialog2 dialog) {
        injectBases(dialog);
    }

    @Override
    public void injectMain(ConfirmDialog2 dialog) {
        injectBases(dialog);
    }

    @Override
    public void injectModal(NotificationPermissionDialog2 dialog) {
        injectBases(dialog);
    }

    @Override
    public void handle(MultiAccountActivateDialog dialog) {
        injectBases(dialog);
    }

    // --- accounts

    @Override
    public void injectFragment(NotificationAccountSwitchingFragment fragment) {
        injectBases(fragment);
        // Assigned after injectBases; if injectBases already wrote this field, the value is
        // unchanged, because the DoubleCheck provider returns one tracker for the process.
        fragment.analyticsTracker = singletonCImpl.analyticsTrackerProvider.get();
    }

    @Override
    public void injectMultiAccountSelectFragment(MultiAccountSelectFragment fragment) {
        injectBases(fragment);
        fragment.analyticsTracker = singletonCImpl.analyticsTrackerProvider.get();
    }

    // --- home and notices

    @Override
    public void inject(HomeFragment fragment) {
        injectBases(fragment);
        // Filled from the same static call that injectBases uses for the base classes.
        fragment.activityFragmentManager = ActivityComponent.getFragmentManager(activityComponent);
        fragment.analyticsTracker = singletonCImpl.analyticsTrackerProvider.get();
        // The review manager goes through no provider, so provideReviewManager runs again for each
        // HomeFragment instance injected, each time with the application context rather than the
        // activity.
        fragment.reviewManager = singletonCImpl.applicationModule.provideReviewManager(singletonCImpl.context());
    }

    @Override
    public void inject(HomeWebViewFragment fragment) {
        // Only the base fields: if this screen extends CommonInjectWebViewFragment it gets the
        // fragment manager, download receiver, tracker and connectivity holder there.
        injectBases(fragment);
    }

    @Override
    public void injectInfoPager(InfoPagerFragment fragment) {
        injectBases(fragment);
        fragment.analyticsTracker = singletonCImpl.analyticsTrackerProvider.get();
    }

    @Override
    public void injectInfoWebView(InfoWebViewFragment fragment) {
        injectBases(fragment);
    }

    // --- launch, walkthrough, login

    @Override
    public void inject(LaunchScreenFragment fragment) {
        injectBases(fragment);
    }

    @Override
    public void inject(LaunchScreenWebViewFragment fragment) {
        injectBases(fragment);
    }

    @Override
    public void inject(WalkThroughFragment fragment) {
        injectBases(fragment);
        fragment.analyticsTracker = singletonCImpl.analyticsTrackerProvider.get();
    }

    @Override
    public void inject(HelpWebViewFragment fragment) {
        injectBases(fragment);
    }

    /**
     * The sign-in manager is built per injection from the activity component's activity cast to
     * FragmentActivity, so the login screen must be hosted by a FragmentActivity or the cast
     * throws ClassCastException during injection.
     */
    @Override
    public void inject(LoginFragment fragment) {
        injectBases(fragment);
        // Google/Microsoft sign-in is bound to the hosting activity (its result launcher).
        fragment.firebaseAuthenticator = new MicrosoftSignInManager((FragmentActivity) activityComponent.activity);
    }

    // --- settings

    @Override
    public void injectSettingsMenuFragment(SettingsMenuFragment fragment) {
        injectBases(fragment);
        fragment.analyticsTracker = singletonCImpl.analyticsTrackerProvider.get();
    }

    @Override
    public void injectWebViewFragment(SettingsWebViewFragment fragment) {
        injectBases(fragment);
    }

    @Override
    public void injectFragment(SettingsNotificationFragment fragment) {
        injectBases(fragment);
    }

    @Override
    public void inject(SettingsInfoFragment fragment) {
        injectBases(fragment);
    }

    // --- stopwatch

    @Override
    public void onCommentCallback(StopwatchCommentInputFragment fragment) {
        injectBases(fragment);
        fragment.analyticsTracker = singletonCImpl.analyticsTrackerProvider.get();
    }

    @Override
    public void attachFragment(StopwatchCompleteFragment fragment) {
        injectBases(fragment);
        fragment.analyticsTracker = singletonCImpl.analyticsTrackerProvider.get();
    }

    @Override
    public void inject(StopwatchLearningSubjectFragment fragment) {
        injectBases(fragment);
        fragment.analyticsTracker = singletonCImpl.analyticsTrackerProvider.get();
    }

    @Override
    public void inject(StopwatchMeasurementFragment fragment) {
        injectBases(fragment);
        fragment.analyticsTracker = singletonCImpl.analyticsTrackerProvider.get();
    }
}
