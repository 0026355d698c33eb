/*
 * Function0 that asks for WRITE_EXTERNAL_STORAGE by posting a PermissionSettings for that
 * permission to the permissionRequestEvent of the fragment's portal view model.
 * DownloadStartListener hands it to requestPermission below API 29.
 */
package app.portal;

import app.portal.bridge.PermissionSettings;
import jp.torretro.portal.presentation.MainViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class WriteStoragePermissionAction implements Function0 {
    public final CommonInjectWebViewFragment this$0;

    public WriteStoragePermissionAction(CommonInjectWebViewFragment commonInjectWebViewFragment) {
        this.this$0 = commonInjectWebViewFragment;
    }

    @Override
    public final Object invoke() {
        CommonInjectWebViewFragment commonInjectWebViewFragment = this.this$0;
        Intrinsics.checkNotNullParameter(commonInjectWebViewFragment, "this$0");
        MainViewModel portalViewModel;
        portalViewModel = commonInjectWebViewFragment.getPortalViewModel();
        PermissionSettings permissionSettings = new PermissionSettings("android.permission.WRITE_EXTERNAL_STORAGE");
        // A new PermissionSettings is built on every call, so each invocation posts a separate
        // event.
        portalViewModel.permissionRequestEvent.post(permissionSettings);
        return Unit.INSTANCE;
    }
}
