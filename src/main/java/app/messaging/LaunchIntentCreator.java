/*
 * Rebuilds a LaunchIntentParcelable from a parcel written by its writeToParcel. It loops while the
 * parcel position is before the end value from SafeParcelReader.u, reads one int header per field
 * and switches on its low 16 bits. Id 1 is the id the writer uses for the Intent, and other ids go
 * to SafeParcelReader.t.
 */
package app.messaging;

public final class LaunchIntentCreator implements android.os.Parcelable.Creator<LaunchIntentParcelable> {
    @Override
    public final LaunchIntentParcelable createFromParcel(android.os.Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.u(parcel);
        // Stays null when no header carries field id 1, and the result then wraps a null intent.
        android.content.Intent intent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    intent = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.e(parcel, header, android.content.Intent.CREATOR);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.t(header, parcel);
                    break;
            }
        }

        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.j(end, parcel);
        return new LaunchIntentParcelable(intent);
    }

    @Override
    public final LaunchIntentParcelable[] newArray(int size) { return new LaunchIntentParcelable[size]; }
}
