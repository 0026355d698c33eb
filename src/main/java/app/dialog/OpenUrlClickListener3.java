package app.dialog;

import app.portal.bridge.IntentAction;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import app.host.FragmentHostActivity;
import jp.torretro.portal.presentation.MainViewModel;
import app.kotlin.internal.KotlinIntrinsics;

/**
 * Opens the RetryDialog's URL through the view model, then finishes the host activity.
 */
public final class OpenUrlClickListener3 implements DialogInterface.OnClickListener {
    public final RetryDialog fragment;
    public final FragmentHostActivity activity;

    public OpenUrlClickListener3(RetryDialog fragment, FragmentHostActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RetryDialog fragment = this.fragment;
        KotlinIntrinsics.checkNotNullParameter((Object) fragment, "this$0");
        Activity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter((Object) activity, "$it");
        ((MainViewModel) fragment.viewModel.getValue()).actions.send(new IntentAction(new Intent("android.intent.action.VIEW", Uri.parse(fragment.getUrl()))));
        // The view intent is handed to the view model before the host activity is finished.
        activity.finish();
    }
}
