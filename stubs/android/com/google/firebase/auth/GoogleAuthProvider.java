// Stand-in for the Firebase SDK's GoogleAuthProvider (not Google's code), written from the project's calls.
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";
    public static final String GOOGLE_SIGN_IN_METHOD = "google.com";

    private GoogleAuthProvider() {}

    /** The Google account's id token and/or access token; at least one must be given. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        if ((idToken == null || idToken.isEmpty()) && (accessToken == null || accessToken.isEmpty())) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new OAuthCredential(PROVIDER_ID, idToken, accessToken);
    }
}
