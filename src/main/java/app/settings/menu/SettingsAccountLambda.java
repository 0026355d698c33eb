/*
 * Compose restart block for the account header: when run with a Composer, it calls accountHeader
 * again with the captured account and the stored flags with their lowest bit set.
 */
package app.settings.menu;

import androidx.compose.runtime.Composer;

import composeutil.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import jp.torretro.model.domain.account.AccountEntity;

public final class SettingsAccountLambda implements Function2 {
    public final /* synthetic */ AccountEntity $account;
    public final /* synthetic */ int $$changed;
    
    public SettingsAccountLambda(AccountEntity accountEntity, int changed) {
        this.$account = accountEntity;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The int argument is ignored. The flags are ORed with 1 first, so a stored 6 reaches
        // updateChangedFlags as 7.
        SettingsMenuKt.accountHeader(this.$account, composer, ComposeUtils.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
