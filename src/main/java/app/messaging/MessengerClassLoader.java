/*
 * Sends every class name other than the legacy MessengerCompat one to the normal ClassLoader
 * lookup. It logs at debug level only when it makes the substitution.
 */
package app.messaging;

/**
 * Resolves the legacy MessengerCompat class name to {@link MessengerCompat}.
 */
public final class MessengerClassLoader extends java.lang.ClassLoader {
    @Override
    public final Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // != is a quick reference check against the literal, and equals still catches an equal
        // string that is a different object. A null name falls through to super.
        if (name != "com.google.android.gms.iid.MessengerCompat"
                && (name == null || !name.equals("com.google.android.gms.iid.MessengerCompat"))) {
            return super.loadClass(name, resolve);
        }

        if (android.util.Log.isLoggable("CloudMessengerCompat", 3)) {
            android.util.Log.d("CloudMessengerCompat", "Using renamed FirebaseIidMessengerCompat class");
        }

        return MessengerCompat.class;
    }
}
