/*
 * Function2 that a Composer calls to rerun ErrorContentKt.ErrorContent with the stored error data,
 * horizontal padding and retry action, plus a flag value derived from $$changed and $$default
 * unchanged. The Integer argument is only unboxed, so it must be non-null.
 */
package app.portal;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.tracking.ErrorMessageMapper;

public final class ErrorContentWrapper implements Function2 {
    public final ErrorMessageMapper.ErrorData $errorData;
    public final float $horizontalPadding;
    public final Function0 $onRetry;
    public final int $$changed;
    public final int $$default;

    public ErrorContentWrapper(ErrorMessageMapper.ErrorData errorData, float horizontalPadding, Function0 onRetry, int changed, int changed2) {
        this.$errorData = errorData;
        this.$horizontalPadding = horizontalPadding;
        this.$onRetry = onRetry;
        this.$$changed = changed;
        this.$$default = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ErrorMessageMapper.ErrorData errorData = this.$errorData;
        // Only errorData is checked; a null onRetry goes through to ErrorContent as it is.
        Intrinsics.checkNotNullParameter(errorData, "$errorData");
        // $$changed gets its lowest bit set before n5.b_2.m, so a stored 4 becomes 5.
        int updateChangedFlags = n5.b_2.m($$changed | 1);
        ErrorContentKt.ErrorContent(errorData, this.$horizontalPadding, this.$onRetry, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
