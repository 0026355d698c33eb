/*
 * On click, asks the RetryDialog's view model to open the dialog's URL and then finishes the host
 * activity. It builds an ACTION_VIEW intent from the parsed URL, wraps it in an IntentAction and
 * sends it through the view model's UI events.
 */
package app.dialog;

import app.portal.bridge.IntentAction;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import jp.torretro.portal.presentation.MainViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class OpenUrlClickListener3 implements DialogInterface.OnClickListener {
    public final RetryDialog fragment;
    public final FragmentActivity activity;

    public OpenUrlClickListener3(RetryDialog fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RetryDialog fragment = this.fragment;
        Intrinsics.checkNotNullParameter((Object) fragment, "this$0");
        Activity activity = this.activity;
        // Both null checks run before any work, so a null field throws before the event is sent or
        // the activity is closed.
        Intrinsics.checkNotNullParameter((Object) activity, "$it");
        ((MainViewModel) fragment.getViewModel()).getUiEvents().send(new IntentAction(new Intent("android.intent.action.VIEW", Uri.parse(fragment.getUrl()))));
        // The activity finishes right after the send call returns.
        activity.finish();
    }
}
