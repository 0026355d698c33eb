package app.date

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date formats the app shares: server timestamps, API dates, file-name stamps and display dates.
 */
object DateFormats {
    private const val TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ssXXX"
    /** Server timestamps, as in information items (`2024-04-01T09:30:00+09:00`). */
    val parser = SimpleDateFormat(TIMESTAMP, Locale.US)
    /** The information items' dates: an unparseable one parses to null (the list's own date header). */
    val inputFormat = object : SimpleDateFormat(TIMESTAMP, Locale.US) {
        override fun parse(source: String): Date? = parse(source, ParsePosition(0))
    }
    /** The device's local time, for crash reports. */
    val deviceFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
    /** Date headers of the information list. */
    val outputFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
    /** Dates that the API takes (`date=`, `boundary_start_at=`). */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val displayDateFormat get() = dateFormat

    fun currentTimestamp(): String = parser.format(Date())
    fun currentDate(): String = dateFormat.format(Date())
    fun currentDateTime(): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
}
