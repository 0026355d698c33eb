/*
 * Callback that takes an AccountEntity, sets KEY_ACTIVATE_INFO_SCREEN to true on the activity's
 * intent, then asks MultiAccountViewModel.switchAccount to switch to that account.
 */
package app.accountswitch.ui;

import android.content.Intent;

import jp.torretro.model.domain.account.AccountEntity;
import k.d_2;
import multiaccount.MultiAccountViewModel;

public final class SwitchAccountHandler implements c9.l {
    public final d_2 activity;
    public final MultiAccountViewModel multiAccountViewModel;

    public SwitchAccountHandler(d_2 activity, MultiAccountViewModel multiAccountViewModel) {
        this.activity = activity;
        this.multiAccountViewModel = multiAccountViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        AccountEntity switchAccountEntity = (AccountEntity) obj;
        // A null activity or intent only skips the extra; the account switch still runs.
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                intent.putExtra("KEY_ACTIVATE_INFO_SCREEN", true);
            }
        }
        // The static switchAccount receives the view model as its first argument, with false, true
        // and 2 fixed on every call.
        MultiAccountViewModel.switchAccount(multiAccountViewModel, switchAccountEntity, false, true, 2);
        return O8.l.a;
    }
}
