// Stand-in for the Firebase SDK's FirebaseMessaging (not Google's code), written from the project's calls.
package com.google.firebase.messaging;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Hands out this install's registration token and plays FCM's part of delivering messages to the
 * app's own {@link FirebaseMessagingService}. The token is made on first request, kept in the
 * app's SharedPreferences (so it lasts as long as the install) and replaced after
 * {@link #deleteToken()}; each new token is also handed to the service's onNewToken, as FCM does.
 */
public class FirebaseMessaging {
    static final String PREFS = "com.google.firebase.messaging.stub";
    static final String KEY_TOKEN = "token";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile Exception tokenFailure;

    static {
        FirebaseApp.addProcessResetListener(() -> tokenFailure = null);
    }

    private final Context context;
    private volatile boolean autoInitEnabled = true;

    FirebaseMessaging(FirebaseApp app) {
        this.context = app.getApplicationContext();
    }

    /** Needs the default FirebaseApp, as the SDK does. */
    public static FirebaseMessaging getInstance() {
        return FirebaseApp.getInstance().get(FirebaseMessaging.class);
    }

    /** Completes with this install's token, making (and announcing) a new one when there is none. */
    public Task<String> getToken() {
        Exception failure = tokenFailure;
        if (failure != null) return Tasks.forException(failure);
        String token;
        boolean fresh = false;
        synchronized (FirebaseMessaging.class) {
            token = prefs(context).getString(KEY_TOKEN, null);
            if (token == null) {
                token = storeNewToken(context);
                fresh = true;
            }
        }
        if (fresh) {
            String t = token;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (findService(context) != null) deliverNewToken(context, t);
            });
        }
        return Tasks.forResult(token);
    }

    /** Forgets the token; the next getToken() makes a new one. */
    public Task<Void> deleteToken() {
        synchronized (FirebaseMessaging.class) {
            prefs(context).edit().remove(KEY_TOKEN).commit();
        }
        return Tasks.forResult(null);
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }

    // ---- FCM's side (stand-in only): for tests and the start command ----

    /** While set, getToken() fails with {@code failure} (e.g. new IOException("SERVICE_NOT_AVAILABLE")); null clears. */
    public static void setTokenFailureForTest(Exception failure) {
        tokenFailure = failure;
    }

    /** Delivers a data message to the messaging service declared in the app's manifest. */
    public static void deliver(Context context, Map<String, String> data) {
        deliver(context, RemoteMessage.of(data));
    }

    /**
     * Creates the app's messaging service (found by {@link #findService}), attaches it to the
     * Application, calls onCreate, onMessageReceived and onDestroy, on the main thread (now when
     * called there, else posted to it).
     */
    public static void deliver(Context context, RemoteMessage message) {
        Class<? extends FirebaseMessagingService> type = requireService(context);
        onMainThread(() -> runInService(context, type, s -> s.onMessageReceived(message)));
    }

    /** Delivers to a service the caller has already created (e.g. with Robolectric.buildService). */
    public static void deliver(FirebaseMessagingService service, Map<String, String> data) {
        deliver(service, RemoteMessage.of(data));
    }

    public static void deliver(FirebaseMessagingService service, RemoteMessage message) {
        onMainThread(() -> service.onMessageReceived(message));
    }

    /** FCM rotates the token: a new one is stored for the install and handed to the app's service. */
    public static String deliverNewToken(Context context) {
        String token;
        synchronized (FirebaseMessaging.class) {
            token = storeNewToken(context);
        }
        deliverNewToken(context, token);
        return token;
    }

    static void deliverNewToken(Context context, String token) {
        Class<? extends FirebaseMessagingService> type = requireService(context);
        onMainThread(() -> runInService(context, type, s -> s.onNewToken(token)));
    }

    public static void deliverNewToken(FirebaseMessagingService service, String token) {
        onMainThread(() -> service.onNewToken(token));
    }

    /** The service class whose manifest entry handles "com.google.firebase.MESSAGING_EVENT", or null. */
    @SuppressWarnings("unchecked")
    public static Class<? extends FirebaseMessagingService> findService(Context context) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
        if (found == null) return null;
        for (ResolveInfo info : found) {
            if (info.serviceInfo == null) continue;
            try {
                Class<?> c = Class.forName(info.serviceInfo.name, true, context.getClassLoader());
                if (FirebaseMessagingService.class.isAssignableFrom(c)) {
                    return (Class<? extends FirebaseMessagingService>) c;
                }
            } catch (ClassNotFoundException ignored) {
                // a manifest entry without a class is skipped
            }
        }
        return null;
    }

    private static Class<? extends FirebaseMessagingService> requireService(Context context) {
        Class<? extends FirebaseMessagingService> type = findService(context);
        if (type == null) {
            throw new IllegalStateException("No FirebaseMessagingService with an intent filter for "
                    + FirebaseMessagingService.ACTION_MESSAGING_EVENT + " in the manifest of " + context.getPackageName());
        }
        return type;
    }

    private interface ServiceCall {
        void run(FirebaseMessagingService service);
    }

    private static void runInService(Context context, Class<? extends FirebaseMessagingService> type, ServiceCall call) {
        FirebaseMessagingService service = create(context, type);
        service.onCreate();
        try {
            call.run(service);
        } finally {
            service.onDestroy();
        }
    }

    /** Instantiates the service and attaches it to the Application as the system would. */
    private static FirebaseMessagingService create(Context context, Class<? extends FirebaseMessagingService> type) {
        Application application = (Application) context.getApplicationContext();
        Context base = application.getBaseContext() != null ? application.getBaseContext() : application;
        try {
            Constructor<? extends FirebaseMessagingService> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            FirebaseMessagingService service = c.newInstance();
            Method attach = null;
            for (Method m : Service.class.getDeclaredMethods()) {
                if (m.getName().equals("attach") && m.getParameterTypes().length == 6) attach = m;
            }
            if (attach != null) {
                attach.setAccessible(true);
                attach.invoke(service, base, null, type.getName(), null, application, null);
            } else {
                Method attachBase = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attachBase.setAccessible(true);
                attachBase.invoke(service, base);
                Field app = Service.class.getDeclaredField("mApplication");
                app.setAccessible(true);
                app.set(service, application);
            }
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    private static void onMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** An FCM-shaped token: a 22-char installation id, ":APA91b", then random text. */
    private static String storeNewToken(Context context) {
        byte[] fid = new byte[16];
        RANDOM.nextBytes(fid);
        String id = android.util.Base64.encodeToString(fid, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
        String token = id.substring(0, 22) + ":APA91b" + UUID.randomUUID().toString().replace("-", "")
                + UUID.randomUUID().toString().replace("-", "");
        prefs(context).edit().putString(KEY_TOKEN, token).commit();
        return token;
    }
}
