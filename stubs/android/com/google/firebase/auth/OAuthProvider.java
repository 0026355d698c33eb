// Stand-in for the Firebase SDK's OAuthProvider (not Google's code), written from the project's calls.
package com.google.firebase.auth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A generic OAuth provider ("microsoft.com", ...) with its custom parameters and scopes. */
public class OAuthProvider extends FederatedAuthProvider {
    private final String providerId;
    private final Map<String, String> customParameters;
    private final List<String> scopes;

    private OAuthProvider(String providerId, Map<String, String> customParameters, List<String> scopes) {
        this.providerId = providerId;
        this.customParameters = Collections.unmodifiableMap(customParameters);
        this.scopes = Collections.unmodifiableList(scopes);
    }

    public static Builder newBuilder(String providerId) {
        return newBuilder(providerId, FirebaseAuth.getInstance());
    }

    public static Builder newBuilder(String providerId, FirebaseAuth auth) {
        if (providerId == null || providerId.isEmpty()) throw new IllegalArgumentException("Provider ID cannot be empty");
        // The auth instance is only null-checked and then dropped here, while the SDK's builder
        // keeps it and takes its app's API key.
        if (auth == null) throw new NullPointerException("FirebaseAuth instance cannot be null");
        return new Builder(providerId);
    }

    @Override
    public String getProviderId() { return providerId; }

    public Map<String, String> getCustomParameters() { return customParameters; }

    public List<String> getScopes() { return scopes; }

    public static class Builder {
        private final String providerId;
        private final Map<String, String> customParameters = new LinkedHashMap<>();
        private final List<String> scopes = new ArrayList<>();

        Builder(String providerId) {
            this.providerId = providerId;
        }

        public Builder addCustomParameter(String name, String value) {
            customParameters.put(name, value);
            return this;
        }

        public Builder addCustomParameters(Map<String, String> parameters) {
            customParameters.putAll(parameters);
            return this;
        }

        public Builder setScopes(List<String> newScopes) {
            scopes.clear();
            scopes.addAll(newScopes);
            return this;
        }

        public List<String> getScopes() { return Collections.unmodifiableList(scopes); }

        public OAuthProvider build() {
            return new OAuthProvider(providerId, new LinkedHashMap<>(customParameters), new ArrayList<>(scopes));
        }
    }
}
