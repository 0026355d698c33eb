// Stand-in for the Firebase SDK's FirebaseApp (not Google's code), written from the project's calls.
package com.google.firebase;

import android.content.Context;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.LinkedHashMap;

/**
 * Named apps bound to one Application. The SDK parts (auth, messaging, remote config, crashlytics)
 * live as components of an app, created on first {@link #get}. An app initialized with another
 * Application object than the existing apps means a new process (under Robolectric: a new test):
 * every app is dropped and the stand-ins' static test state is reset.
 */
public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Object LOCK = new Object();
    private static final Map<String, FirebaseApp> INSTANCES = new LinkedHashMap<>();
    private static final List<Runnable> RESET_LISTENERS = new CopyOnWriteArrayList<>();

    private final Context applicationContext;
    private final String name;
    private final FirebaseOptions options;
    private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();
    private volatile boolean deleted;

    private FirebaseApp(Context applicationContext, String name, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.name = name;
        this.options = options;
    }

    /** Returns the default app if it exists for this Application, else creates it from resources. */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (LOCK) {
            FirebaseApp app = INSTANCES.get(DEFAULT_APP_NAME);
            if (app != null && app.applicationContext == appContext(context)) return app;
            return initializeApp(context, FirebaseOptions.fromResource(context), DEFAULT_APP_NAME);
        }
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        return initializeApp(context, options, DEFAULT_APP_NAME);
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        Context appContext = appContext(context);
        String key = name.trim();
        synchronized (LOCK) {
            if (!INSTANCES.isEmpty() && INSTANCES.values().iterator().next().applicationContext != appContext) {
                newProcess();
            }
            if (INSTANCES.containsKey(key)) {
                throw new IllegalStateException("FirebaseApp name " + key + " already exists!");
            }
            FirebaseApp app = new FirebaseApp(appContext, key, options);
            INSTANCES.put(key, app);
            return app;
        }
    }

    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            FirebaseApp app = INSTANCES.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process."
                        + " Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return app;
        }
    }

    public static FirebaseApp getInstance(String name) {
        synchronized (LOCK) {
            FirebaseApp app = INSTANCES.get(name.trim());
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name
                        + " doesn't exist. Available app names: " + INSTANCES.keySet());
            }
            return app;
        }
    }

    public static List<FirebaseApp> getApps(Context context) {
        synchronized (LOCK) {
            return new ArrayList<>(INSTANCES.values());
        }
    }

    public Context getApplicationContext() {
        checkNotDeleted();
        return applicationContext;
    }

    public String getName() {
        checkNotDeleted();
        return name;
    }

    public FirebaseOptions getOptions() {
        checkNotDeleted();
        return options;
    }

    public boolean isDefaultApp() {
        return DEFAULT_APP_NAME.equals(name);
    }

    public void delete() {
        synchronized (LOCK) {
            if (INSTANCES.get(name) == this) INSTANCES.remove(name);
            deleted = true;
            components.clear();
        }
    }

    /**
     * The SDK part {@code type} of this app, made on first use through its constructor that takes
     * a FirebaseApp (the stand-ins' FirebaseAuth, FirebaseMessaging, FirebaseRemoteConfig,
     * FirebaseCrashlytics).
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        checkNotDeleted();
        Object component = components.get(type);
        if (component == null) {
            try {
                Constructor<T> c = type.getDeclaredConstructor(FirebaseApp.class);
                c.setAccessible(true);
                T made = c.newInstance(this);
                component = components.putIfAbsent(type, made);
                if (component == null) component = made;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No component " + type.getName() + " for FirebaseApp " + name, e);
            }
        }
        return (T) component;
    }

    /** Test hook (real SDK has it too): forgets every app, as if the process had restarted. */
    public static void clearInstancesForTest() {
        synchronized (LOCK) {
            newProcess();
        }
    }

    /** Stand-in hook: {@code reset} runs whenever the apps are dropped for a new process. */
    public static void addProcessResetListener(Runnable reset) {
        RESET_LISTENERS.add(reset);
    }

    private static void newProcess() {
        for (FirebaseApp app : INSTANCES.values()) {
            app.deleted = true;
            app.components.clear();
        }
        INSTANCES.clear();
        for (Runnable r : RESET_LISTENERS) r.run();
    }

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    private void checkNotDeleted() {
        if (deleted) throw new IllegalStateException("FirebaseApp was deleted");
    }

    @Override
    public String toString() {
        return "FirebaseApp{name=" + name + ", options=" + options + "}";
    }
}
