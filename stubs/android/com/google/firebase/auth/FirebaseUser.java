// Stand-in for the Firebase SDK's FirebaseUser (not Google's code), written from the project's calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * A signed-in user of the stand-in sign-in service, named by a user key (a seeded user of the
 * server stand-in). Its id token is "stub-id-token:&lt;key&gt;".
 */
public class FirebaseUser {
    private final String key;
    private final String signInProvider;

    FirebaseUser(String key, String signInProvider) {
        this.key = key;
        this.signInProvider = signInProvider;
    }

    public String getUid() { return "stub-uid-" + key; }

    public String getEmail() { return key + "@users.stub.invalid"; }

    public String getDisplayName() { return key; }

    public String getProviderId() { return "firebase"; }

    public boolean isAnonymous() { return false; }

    /** Completes with the user's id token; each call issues a fresh one (same text, new issue time). */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(FirebaseAuth.idTokenFor(key), signInProvider,
                System.currentTimeMillis() / 1000));
    }

    /** The user key this user stands for (stand-in only). */
    public String getUserKey() { return key; }

    @Override
    public String toString() { return "FirebaseUser{" + key + " via " + signInProvider + "}"; }
}
