package app.auth

import com.google.android.gms.common.api.ApiException
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuthException
import jp.torretro.auth.AuthenticationException

/**
 * Prefixes the code with the provider tag: tag T and code "7" give "T:7".
 */
fun SnsProvider.formatErrorCode(code: String): String {
    return when (this) {
        SnsProvider.FIREBASE -> "${this.tag}:$code"
        SnsProvider.GOOGLE -> "${this.tag}:$code"
        SnsProvider.MICROSOFT -> "${this.tag}:$code"
    }
}

/**
 * The code MicrosoftSignInManager.handleException maps: a Play services status code (16 cancelled,
 * 7 network, 8 internal), the app's own code of an AuthenticationException (-1000, -1002), or for
 * the Firebase web flow -1011 (the user closed it) and -1014 (another flow is running). Anything
 * else is "-1".
 */
fun getErrorCode(e: Exception): String = when (e) {
    is ApiException -> e.statusCode.toString()
    is AuthenticationException -> e.errorCode
    is FirebaseAuthException -> when (e.errorCode) {
        "ERROR_WEB_CONTEXT_CANCELED" -> "-1011"
        "ERROR_WEB_CONTEXT_ALREADY_PRESENT" -> "-1014"
        "ERROR_NETWORK_REQUEST_FAILED" -> "7"
        else -> "-1"
    }
    is FirebaseException -> "8"
    else -> "-1"
}
