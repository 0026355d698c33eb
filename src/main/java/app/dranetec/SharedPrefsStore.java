/*
 * Wraps SharedPreferences in a lazily created singleton whose preferences are loaded off the
 * caller's thread. Each put method checks prefs first; if prefs is still null, it queues an
 * InitPrefsTask on the single-thread executor with the application context and checks again. A
 * write made before prefs is available is dropped rather than queued, so early writes can be lost.
 */
package app.dranetec;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import appcontext.AppContextHolder;
import logging.AndroidLogger;
import tasks.InitPrefsTask;

public final class SharedPrefsStore {
    public static final AndroidLogger logger = AndroidLogger.getInstance();

    public static SharedPrefsStore instance;

    public final ExecutorService executor;
    /**
     * Volatile so that the put methods, which read it without a lock, see a value set on another
     * thread, such as the executor's.
     */
    public volatile SharedPreferences prefs;

    /**
     * The first getInstance call only probes whether the holder is set up; an
     * IllegalStateException yields null, which makes initPrefsAsync do nothing.
     */
    public static Context getAppContext() {
        // The holder throws when it has not been set up yet
        try {
            AppContextHolder.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
        AppContextHolder appContextHolder = AppContextHolder.getInstance();
        appContextHolder.ensureActive();
        return appContextHolder.applicationContext;
    }

    /**
     * A single-thread executor runs queued init tasks one at a time, in submission order.
     */
    public static synchronized SharedPrefsStore getInstance() {
        SharedPrefsStore store = instance;
        if (store == null) {
            store = new SharedPrefsStore(Executors.newSingleThreadExecutor());
            instance = store;
        }
        return store;
    }

    public SharedPrefsStore(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Synchronized with the null check. Calls made while prefs is still null each queue another
     * task.
     */
    public final synchronized void initPrefsAsync(Context context) {
        if (prefs == null && context != null) {
            executor.execute(new InitPrefsTask(1, this, context));
        }
    }

    /**
     * Because init runs asynchronously, the second null check usually still sees null on a first
     * call, and the value is then discarded. apply() commits in memory and writes to disk in the
     * background.
     */
    public final void putLong2(String key, long value) {
        if (prefs == null) {
            initPrefsAsync(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Readers must turn the stored long back into a double; for example, 1.0 is stored as
     * 4607182418800017408.
     */
    public final void putDouble(String key, double value) {
        if (prefs == null) {
            initPrefsAsync(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        // Doubles are stored as their raw long bits
        prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public final void putBoolean2(String key, boolean value) {
        if (prefs == null) {
            initPrefsAsync(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        prefs.edit().putBoolean(key, value).apply();
    }

    public final void putString2(String key, String value) {
        if (prefs == null) {
            initPrefsAsync(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        // A null value removes the key instead of storing null, so a later read falls back to its
        // default.
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }
}
