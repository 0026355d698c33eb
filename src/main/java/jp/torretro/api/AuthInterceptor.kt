package jp.torretro.api

import D9.g_2

import P9.l

import app.push.EncryptedPrefsFactory

import y9.C_2
import y9.t
import y9.y_2

class AuthInterceptor : t {

    // Endpoints marked with this pass their own Authorization header, so the stored token is not added.
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SkipAuthorization

    override fun intercept(chain: t.a_2): C_2 {
        val interceptor = chain as g_2
        val request: y_2 = interceptor.e
        val builder = request.b()

        // The service method comes from the request's l tag. Untagged requests always get the
        // stored token.
        val service = request.e[l::class.java]?.let { l::class.java.cast(it) }?.a
        // Relies on RUNTIME retention; otherwise getAnnotation would always return null.
        val skipAuthorization = service?.getAnnotation(SkipAuthorization::class.java)

        // Only requests without SkipAuthorization get the stored token as a Bearer header.
        if (skipAuthorization == null) {
            val prefs = EncryptedPrefsFactory.prefs
            builder.b("Authorization", "Bearer ${prefs.getString("key_access_token", null)}")
        }

        return interceptor.b(builder.a())
    }
}
