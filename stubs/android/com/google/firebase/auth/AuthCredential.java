// Stand-in for the Firebase SDK's AuthCredential (not Google's code), written from the project's calls.
package com.google.firebase.auth;

/** What signInWithCredential takes: an identity provider's tokens. */
public abstract class AuthCredential {
    AuthCredential() {}

    /** The provider id, e.g. "google.com" or "microsoft.com". */
    public abstract String getProvider();

    public abstract String getSignInMethod();
}
