/*
 * Reads the strong binder written by MessengerCompat.writeToParcel and wraps it in a new
 * MessengerCompat. newArray returns an array of the requested size with every slot null.
 */
package app.messaging;

public final class MessengerCreator implements android.os.Parcelable.Creator<MessengerCompat> {
    @Override
    public final MessengerCompat createFromParcel(android.os.Parcel parcel) {
        final android.os.IBinder readStrongBinder = parcel.readStrongBinder();
        return new MessengerCompat(readStrongBinder);
    }

    @Override
    public final MessengerCompat[] newArray(int size) { return new MessengerCompat[size]; }
}
