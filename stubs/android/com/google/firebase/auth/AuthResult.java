// Stand-in for the Firebase SDK's AuthResult (not Google's code), written from the project's calls.
package com.google.firebase.auth;

/** The result of a sign-in: the signed-in user and the identity provider's credential. */
public interface AuthResult {
    FirebaseUser getUser();

    /** The identity provider's tokens (an OAuthCredential here), or null. */
    AuthCredential getCredential();
}
