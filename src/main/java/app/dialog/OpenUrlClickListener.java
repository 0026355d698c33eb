/*
 * On click, passes the dialog's URL and a title to DialogCoroutines.selectNoticeMenu with the
 * HomeViewModel, then dismisses the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import jp.torretro.portal.presentation.home.HomeViewModel;

public final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    public final HomeUserDialog dialog;

    public OpenUrlClickListener(HomeUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeUserDialog dialog = this.dialog;
        String urlTitle = dialog.getUserName();
        // The title comes from getUserName; when it is null nothing is sent, but the dialog still
        // closes.
        if (urlTitle != null) {
            HomeViewModel viewModel = (HomeViewModel) dialog.getViewModel();
            String url = dialog.getUrl();
            // The bundle keys key_url and key_url_title carry the URL and the user name as the
            // title.
            Bundle bundle = BundleKt.bundleOf(new Pair<>("key_url", url), new Pair<>("key_url_title", urlTitle));
            DialogCoroutines.selectNoticeMenu(viewModel, bundle);
        }
        dialog.dismiss();
    }
}
