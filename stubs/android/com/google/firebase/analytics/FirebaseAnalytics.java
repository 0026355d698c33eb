// Stand-in for the Firebase SDK's FirebaseAnalytics (not Google's code), written from the project's calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records events, the user id and user properties in memory instead of sending them. One instance
 * per Application; a new Application (a new process, under Robolectric a new test, seen when it
 * initializes FirebaseApp or calls getInstance) starts empty.
 * Tests read the records through the static accessors {@link #loggedEvents()},
 * {@link #eventsNamed(String)}, {@link #loggedUserId()} and {@link #loggedUserProperties()}.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    static {
        FirebaseApp.addProcessResetListener(() -> {
            synchronized (FirebaseAnalytics.class) {
                instance = null;
            }
        });
    }

    private final Context applicationContext;
    private final List<LoggedEvent> events = new ArrayList<>();
    private final Map<String, String> userProperties = new LinkedHashMap<>();
    private String userId;

    private FirebaseAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != app) instance = new FirebaseAnalytics(app);
        return instance;
    }

    /** Records the event with a copy of {@code params} (null stays null). */
    public void logEvent(String name, Bundle params) {
        synchronized (this) {
            events.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
        }
    }

    /** Null clears the user id. */
    public synchronized void setUserId(String id) {
        userId = id;
    }

    /** A null value clears the property. */
    public synchronized void setUserProperty(String name, String value) {
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
    }

    // ---- test accessors (stand-in only) ----

    /** Every event logged so far by the current Application's instance, oldest first. */
    public static List<LoggedEvent> loggedEvents() {
        FirebaseAnalytics a = current();
        if (a == null) return Collections.emptyList();
        synchronized (a) {
            return new ArrayList<>(a.events);
        }
    }

    public static List<LoggedEvent> eventsNamed(String name) {
        List<LoggedEvent> out = new ArrayList<>();
        for (LoggedEvent e : loggedEvents()) if (e.name.equals(name)) out.add(e);
        return out;
    }

    public static String loggedUserId() {
        FirebaseAnalytics a = current();
        if (a == null) return null;
        synchronized (a) {
            return a.userId;
        }
    }

    public static Map<String, String> loggedUserProperties() {
        FirebaseAnalytics a = current();
        if (a == null) return Collections.emptyMap();
        synchronized (a) {
            return new LinkedHashMap<>(a.userProperties);
        }
    }

    /** Forgets every record of the current instance. */
    public static void clearForTest() {
        FirebaseAnalytics a = current();
        if (a == null) return;
        synchronized (a) {
            a.events.clear();
            a.userProperties.clear();
            a.userId = null;
        }
    }

    private static synchronized FirebaseAnalytics current() {
        return instance;
    }

    /** One logEvent call: its name and a copy of its parameters (null when none were given). */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        /** The parameter's value as given (String, Integer, Double, Serializable...), or null. */
        public Object param(String key) {
            return params == null ? null : params.get(key);
        }

        @Override
        public String toString() {
            return name + (params == null ? " null" : " " + params);
        }
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";

        protected Event() {}
    }

    public static class Param {
        public static final String SCREEN_CLASS = "screen_class";
        public static final String SCREEN_NAME = "screen_name";

        protected Param() {}
    }
}
