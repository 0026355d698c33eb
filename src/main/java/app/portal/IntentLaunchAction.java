/*
 * Function0 that opens a file chooser from CommonInjectWebViewFragment. Each call builds a fresh
 * intent with createFileChooserIntent, then launches it through the fragment's
 * fileChooserLauncher.
 */
package app.portal;

import android.content.Intent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class IntentLaunchAction implements Function0 {
    public final CommonInjectWebViewFragment this$0;

    public IntentLaunchAction(CommonInjectWebViewFragment commonInjectWebViewFragment) {
        this.this$0 = commonInjectWebViewFragment;
    }

    @Override
    public final Object invoke() {
        CommonInjectWebViewFragment commonInjectWebViewFragment = this.this$0;
        Intrinsics.checkNotNullParameter(commonInjectWebViewFragment, "this$0");
        Intent createFileChooserIntent = commonInjectWebViewFragment.createFileChooserIntent();
        commonInjectWebViewFragment.fileChooserLauncher.launch(createFileChooserIntent);
        return Unit.INSTANCE;
    }
}
