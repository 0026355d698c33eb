package app.portal.bridge;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-level component. One object implements every fragment and dialog injector interface, so
 * any of those injectors can be obtained by casting this component. A fragment whose injector
 * interface is not listed here cannot be cast from this component and fails with
 * ClassCastException. A new injectable fragment type needs its interface added to this list (and
 * its inject method to FragmentInjector). Several areas name their interface FragmentInjector, so
 * all are written with their packages.
 */
public abstract class FragmentComponentBase implements
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent,

        app.accountswitch.ui.AccountSwitchingFragmentInjector,
        accountselect.MultiAccountSelectFragmentInjector,

        app.dialog.AccountScreenInjector,
        app.dialog.ActivityEventHandler,
        app.dialog.AuthDialogInjector,
        app.dialog.CallbackHandler,
        app.dialog.ConfirmHandler,
        app.dialog.DialogEventHandler,
        app.dialog.FragmentHandler,
        app.dialog.FragmentInjector,
        app.dialog.FragmentInjector2,
        app.dialog.FragmentListener,
        app.dialog.FragmentListenerB,
        app.dialog.FragmentListenerC,
        app.dialog.FragmentListenerD,
        app.dialog.Injectable,
        app.dialog.LoginHandler,
        app.dialog.LogoutScreenInjector,
        app.dialog.MainScreenInjector,
        app.dialog.ModalInjector,
        app.dialog.ResultHandler,

        app.home.callbacks.HomeFragmentInjector,
        app.home.callbacks.HomeWebViewCallback,

        infopager.InfoPagerInjector,
        infopager.InfoWebViewInjector,

        app.launch.LaunchScreenFragmentComponent,
        app.launch.LaunchScreenWebViewFragmentComponent,
        app.walkthrough.WalkthroughInjector,

        app.ui.login.HelpFragmentInjector,
        app.ui.login.LoginFragmentInjector,

        app.settings.menu.SettingsMenuInjector,
        app.settings.menu.WebViewFragmentInjector,
        app.settings.notification.FragmentInjector,
        settingsinfo.SettingsInfoInjector,

        stopwatch.comment.ui.StopwatchCommentCallback,
        app.stopwatch.ui.FragmentInjector,
        app.stopwatch.learningsubject.LearningSubjectInjector,
        app.stopwatch.measurement.StopwatchMeasurementInjector {
}
