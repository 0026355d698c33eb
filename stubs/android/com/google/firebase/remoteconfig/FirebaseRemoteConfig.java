// Stand-in for the Firebase SDK's FirebaseRemoteConfig (not Google's code), written from the project's calls.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;
import org.xmlpull.v1.XmlPullParser;

/**
 * Answers from three layers, like the SDK: activated values, then in-app defaults, then static
 * defaults ("", false, 0). The in-app defaults are the app's res/xml/remote_config_defaults.xml,
 * loaded when the instance is made, and replaced by setDefaultsAsync. There is no server: what a
 * fetch brings is the template tests set with {@link #setServerValueForTest} (empty by default),
 * and activate() makes the last fetch the active values.
 */
public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final byte[] DEFAULT_VALUE_FOR_BYTE_ARRAY = new byte[0];
    static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static final String TAG = "FirebaseRemoteConfig";

    private static final Map<String, String> SERVER = new LinkedHashMap<>();
    private static volatile Exception fetchFailure;

    static {
        FirebaseApp.addProcessResetListener(() -> {
            synchronized (SERVER) {
                SERVER.clear();
            }
            fetchFailure = null;
        });
    }

    private final Context context;
    private volatile Map<String, String> defaults = Collections.emptyMap();
    private volatile Map<String, String> active = Collections.emptyMap();
    private Map<String, String> fetched;

    FirebaseRemoteConfig(FirebaseApp app) {
        context = app.getApplicationContext();
        int id = context.getResources().getIdentifier("remote_config_defaults", "xml", context.getPackageName());
        if (id != 0) defaults = parseDefaults(id);
        else Log.w(TAG, "No res/xml/remote_config_defaults.xml in " + context.getPackageName());
    }

    /** Needs the default FirebaseApp, as the SDK does. */
    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseRemoteConfig getInstance(FirebaseApp app) {
        return app.get(FirebaseRemoteConfig.class);
    }

    /** Takes the current server template as the fetched config (pending until activate). */
    public Task<Void> fetch() {
        Exception failure = fetchFailure;
        if (failure != null) return Tasks.forException(failure);
        synchronized (this) {
            synchronized (SERVER) {
                fetched = new LinkedHashMap<>(SERVER);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return fetch();
    }

    /** True when a fetched config became active; false when nothing was pending. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) return Tasks.forResult(false);
        active = Collections.unmodifiableMap(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch();
        return fetch.isSuccessful() ? activate() : Tasks.forException(fetch.getException());
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    /** A value that is neither true- nor false-like falls through to the next layer. */
    public boolean getBoolean(String key) {
        for (Map<String, String> layer : layers()) {
            String v = layer.get(key);
            if (v == null) continue;
            if (TRUE.matcher(v).matches()) return true;
            if (FALSE.matcher(v).matches()) return false;
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    /** A value that is not a long falls through to the next layer. */
    public long getLong(String key) {
        for (Map<String, String> layer : layers()) {
            String v = layer.get(key);
            if (v == null) continue;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException ignored) {
                // next layer
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    public double getDouble(String key) {
        for (Map<String, String> layer : layers()) {
            String v = layer.get(key);
            if (v == null) continue;
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException ignored) {
                // next layer
            }
        }
        return DEFAULT_VALUE_FOR_DOUBLE;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String v = active.get(key);
        if (v != null) return new Value(v, VALUE_SOURCE_REMOTE);
        v = defaults.get(key);
        if (v != null) return new Value(v, VALUE_SOURCE_DEFAULT);
        return new Value(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
    }

    /** Replaces the in-app defaults with the {@code <defaultsMap>} XML resource {@code resourceId}. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        defaults = parseDefaults(resourceId);
        return Tasks.forResult(null);
    }

    /** Replaces the in-app defaults; values are kept as text (byte arrays as UTF-8). */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            m.put(e.getKey(), v instanceof byte[] ? new String((byte[]) v, StandardCharsets.UTF_8) : String.valueOf(v));
        }
        defaults = Collections.unmodifiableMap(m);
        return Tasks.forResult(null);
    }

    // ---- the server's side (stand-in only): for tests and the start command ----

    /** Puts {@code key} in the server template the next fetch brings (null removes it). */
    public static void setServerValueForTest(String key, String value) {
        synchronized (SERVER) {
            if (value == null) SERVER.remove(key);
            else SERVER.put(key, value);
        }
    }

    public static void clearServerValuesForTest() {
        synchronized (SERVER) {
            SERVER.clear();
        }
    }

    /**
     * Sets {@code key} in the server template and, on the default app's instance, in the active
     * values at once (as if fetched and activated); null removes it from both.
     */
    public static void setValueForTest(String key, String value) {
        setServerValueForTest(key, value);
        FirebaseRemoteConfig rc = getInstance();
        synchronized (rc) {
            Map<String, String> m = new LinkedHashMap<>(rc.active);
            if (value == null) m.remove(key);
            else m.put(key, value);
            rc.active = Collections.unmodifiableMap(m);
        }
    }

    /** While set, fetch() and fetchAndActivate() fail with {@code failure}; null clears. */
    public static void setFetchFailureForTest(Exception failure) {
        fetchFailure = failure;
    }

    private Iterable<Map<String, String>> layers() {
        return java.util.Arrays.asList(active, defaults);
    }

    /** Reads {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}. */
    private Map<String, String> parseDefaults(int resourceId) {
        Map<String, String> out = new LinkedHashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) out.put(key, value);
                        else Log.w(TAG, "An entry in the defaults XML has an invalid key and/or value tag.");
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
        } finally {
            parser.close();
        }
        return Collections.unmodifiableMap(out);
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public long asLong() {
            if (source == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_LONG;
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
            }
        }

        @Override
        public double asDouble() {
            if (source == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_DOUBLE;
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.", e);
            }
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public byte[] asByteArray() {
            return source == VALUE_SOURCE_STATIC ? DEFAULT_VALUE_FOR_BYTE_ARRAY : value.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public boolean asBoolean() {
            if (source == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_BOOLEAN;
            String v = value.trim();
            if (TRUE.matcher(v).matches()) return true;
            if (FALSE.matcher(v).matches()) return false;
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
        }

        @Override
        public int getSource() {
            return source;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
