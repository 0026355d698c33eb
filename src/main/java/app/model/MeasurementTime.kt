package app.model

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A study time split into hours, minutes and (for a running stopwatch) seconds. Used for the
 * stopwatch display, today's total on the measurement screen and the times on the comment screen.
 */
data class MeasurementTime(
    val hours: Long = 0,
    val minutes: Long = 0,
    val seconds: Long = 0,
) {
    /** Whole minutes of this time, e.g. 1 h 5 min -> 65. */
    val totalMinutes: Long get() = TimeUnit.HOURS.toMinutes(hours) + minutes

    /** "HH:MM:SS", the stopwatch face text (MeasurementTimeFormat splits it into "HH:MM" and ":SS"). */
    fun format(): String = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)

    companion object {
        /** Splits a number of minutes, e.g. 135 -> 2 h 15 min. */
        fun ofMinutes(minutes: Long): MeasurementTime {
            val hours = TimeUnit.MINUTES.toHours(minutes)
            return MeasurementTime(hours = hours, minutes = minutes - TimeUnit.HOURS.toMinutes(hours))
        }
    }
}

/** Milliseconds to hours/minutes/seconds, e.g. 3,723,000 -> 01:02:03. */
fun Long.toMeasurementTime(): MeasurementTime {
    val hours = TimeUnit.MILLISECONDS.toHours(this)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(this) - TimeUnit.HOURS.toMinutes(hours)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this))
    return MeasurementTime(hours, minutes, seconds)
}
