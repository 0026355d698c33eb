package app.auth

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
