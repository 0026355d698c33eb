/*
 * Compose restart block for the settings card: it stores the arguments of a settingsCard call and
 * replays them with the Composer it is given. The changed flags get their lowest bit set; the
 * defaults mask passes through unchanged.
 */
package app.settings.menu;

import androidx.compose.runtime.Composer;

import composeutil.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsMenuUiStateLambda implements Function2 {
    public final /* synthetic */ boolean $showAccount;
    public final /* synthetic */ boolean $showTrainingTarget;
    public final /* synthetic */ Function1 $onClick;
    public final /* synthetic */ SettingsMenuViewModel.SettingsMenuUiState $uiState;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;
    
    /**
     * Stores its arguments unchecked and in the same order settingsCard takes them.
     */
    public SettingsMenuUiStateLambda(boolean showAccountVal, boolean showTrainingTarget, SettingsMenuViewModel.SettingsMenuUiState settingsMenuUiStateVal, Function1 onClickVal, int changed, int defaults) {
        this.$showAccount = showAccountVal;
        this.$showTrainingTarget = showTrainingTarget;
        this.$uiState = settingsMenuUiStateVal;
        this.$onClick = onClickVal;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object v) {
        Composer currentComposer = (Composer) composer;
        ((Integer) v).intValue();
        // Only the UI state is null-checked; a null onClick reaches settingsCard as is.
        Intrinsics.checkNotNullParameter(this.$uiState, "$uiState");
        // The int argument is ignored. A stored changed value of 8 goes to updateChangedFlags as
        // 9, and the defaults mask is sent as stored.
        SettingsMenuKt.settingsCard(this.$showAccount, this.$showTrainingTarget, this.$uiState, this.$onClick, currentComposer, ComposeUtils.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
