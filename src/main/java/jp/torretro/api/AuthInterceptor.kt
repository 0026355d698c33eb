package jp.torretro.api

import retrofit2.Invocation

import app.push.EncryptedPrefsFactory

import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.Request

class AuthInterceptor : Interceptor {

    // Endpoints marked with this pass their own Authorization header, so the stored token is not added.
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SkipAuthorization

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder = request.newBuilder()

        // The service method comes from the request's Invocation tag. Untagged requests always get the
        // stored token.
        val service = request.tag(Invocation::class.java)?.method()
        // Relies on RUNTIME retention; otherwise getAnnotation would always return null.
        val skipAuthorization = service?.getAnnotation(SkipAuthorization::class.java)

        // Only requests without SkipAuthorization get the stored token as a Bearer header.
        if (skipAuthorization == null) {
            val prefs = EncryptedPrefsFactory.prefs!!
            builder.header("Authorization", "Bearer ${prefs.getString("key_access_token", null)}")
        }

        return chain.proceed(builder.build())
    }
}
