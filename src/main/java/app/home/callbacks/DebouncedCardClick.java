/*
 * Click handler for a home card that forwards to onClickCard only when at least debouncer.interval
 * of elapsedRealtime has passed since the last accepted click.
 */
package app.home.callbacks;

import android.os.SystemClock;

import app.push.SyncConfig;
import jp.torretro.model.domain.profile.HomeEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DebouncedCardClick implements Function0 {

    public final SyncConfig debouncer;
    public final Function1 onClickCard;
    public final HomeEntity item;

    public DebouncedCardClick(final SyncConfig debouncer, final Function1 onClickCard, final HomeEntity item) {
        this.debouncer = debouncer;
        this.onClickCard = onClickCard;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // ignore clicks that come within the debounce interval
        if (SystemClock.elapsedRealtime() - debouncer.lastClickTime >= debouncer.interval) {
            debouncer.lastClickTime = SystemClock.elapsedRealtime();
            onClickCard.invoke(item);
        }
        return Unit.INSTANCE;
    }
}
