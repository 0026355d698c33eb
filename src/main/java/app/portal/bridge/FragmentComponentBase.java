package app.portal.bridge;

import app.accountswitch.ui.AccountSwitchingFragmentInjector;
import stopwatch.comment.ui.StopwatchCommentCallback;
import app.dialog.AccountScreenInjector;
import app.dialog.ActivityEventHandler;
import dialog.AlertInjector;
import app.dialog.AuthDialogInjector;
import app.dialog.CallbackHandler;
import app.dialog.ConfirmHandler;
import app.dialog.DialogEventHandler;
import dialog.DialogInjector;
import app.dialog.FragmentHandler;
import dialog.FragmentInjector;
import app.dialog.FragmentInjector2;
import app.dialog.Injectable;
import app.dialog.LoginHandler;
import app.dialog.LogoutScreenInjector;
import app.dialog.MainScreenInjector;
import app.dialog.ModalInjector;
import dialog.NoticeInjector;
import dialog.PromptInjector;
import app.dialog.ResultHandler;
import dialog.SheetInjector;
import generated.GeneratedComponent;
import app.home.callbacks.HomeFragmentInjector;
import app.home.callbacks.HomeWebViewCallback;
import infopager.InfoPagerInjector;
import infopager.InfoWebViewInjector;
import app.launch.LaunchScreenFragmentComponent;
import app.launch.LaunchScreenWebViewFragmentComponent;
import app.stopwatch.learningsubject.LearningSubjectInjector;
import app.ui.login.HelpFragmentInjector;
import app.ui.login.LoginFragmentInjector;
import app.stopwatch.measurement.StopwatchMeasurementInjector;
import multiaccount.MultiAccountFragmentInjector;
import notification.NotificationFragmentInjector;
import screen.ScreenFragmentInjector;
import app.settings.menu.SettingsMenuInjector;
import app.settings.menu.WebViewFragmentInjector;
import stopwatch.StopwatchFragmentInjector;
import viewmodel.ViewModelFactories;
import walkthrough.WalkthroughInjector;

/**
 * Fragment-level component. One object implements every fragment and dialog injector interface, so
 * any of those injectors can be obtained by casting this component. A fragment whose injector
 * interface is not listed here cannot be cast from this component and fails with
 * ClassCastException. A new injectable fragment type needs its interface added to this list.
 */
public abstract class FragmentComponentBase implements
        ViewModelFactories.FragmentEntryPoint,
        GeneratedComponent,

        AccountSwitchingFragmentInjector,

        DialogInjector,
        Injectable,
        AccountScreenInjector,
        AuthDialogInjector,
        FragmentInjector,
        ActivityEventHandler,
        PromptInjector,
        LoginHandler,
        MainScreenInjector,
        LogoutScreenInjector,
        ModalInjector,
        ResultHandler,
        DialogEventHandler,
        ConfirmHandler,
        FragmentHandler,
        CallbackHandler,
        NoticeInjector,
        AlertInjector,
        SheetInjector,
        FragmentInjector2,

        HomeFragmentInjector,
        HomeWebViewCallback,

        InfoPagerInjector,
        InfoWebViewInjector,

        LaunchScreenFragmentComponent,
        LaunchScreenWebViewFragmentComponent,

        HelpFragmentInjector,
        LoginFragmentInjector,

        MultiAccountFragmentInjector,
        ScreenFragmentInjector,

        SettingsMenuInjector,
        WebViewFragmentInjector,
        NotificationFragmentInjector,

        StopwatchCommentCallback,
        StopwatchFragmentInjector,
        LearningSubjectInjector,
        StopwatchMeasurementInjector,
        WalkthroughInjector {
}
