package app.ui.subject

/**
 * Splits a stopwatch face text "HH:MM:SS" into the large part ("HH:MM") and the small unit part
 * (":SS").
 */
object MeasurementTimeFormat {
    /** The first [length] characters, e.g. prefix(5, "01:02:03") = "01:02". */
    fun prefix(length: Int, measurementTime: String): String = measurementTime.take(length)

    /** What follows the "HH:MM" part, e.g. ":03". */
    fun suffix(measurementTime: String): String = measurementTime.drop(PREFIX_LENGTH)

    private const val PREFIX_LENGTH = 5
}
