// Stand-in for the Firebase SDK's FirebaseCrashlytics (not Google's code), written from the project's calls.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps custom keys, log lines, the user id and non-fatal exceptions in memory instead of
 * reporting them. One instance per default FirebaseApp (so per Application). Tests read what was
 * given through {@link #recordedExceptions()}, {@link #customKeys()}, {@link #logs()} and
 * {@link #userId()}; each recorded exception carries the custom keys as they were when it was
 * recorded ({@link #keysAtRecord()}).
 */
public final class FirebaseCrashlytics {
    private static final int MAX_CUSTOM_KEYS = 64;
    private static final int MAX_VALUE_LENGTH = 1024;

    private final Map<String, String> keys = new LinkedHashMap<>();
    private final List<Throwable> exceptions = new ArrayList<>();
    private final List<Map<String, String>> keysAtRecord = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private String userId;
    private boolean collectionEnabled = true;

    FirebaseCrashlytics(FirebaseApp app) {}

    /** Needs the default FirebaseApp, as the SDK does. */
    public static FirebaseCrashlytics getInstance() {
        return FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
    }

    /** Keys beyond the 64th are dropped and values cut to 1024 chars, as the SDK does; null is "". */
    public synchronized void setCustomKey(String key, String value) {
        String v = value == null ? "" : value.trim();
        if (v.length() > MAX_VALUE_LENGTH) v = v.substring(0, MAX_VALUE_LENGTH);
        if (keys.containsKey(key) || keys.size() < MAX_CUSTOM_KEYS) keys.put(key, v);
    }

    public void setCustomKey(String key, boolean value) { setCustomKey(key, Boolean.toString(value)); }
    public void setCustomKey(String key, int value) { setCustomKey(key, Integer.toString(value)); }
    public void setCustomKey(String key, long value) { setCustomKey(key, Long.toString(value)); }
    public void setCustomKey(String key, float value) { setCustomKey(key, Float.toString(value)); }
    public void setCustomKey(String key, double value) { setCustomKey(key, Double.toString(value)); }

    /** A null throwable is ignored (the SDK only logs a warning). */
    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) return;
        exceptions.add(throwable);
        keysAtRecord.add(new LinkedHashMap<>(keys));
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    // ---- test accessors (stand-in only); they read the default app's instance ----

    public static List<Throwable> recordedExceptions() {
        FirebaseCrashlytics c = current();
        if (c == null) return Collections.emptyList();
        synchronized (c) {
            return new ArrayList<>(c.exceptions);
        }
    }

    /** For each recorded exception (same order), the custom keys at the time it was recorded. */
    public static List<Map<String, String>> keysAtRecord() {
        FirebaseCrashlytics c = current();
        if (c == null) return Collections.emptyList();
        synchronized (c) {
            return new ArrayList<>(c.keysAtRecord);
        }
    }

    public static Map<String, String> customKeys() {
        FirebaseCrashlytics c = current();
        if (c == null) return Collections.emptyMap();
        synchronized (c) {
            return new LinkedHashMap<>(c.keys);
        }
    }

    public static List<String> logs() {
        FirebaseCrashlytics c = current();
        if (c == null) return Collections.emptyList();
        synchronized (c) {
            return new ArrayList<>(c.logs);
        }
    }

    public static String userId() {
        FirebaseCrashlytics c = current();
        if (c == null) return null;
        synchronized (c) {
            return c.userId;
        }
    }

    public static void clearForTest() {
        FirebaseCrashlytics c = current();
        if (c == null) return;
        synchronized (c) {
            c.keys.clear();
            c.exceptions.clear();
            c.keysAtRecord.clear();
            c.logs.clear();
            c.userId = null;
        }
    }

    private static FirebaseCrashlytics current() {
        try {
            return FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        } catch (IllegalStateException noDefaultApp) {
            return null;
        }
    }
}
