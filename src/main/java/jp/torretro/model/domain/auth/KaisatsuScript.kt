/*
 * Pairs each key with a fixed string value. Three values are app-scheme callback URIs, one is a
 * relative path and one is a claim type. All keys share one prefix, and nothing is computed at
 * runtime.
 */
package jp.torretro.model.domain.auth

enum class KaisatsuScript(
        val key: String,
        val value: String
) {
    GOOGLE_OAUTH(
            key = "kaisatsu:app_google_oauth_url",
            value = "portal://sign_in_with_google"
    ),
    MICROSOFT_OAUTH(
            key = "kaisatsu:app_microsoft_oauth_url",
            value = "portal://sign_in_with_microsoft"
    ),
    FALLBACK(
            key = "kaisatsu:app_fallback_url",
            value = "portal://handle_fallback"
    ),
    COMPLETE(
            key = "kaisatsu:app_complete_url",
            value = "/R/portal/login_success"
    ),
    CLAIM_TYPE(
            key = "kaisatsu:app_claim_type",
            value = "access_token"
    )
}
