// Stand-in for the Firebase SDK's GetTokenResult (not Google's code), written from the project's calls.
package com.google.firebase.auth;

/** A Firebase id token for the signed-in user. */
public class GetTokenResult {
    private final String token;
    private final String signInProvider;
    private final long issuedAtSeconds;

    GetTokenResult(String token, String signInProvider, long issuedAtSeconds) {
        this.token = token;
        this.signInProvider = signInProvider;
        this.issuedAtSeconds = issuedAtSeconds;
    }

    public String getToken() { return token; }

    public String getSignInProvider() { return signInProvider; }

    public long getIssuedAtTimestamp() { return issuedAtSeconds; }

    /** One hour after issue, as Firebase id tokens. */
    public long getExpirationTimestamp() { return issuedAtSeconds + 3600; }
}
