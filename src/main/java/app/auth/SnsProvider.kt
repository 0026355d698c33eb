package app.auth

/**
 * The sign-in service an error came from; [tag] prefixes its error codes ("tag:code"). The Java
 * callbacks call it AuthProvider: this one enum serves both names.
 */
enum class SnsProvider(val tag: String) {
    FIREBASE("F"),
    GOOGLE("G"),
    MICROSOFT("M"),
}
