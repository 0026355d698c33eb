/*
 * Parcelable wrapper around a Messenger built from an IBinder. Only the binder is parceled and
 * MessengerCreator rebuilds the wrapper from it, so equality and hashing both go by the binder.
 */
package app.messaging;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;

public final class MessengerCompat implements android.os.Parcelable {
    public final android.os.Messenger messenger;
    public static final android.os.Parcelable.Creator<MessengerCompat> CREATOR = new MessengerCreator();

    public MessengerCompat(IBinder binder) {
        messenger = new Messenger(binder);
    }

    @Override
    public final int describeContents() { return 0x0; }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        // An object of any other type fails the cast and yields false instead of throwing.
        try {
            IBinder binder = messenger.getBinder();
            return binder.equals(((MessengerCompat) other).messenger.getBinder());
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return messenger.getBinder().hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStrongBinder(messenger.getBinder());
    }
}
