package download.receiver

/** A failed download, reported to Crashlytics as a non-fatal. */
class FailureMessage(message: String) : Exception(message)
