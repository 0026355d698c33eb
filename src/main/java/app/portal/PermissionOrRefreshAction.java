/*
 * Function0 whose behaviour depends on an integer fixed at construction. A value of 0 posts a
 * WRITE_EXTERNAL_STORAGE request to the portal view model; any other value asks HomeFragment for
 * notification permission. The held BaseFragment is cast to whichever type each branch needs.
 */
package app.portal;

import base.BaseFragment;
import app.portal.bridge.PermissionSettings;
import jp.torretro.portal.presentation.MainViewModel;
import jp.torretro.portal.presentation.home.HomeFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * actionTypeが0のときはストレージ書き込み権限を要求し、
 * それ以外のときはHomeFragmentの通知権限要求を呼び出すアクション
 */
public final class PermissionOrRefreshAction implements Function0 {
    public final int actionType;
    public final BaseFragment callback;

    public PermissionOrRefreshAction(BaseFragment fragment, int actionType) {
        this.actionType = actionType;
        this.callback = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0:
                // Case 0 requires the fragment to be a CommonInjectWebViewFragment; any other type
                // throws ClassCastException here. The work matches WriteStoragePermissionAction.
                CommonInjectWebViewFragment commonInjectWebViewFragment = (CommonInjectWebViewFragment) this.callback;
                Intrinsics.checkNotNullParameter(commonInjectWebViewFragment, "this$0");
                MainViewModel portalViewModel = commonInjectWebViewFragment.getPortalViewModel();
                PermissionSettings permissionSettings = new PermissionSettings("android.permission.WRITE_EXTERNAL_STORAGE");
                portalViewModel.permissionRequestEvent.post(permissionSettings);
                break;
            default:
                // Every value other than 0, such as 1 or -1, lands here and requires a
                // HomeFragment.
                HomeFragment homeFragment = (HomeFragment) this.callback;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.requestNotificationPermission();
                break;
        }
        return Unit.INSTANCE;
    }
}
