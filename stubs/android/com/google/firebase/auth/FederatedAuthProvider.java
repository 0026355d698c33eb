// Stand-in for the Firebase SDK's FederatedAuthProvider (not Google's code), written from the project's calls.
package com.google.firebase.auth;

/** A provider signed in to through its own web flow (startActivityForSignInWithProvider). */
public abstract class FederatedAuthProvider {
    FederatedAuthProvider() {}

    public abstract String getProviderId();
}
