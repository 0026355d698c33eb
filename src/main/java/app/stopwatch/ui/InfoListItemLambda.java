/*
 * Replays one of two composable calls, chosen by kind, as a two-argument Kotlin function taking a
 * Composer and an Integer that is unboxed but unused. Kind 0 treats payload as a Modifier for
 * StopwatchCompleteComponents.AnimatedIconPanel; any other kind treats it as an
 * InformationListItemEntity for InfoPagerScreenKt.DateHeader. Both pass changedFlags with its
 * lowest bit set through n5.b_2.m.
 */
package app.stopwatch.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import infopager.InfoPagerScreenKt;
import jp.torretro.model.domain.notification.InformationListItemEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class InfoListItemLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final int changedFlags;

    /**
     * Argument order differs from field order, payload first and kind last; a payload that does
     * not match kind fails its cast at invoke time.
     */
    public InfoListItemLambda(Object obj, int changedFlags, int kind)
    {
        this.kind = kind;
        this.payload = obj;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object intObj) {
        int kind = this.kind;
        Composer composer = (Composer)obj;
        ((Integer)intObj).intValue();
        switch(kind) {
            case 0: {
                Modifier modifier = (Modifier)this.payload;
                Intrinsics.checkNotNullParameter(modifier, "$modifier");
                StopwatchCompleteComponents.AnimatedIconPanel(modifier, composer, n5.b_2.m(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                InformationListItemEntity informationListItemEntity = (InformationListItemEntity)this.payload;
                Intrinsics.checkNotNullParameter(informationListItemEntity, "$item");
                InfoPagerScreenKt.DateHeader(informationListItemEntity, composer, n5.b_2.m(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
