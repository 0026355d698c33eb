// Stand-in for the Firebase SDK's OAuthCredential (not Google's code), written from the project's calls.
package com.google.firebase.auth;

/** An identity provider's OpenID Connect id token and OAuth access token. */
public class OAuthCredential extends AuthCredential {
    private final String provider;
    private final String idToken;
    private final String accessToken;

    OAuthCredential(String provider, String idToken, String accessToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() { return provider; }

    @Override
    public String getSignInMethod() { return provider; }

    public String getIdToken() { return idToken; }

    public String getAccessToken() { return accessToken; }

    public String getSecret() { return null; }

    @Override
    public String toString() { return "OAuthCredential{" + provider + "}"; }
}
