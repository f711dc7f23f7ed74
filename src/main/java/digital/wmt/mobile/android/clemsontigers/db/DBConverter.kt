/*
 * Room type converters that map ThreeTenBP time types to column values: LocalTime to HH:mm:ss
 * text, and LocalDate and LocalDateTime to epoch milliseconds in the device's default zone. Null
 * passes through as null in both directions. Each pair round-trips except for sub-second parts,
 * which are dropped.
 */
package digital.wmt.mobile.android.clemsontigers.db

import androidx.room.TypeConverter
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class DBConverter {

    @TypeConverter
    fun localTimeFromTimestamp(timestamp: String?): LocalTime? {
        if (timestamp == null) {
            return null
        }
        // The pattern has no fraction, so parsing text with milliseconds throws, and formatting
        // drops nanoseconds.
        val fmt = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US)
        return LocalTime.parse(timestamp, fmt)
    }

    @TypeConverter
    fun timestampFromLocalTime(time: LocalTime?): String? {
        if (time == null) {
            return null
        }

        val fmt = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US)
        return time.format(fmt)
    }

    @TypeConverter
    fun localDateFromTimestamp(timestamp: Long?): LocalDate? {
        if (timestamp == null) {
            return null
        }
        val zone = ZoneId.systemDefault()
        // The millis are placed in the system zone and only the calendar date is kept. For
        // example, 0 reads as 1970-01-01 in UTC but 1969-12-31 in a zone behind UTC.
        val dt = ZonedDateTime.of(LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), zone), zone)
        return LocalDate.of(dt.year, dt.monthValue, dt.dayOfMonth)
    }

    @TypeConverter
    fun timestampFromLocalDate(date: LocalDate?): Long? {
        if (date == null) {
            return null
        }
        val zone = ZoneId.systemDefault()
        // A date is stored as local midnight of that day. DAO queries that take a LocalDate
        // therefore compare against midnight millis for the current system zone.
        val time = LocalTime.MIDNIGHT // 00:00:00.0
        val dt = ZonedDateTime.of(date, time, zone)
        return dt.toInstant().toEpochMilli()
    }

    @TypeConverter
    fun timestampToLocalDateTime(timestamp: Long?): LocalDateTime? {
        if (timestamp == null) {
            return null
        }
        val zone = ZoneId.systemDefault()
        val dt = ZonedDateTime.of(LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), zone), zone)
        // The rebuilt value keeps whole seconds only; milliseconds in the stored timestamp are
        // discarded.
        return LocalDateTime.of(dt.year, dt.monthValue, dt.dayOfMonth, dt.hour, dt.minute, dt.second)
    }

    @TypeConverter
    fun localDateTimeToTimestamp(date: LocalDateTime?): Long? {
        if (date == null) {
            return null
        }
        val zone = ZoneId.systemDefault()
        return ZonedDateTime.of(date, zone).toInstant().toEpochMilli()
    }
}
