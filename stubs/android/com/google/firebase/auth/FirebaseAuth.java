// Stand-in for the Firebase SDK's FirebaseAuth (not Google's code), written from the project's calls.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

/**
 * A plain sign-in service for one FirebaseApp. Signing in makes a {@link FirebaseUser} for a user
 * key; its id token is "stub-id-token:&lt;key&gt;", the form the server stand-in accepts.
 * A Google credential whose id token already has that form signs in that key; any other Google
 * token, and every provider web flow (Microsoft: there is no UI here), signs in the default key
 * ("student", or what {@link #setDefaultUserKeyForTest} set).
 */
public class FirebaseAuth {
    public static final String ID_TOKEN_PREFIX = "stub-id-token:";
    public static final String DEFAULT_USER_KEY = "student";

    private static volatile String defaultUserKey = DEFAULT_USER_KEY;
    private static volatile Exception nextFailure;

    static {
        FirebaseApp.addProcessResetListener(() -> {
            defaultUserKey = DEFAULT_USER_KEY;
            nextFailure = null;
        });
    }

    private final FirebaseApp app;
    private volatile FirebaseUser currentUser;
    private Task<AuthResult> webFlow;

    FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    /** Needs the default FirebaseApp, as the SDK does. */
    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return app.get(FirebaseAuth.class);
    }

    public FirebaseApp getApp() {
        return app;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        Exception failure = takeFailure();
        if (failure != null) return Tasks.forException(failure);
        String key = defaultUserKey;
        if (credential instanceof OAuthCredential) {
            String idToken = ((OAuthCredential) credential).getIdToken();
            if (idToken != null && idToken.startsWith(ID_TOKEN_PREFIX) && idToken.length() > ID_TOKEN_PREFIX.length()) {
                key = idToken.substring(ID_TOKEN_PREFIX.length());
            }
        }
        return Tasks.forResult(signIn(key, credential));
    }

    /**
     * The provider's web flow, without a UI: completes (posted to the main thread) with the default
     * key's user and an OAuthCredential whose id token is that user's. While one flow is running a
     * second fails with ERROR_WEB_CONTEXT_ALREADY_PRESENT, as in the SDK.
     */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, FederatedAuthProvider provider) {
        if (activity == null || provider == null) throw new NullPointerException();
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        synchronized (this) {
            if (webFlow != null && !webFlow.isComplete()) {
                return Tasks.forException(new FirebaseAuthException("ERROR_WEB_CONTEXT_ALREADY_PRESENT",
                        "A headful operation is already in progress. Please wait for that to finish."));
            }
            webFlow = source.getTask();
        }
        String key = defaultUserKey;
        Exception failure = takeFailure();
        String providerId = provider.getProviderId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                source.setException(failure);
            } else {
                source.setResult(signIn(key, new OAuthCredential(providerId, idTokenFor(key), "stub-access-token:" + key)));
            }
        });
        return source.getTask();
    }

    /** The provider web flow still running, or null. */
    public synchronized Task<AuthResult> getPendingAuthResult() {
        return webFlow != null && !webFlow.isComplete() ? webFlow : null;
    }

    public void signOut() {
        currentUser = null;
    }

    private AuthResult signIn(String key, AuthCredential credential) {
        FirebaseUser user = new FirebaseUser(key, credential.getProvider());
        currentUser = user;
        return new AuthResult() {
            @Override
            public FirebaseUser getUser() { return user; }

            @Override
            public AuthCredential getCredential() { return credential; }
        };
    }

    private static synchronized Exception takeFailure() {
        Exception f = nextFailure;
        nextFailure = null;
        return f;
    }

    // ---- test hooks (stand-in only) ----

    /** The id token the server stand-in accepts for user {@code key}. */
    public static String idTokenFor(String key) {
        return ID_TOKEN_PREFIX + key;
    }

    /** The user key provider web flows and plain Google tokens sign in; null restores "student". */
    public static void setDefaultUserKeyForTest(String key) {
        defaultUserKey = key == null ? DEFAULT_USER_KEY : key;
    }

    public static String getDefaultUserKeyForTest() {
        return defaultUserKey;
    }

    /**
     * The next sign-in (credential or web flow) fails with {@code failure}, e.g.
     * new FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED", "The user canceled the sign-in flow.").
     */
    public static synchronized void failNextSignInForTest(Exception failure) {
        nextFailure = failure;
    }
}
