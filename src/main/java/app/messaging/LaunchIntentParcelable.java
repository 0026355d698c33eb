/*
 * Wraps one Intent so it can be parceled. writeToParcel stores it as field 1 between
 * SafeParcelWriter calls, and CREATOR reads it back.
 */
package app.messaging;

import I3.SafeParcelWriter;
import J3.AbstractSafeParcelable;

public final class LaunchIntentParcelable extends AbstractSafeParcelable {
    /**
     * May be null when the parcel it was read from had no field 1.
     */
    public final android.content.Intent intent;
    public static final android.os.Parcelable.Creator<LaunchIntentParcelable> CREATOR = new LaunchIntentCreator();

    public LaunchIntentParcelable(android.content.Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(android.os.Parcel parcel, int flags) {
        // 20293 (0x4F45) is the safe-parcel object header id
        int header = SafeParcelWriter.w(20293, parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, intent, flags, false);
        SafeParcelWriter.x(header, parcel);
    }
}
