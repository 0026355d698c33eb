// Stand-in for the Firebase SDK's FirebaseOptions (not Google's code), written from the project's calls.
package com.google.firebase;

import android.content.Context;
import android.content.res.Resources;

/** The identifiers of a Firebase project. Nothing here is sent anywhere. */
public final class FirebaseOptions {
    private final String apiKey;
    private final String applicationId;
    private final String projectId;
    private final String gcmSenderId;

    private FirebaseOptions(String apiKey, String applicationId, String projectId, String gcmSenderId) {
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.projectId = projectId;
        this.gcmSenderId = gcmSenderId;
    }

    /**
     * Reads the string resources google-services would generate (google_app_id, google_api_key,
     * project_id, gcm_defaultSenderId); a missing one gets a placeholder, so the app starts
     * without a google-services.json.
     */
    public static FirebaseOptions fromResource(Context context) {
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        // A missing google_app_id gives a placeholder id in this stub, unlike the Firebase SDK,
        // whose fromResource returns null in that case.
        return new FirebaseOptions(
                string(res, pkg, "google_api_key", "stub-api-key"),
                string(res, pkg, "google_app_id", "1:000000000000:android:" + pkg),
                string(res, pkg, "project_id", "stub-project"),
                string(res, pkg, "gcm_defaultSenderId", "000000000000"));
    }

    private static String string(Resources res, String pkg, String name, String fallback) {
        int id = res.getIdentifier(name, "string", pkg);
        return id == 0 ? fallback : res.getString(id);
    }

    public String getApiKey() { return apiKey; }
    public String getApplicationId() { return applicationId; }
    public String getProjectId() { return projectId; }
    public String getGcmSenderId() { return gcmSenderId; }

    @Override
    public String toString() {
        return "FirebaseOptions{applicationId=" + applicationId + ", projectId=" + projectId + "}";
    }

    public static final class Builder {
        /**
         * The API key starts as a fixed placeholder in this stub; the SDK's Builder starts with
         * none.
         */
        private String apiKey = "stub-api-key";
        private String applicationId;
        private String projectId;
        private String gcmSenderId;

        public Builder() {}

        public Builder(FirebaseOptions options) {
            apiKey = options.apiKey;
            applicationId = options.applicationId;
            projectId = options.projectId;
            gcmSenderId = options.gcmSenderId;
        }

        public Builder setApiKey(String apiKey) { this.apiKey = apiKey; return this; }
        public Builder setApplicationId(String applicationId) { this.applicationId = applicationId; return this; }
        public Builder setProjectId(String projectId) { this.projectId = projectId; return this; }
        public Builder setGcmSenderId(String gcmSenderId) { this.gcmSenderId = gcmSenderId; return this; }

        public FirebaseOptions build() {
            if (applicationId == null || applicationId.isEmpty()) {
                throw new IllegalStateException("ApplicationId must be set.");
            }
            return new FirebaseOptions(apiKey, applicationId, projectId, gcmSenderId);
        }
    }
}
