/*
 * Turns the string fields of an EventDate (UTC datetime, local datetime, separate date and time,
 * and override texts) into Date instants and locale-formatted text. It also measures how far the
 * event start or end is from now. getEventDateTime resolves a Date through a chain of fallbacks.
 * getFormattedDate passes that Date, with the zone from getTimeZoneIfAvailable, to the
 * override-aware date and time formatters and joins the results. Every parse goes through
 * parseToDateInSystemTimeZone, which returns null on failure, so null or an empty string means the
 * value is not available.
 */
package com.dranotix.tickets.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.tickets.R;
import com.dranotix.tickets.TmxConstants;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    public static final String TIMEZONE_UTC = "UTC";
    /**
     * Returned by getMillisToEvent when no UTC time can be read. An event starting at this exact
     * millisecond also yields 0, and isGameDay treats both cases the same.
     */
    public static final int NOT_AVAILABLE = 0;

    public static final String FORMAT_DATE = "EEE, MMM d";
    public static final String SEPARATOR_DATE_TIME = ", ";
    public static final String SEPARATOR_START_END = " - ";

    /**
     * Millisecond lengths used as bucket limits in makeIntervalTimeText. One day is 24 × 3,600,000
     * = 86,400,000, and even twice that stays within int range.
     */
    public static final int MILLIS_ONE_SECOND = 1000;
    public static final int MILLIS_ONE_MINUTE = 60000;
    public static final int MILLIS_ONE_HOUR = 3600000;
    public static final int MILLIS_ONE_DAY = 86400000;

    // millis between now and event start
    public static long getMillisToEventStart(@Nullable EventDate eventDate) {
        return getMillisToEvent(eventDate, true);
    }

    // millis between now and event end
    public static long getMillisToEventEnd(@Nullable EventDate eventDate) {
        return getMillisToEvent(eventDate, false);
    }

    /**
     * Reads only the UTC field for the chosen end, not the local or date/time fallbacks that
     * getEventDateTime uses. The result is positive while the moment is ahead and negative once it
     * has passed: a UTC start one hour ahead gives about 3,600,000.
     */
    public static long getMillisToEvent(@Nullable EventDate eventDate, boolean isStartDate) {
        if (eventDate == null) {
            return NOT_AVAILABLE;
        }
        String eventStartUtcDateTime = isStartDate ? eventDate.mDateTimeUtc : eventDate.mEndDatetimeUtc;
        if (TextUtils.isEmpty(eventStartUtcDateTime)) {
            return NOT_AVAILABLE;
        }
        // Parsed in UTC because the field holds a UTC timestamp; the resulting Date is an absolute
        // instant, so the difference needs no further zone handling.
        Date date = parseToDateInSystemTimeZone(TmxConstants.DATE_TIME_FORMAT,
                eventStartUtcDateTime, TimeZone.getTimeZone(TIMEZONE_UTC));
        if (date == null) {
            return NOT_AVAILABLE;
        }
        return date.getTime() - new Date().getTime();
    }

    /**
     * Builds the start as "date, time". For a multi-day event it then appends the end time,
     * followed by the separator and the end date. When getTimeZoneIfAvailable gives null, both
     * formatters return empty text unless an override fails to parse and is used verbatim. So an
     * unknown mTimeZone usually yields an empty string.
     */
    public static String getFormattedDate(@Nullable EventDate eventDate) {
        String output = "";
        if (eventDate != null) {
            TimeZone timeZone = getTimeZoneIfAvailable(eventDate);

            Date startDate = getEventStartDate(eventDate);
            //noinspection ConstantConditions
            String startDateString = getFormattedTimeZoneDate(eventDate, timeZone, startDate);
            String startTimeString = getFormattedTimeZoneTime(eventDate, timeZone, startDate);
            output = startDateString;
            // The comma is added only when both parts exist, so a date without a time reads "D"
            // rather than "D, ".
            if (!TextUtils.isEmpty(startDateString) && !TextUtils.isEmpty(startTimeString)) {
                output = startDateString + SEPARATOR_DATE_TIME;
            }
            output += startTimeString;
            // End parts are appended only when the start produced some text, so an event with no
            // usable start never shows a lone end.
            if (eventDate.mIsMultiDayEvent && !TextUtils.isEmpty(output)) {
                Date endDate = getEventEndDate(eventDate);
                //noinspection ConstantConditions
                String endDateString = getFormattedTimeZoneDate(eventDate, timeZone, endDate);
                String endTimeString = getFormattedTimeZoneTime(eventDate, timeZone, endDate);
                output = TextUtils.isEmpty(endTimeString) ? output : output + SEPARATOR_START_END + endTimeString;
                if (!TextUtils.isEmpty(endDateString)) {
                    output = output + SEPARATOR_START_END + endDateString;
                }
            }
        }
        return output;
    }

    /**
     * In this variant a multi-day event shows only its dates as "start - end", without times. When
     * zone-based formatting yields nothing, it falls back to the yyyy-MM-dd prefix of the raw
     * datetimes. Its time formatter drops an override that parses as a time, so only unparsable
     * override text appears.
     */
    public static String getFormattedDate(Context context, @Nullable EventDate eventDate) {
        String output = "";
        if (eventDate != null) {
            TimeZone timeZone = getTimeZoneIfAvailable(eventDate);
            Date startDate = getEventStartDate(eventDate);
            String startDateString = getFormattedTimeZoneDate(eventDate, timeZone, startDate);
            String startTimeString = getFormattedTimeZoneTime(context, eventDate, timeZone, startDate);
            output = startDateString;

            if (!TextUtils.isEmpty(startDateString) && !TextUtils.isEmpty(startTimeString) && !eventDate.mIsMultiDayEvent) {
                output = startDateString + SEPARATOR_DATE_TIME;
            }
            if (!eventDate.mIsMultiDayEvent) {
                output += startTimeString;
            }

            // Output is empty here when the zone is unknown or no Date could be built. The
            // fallback formats in the named zone without the availability check, and
            // TimeZone.getTimeZone maps an ID it does not know to GMT.
            if (TextUtils.isEmpty(output)) {
                // last attempt of getting date from available datetimes
                output = tryGetFormattedDateFromAvailableDatetimes(eventDate.mDateTime,
                        eventDate.mDateTimeUtc,
                        eventDate.mTimeZone);
            }

            if (eventDate.mIsMultiDayEvent && !TextUtils.isEmpty(output)) {
                Date endDate = getEventEndDate(eventDate);
                String endDateString = getFormattedTimeZoneDate(eventDate, timeZone, endDate);
                if (TextUtils.isEmpty(endDateString)) {
                    // last attempt of getting date from available datetimes
                    endDateString = tryGetFormattedDateFromAvailableDatetimes(eventDate.mEndDateTime,
                            eventDate.mEndDatetimeUtc,
                            eventDate.mTimeZone);
                }
                if (!TextUtils.isEmpty(endDateString)) {
                    output = output + SEPARATOR_START_END + endDateString;
                }
            }
        }
        return output;
    }

    /**
     * An override text is parsed as a time in the event zone and reformatted as a short localized
     * time. If that fails or the zone is null, the raw override text is returned. Otherwise the
     * time comes from startDate, or from parsing mTime when startDate is null. The hasStartTime
     * check always looks at the start fields, even when an end Date is passed in.
     */
    public static String getFormattedTimeZoneTime(@NonNull EventDate eventDate, TimeZone timeZone, Date startDate) {
        if (eventDate.mHasTimeOverride && !TextUtils.isEmpty(eventDate.mTimeOverrideText)) {
            Date timeOverrideDate = parseToDateInSystemTimeZone(TmxConstants.TIME_FORMAT, eventDate.mTimeOverrideText,
                    timeZone);
            String iterableText = getTimeString(timeOverrideDate, timeZone);
            return TextUtils.isEmpty(iterableText) ? eventDate.mTimeOverrideText : iterableText;
        } else if (hasStartTime(eventDate)) {
            Date eventTime = startDate;
            if (eventTime == null && !TextUtils.isEmpty(eventDate.mTime)) {
                eventTime = parseToDateInSystemTimeZone(TmxConstants.TIME_FORMAT, eventDate.mTime, timeZone);
            }
            return getTimeString(eventTime, timeZone);
        }
        return "";
    }

    public static String getFormattedTimeZoneTime(Context context, @NonNull EventDate eventDate, TimeZone timeZone, Date startDate) {
        if (eventDate.mHasTimeOverride && !TextUtils.isEmpty(eventDate.mTimeOverrideText)) {
            return parseDateTimeStartOverride(context, eventDate, timeZone);
        } else if (hasStartTime(eventDate)) {
            Date eventTime = startDate;
            if (eventTime == null && !TextUtils.isEmpty(eventDate.mTime)) {
                eventTime = parseToDateInSystemTimeZone(TmxConstants.TIME_FORMAT, eventDate.mTime, timeZone);
            }
            return getTimeString(eventTime, timeZone);
        }
        return "";
    }

    /**
     * Works the opposite way to the plain formatter. It returns the override text only when that
     * text cannot be turned into a time, and an empty string when it can. So the Context variant
     * shows free-form override text but never a parsed override time.
     */
    public static String parseDateTimeStartOverride(Context context, @NonNull EventDate eventDate, TimeZone timeZone) {
        Date timeOverrideDate = parseToDateInSystemTimeZone(TmxConstants.TIME_FORMAT, eventDate.mTimeOverrideText, timeZone);
        String iterableText = getTimeString(timeOverrideDate, timeZone);
        if (TextUtils.isEmpty(iterableText)) {
            iterableText = eventDate.mTimeOverrideText;
        } else {
            iterableText = "";
        }
        return iterableText;
    }

    public static String getFormattedTimeZoneDate(@NonNull EventDate eventDate, TimeZone timeZone, Date startDate) {
        String dateOverrideString = "";
        if (eventDate.mHasDateOverride && !TextUtils.isEmpty(eventDate.mDateOverrideText)) {
            Date dateOverride = parseToDateInSystemTimeZone(TmxConstants.DATE_FORMAT, eventDate.mDateOverrideText, timeZone);
            dateOverrideString = getDateString(dateOverride, timeZone);
            if (TextUtils.isEmpty(dateOverrideString)) {
                dateOverrideString = eventDate.mDateOverrideText;
            }
        } else {
            dateOverrideString = getDateString(startDate, timeZone);
        }
        return dateOverrideString;
    }

    public static Date getEventStartDate(@Nullable EventDate eventDate) {
        return getEventDateTime(eventDate, true);
    }

    public static Date getEventEndDate(@Nullable EventDate eventDate) {
        return getEventDateTime(eventDate, false);
    }

    /**
     * Tries sources in order and stops at the first that parses: the UTC datetime read in UTC,
     * then the local datetime, then the separate date with its time merged in. Returns null when
     * all sources are empty or unparsable.
     */
    public static Date getEventDateTime(@Nullable EventDate eventDate, boolean isStartDate) {
        if (eventDate == null) {
            return null;
        }
        Date output = null;
        TimeZone timeZone = getTimeZoneIfAvailable(eventDate);
        String eventDateTime = isStartDate ? eventDate.mDateTime : eventDate.mEndDateTime;
        String eventStartUtcDateTime = isStartDate ? eventDate.mDateTimeUtc : eventDate.mEndDatetimeUtc;
        String eventDatePart = isStartDate ? eventDate.mDate : eventDate.mEndDate;
        String eventTime = isStartDate ? eventDate.mTime : eventDate.mEndTime;
        if (!TextUtils.isEmpty(eventStartUtcDateTime)) {
            output = parseToDateInSystemTimeZone(TmxConstants.DATE_TIME_FORMAT, eventStartUtcDateTime, TimeZone.getTimeZone(TIMEZONE_UTC));
        }

        if (output == null && !TextUtils.isEmpty(eventDateTime)) {
            // A trailing Z marks the local field as UTC, so it is read in UTC rather than the
            // event zone. Without the Z, the string is wall time in the event zone.
            if (eventDateTime.endsWith("Z")) {
                output = parseToDateInSystemTimeZone(TmxConstants.DATE_TIME_FORMAT, eventDateTime, TimeZone.getTimeZone(TIMEZONE_UTC));
            } else {
                output = parseToDateInSystemTimeZone(TmxConstants.DATE_TIME_FORMAT, eventDateTime, timeZone);
            }
        }

        // The date alone parses to midnight in the event zone. The time parses to a Date on a
        // default day, so only its hour and minute are copied onto the date, and seconds stay at
        // zero. A date plus a time of 19:30 gives that day at 19:30 in the event zone.
        if (output == null && !TextUtils.isEmpty(eventDatePart)) {
            output = parseToDateInSystemTimeZone(TmxConstants.DATE_FORMAT, eventDatePart, timeZone);
            if (output != null && !TextUtils.isEmpty(eventTime)) {
                Date time = parseToDateInSystemTimeZone(TmxConstants.TIME_FORMAT, eventTime, timeZone);
                if (time != null) {
                    Calendar dateCalendar = Calendar.getInstance(timeZone);
                    dateCalendar.setTime(output);
                    Calendar timeCalendar = Calendar.getInstance(timeZone);
                    timeCalendar.setTime(time);
                    dateCalendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
                    dateCalendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
                    output = dateCalendar.getTime();
                }
            }
        }
        return output;
    }

    /**
     * True when any start source is non-empty. It does not check that the string parses, so
     * getEventStartDate may still return null.
     */
    public static boolean hasStartTime(EventDate eventDate) {
        if (eventDate == null) {
            return false;
        }
        return !TextUtils.isEmpty(eventDate.mDateTimeUtc) ||
                !TextUtils.isEmpty(eventDate.mDateTime) ||
                !TextUtils.isEmpty(eventDate.mTime);
    }

    public static boolean hasEndTime(EventDate eventDate) {
        if (eventDate == null) {
            return false;
        }
        return !TextUtils.isEmpty(eventDate.mEndDatetimeUtc) ||
                !TextUtils.isEmpty(eventDate.mEndDateTime) ||
                !TextUtils.isEmpty(eventDate.mEndTime);
    }

    /**
     * Reads the minute in the device default zone, not the event zone: 19:00 gives false and 19:30
     * gives true.
     */
    public static boolean hasMinutes(@Nullable Date date) {
        if (date == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        if (calendar == null) {
            return false;
        }
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE) > 0;
    }

    /**
     * Medium-style localized date in the device locale, shown at the given instant in the given
     * zone. A null date or zone gives an empty string.
     */
    public static String getDateString(@Nullable Date date, @Nullable TimeZone timeZone) {
        String output = "";
        if (date != null && timeZone != null) {
            output = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                    .withLocale(Locale.getDefault())
                    .format(ZonedDateTime.ofInstant(date.toInstant(), timeZone.toZoneId()));
        }
        return output;
    }

    /**
     * Short-style localized time, with the same zone and null rules as getDateString.
     */
    public static String getTimeString(@Nullable Date date, @Nullable TimeZone timeZone) {
        String output = "";
        if (date != null && timeZone != null) {
            output = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                    .withLocale(Locale.getDefault())
                    .format(ZonedDateTime.ofInstant(date.toInstant(), timeZone.toZoneId()));
        }
        return output;
    }

    //date to display - in system time zone
    @Nullable
    public static Date parseToDateInSystemTimeZone(DateFormat format,
                                                   @Nullable String dateString,
                                                   @Nullable TimeZone timeZoneOfGivenDate) {
        // Sets the zone on the passed format itself, so the string is read as wall time in that
        // zone and the format keeps that zone afterwards. DateFormat.parse reads from the start of
        // the string and may ignore trailing text. Unparsable input, or input that raises
        // NullPointerException, is logged and gives null.
        try {
            format.setTimeZone(timeZoneOfGivenDate);
            return format.parse(dateString);
        } catch (ParseException | NullPointerException ex) {
            Log.e("parseToDateInSystemTimeZone", "Message: " + ex.getMessage());
        }
        return null;
    }

    /**
     * Picks one unit by size and truncates with integer division: 45,000 ms gives 45 seconds,
     * 90,000 gives quantity 1 minute, 150,000 gives 2 minutes, and 7,500,000 gives 2 hours.
     * Negative intervals fall into the seconds branch. A null context gives an empty string.
     */
    public static String makeIntervalTimeText(@Nullable Context context, long millisInterval) {
        if (context == null) {
            return "";
        }
        String output = "";
        Resources resources = context.getResources();
        if (millisInterval < MILLIS_ONE_MINUTE) {
            output = resources.getQuantityString(R.plurals.tickets_seconds, (int)(millisInterval / MILLIS_ONE_SECOND),
                    (int)(millisInterval / MILLIS_ONE_SECOND));
        } else if (millisInterval < 2 * MILLIS_ONE_MINUTE) {
            output = resources.getQuantityString(R.plurals.tickets_minutes, 1);
        } else if (millisInterval < MILLIS_ONE_HOUR) {
            output = resources.getQuantityString(R.plurals.tickets_minutes, (int)(millisInterval / MILLIS_ONE_MINUTE),
                    (int)(millisInterval / MILLIS_ONE_MINUTE));
        } else if (millisInterval < 2 * MILLIS_ONE_HOUR) {
            output = resources.getQuantityString(R.plurals.tickets_hours, 1);
        } else if (millisInterval < MILLIS_ONE_DAY) {
            output = resources.getQuantityString(R.plurals.tickets_hours, (int)(millisInterval / MILLIS_ONE_HOUR),
                    (int)(millisInterval / MILLIS_ONE_HOUR));
        } else if (millisInterval < 2 * MILLIS_ONE_DAY) {
            output = resources.getQuantityString(R.plurals.tickets_days, 1);
        } else {
            output = resources.getQuantityString(R.plurals.tickets_days, (int)(millisInterval / MILLIS_ONE_DAY),
                    (int)(millisInterval / MILLIS_ONE_DAY));
        }

        return output;
    }

    /**
     * Without a usable start (null, or 0 from getMillisToEventStart), the caller's default is
     * returned. A multi-day event that has already started counts while its end is still ahead; a
     * missing end gives 0 and so false. Otherwise the event counts within 12 hours either side of
     * its start: 5 hours past gives |−18,000,000| < 43,200,000, which is true.
     */
    public static boolean isGameDay(@Nullable EventDate eventDate, boolean defaultOnEmptyDate) {
        boolean result = defaultOnEmptyDate;
        long millisToEventStart = getMillisToEventStart(eventDate);
        if (eventDate == null || millisToEventStart == 0) {
            return result;
        }
        long millisToEventEnd;
        long gameDayThreshold = 12 * MILLIS_ONE_HOUR;
        if (eventDate.mIsMultiDayEvent && millisToEventStart < 0) {
            millisToEventEnd = getMillisToEventEnd(eventDate);
            result = millisToEventEnd > NOT_AVAILABLE;
        } else {
            result = Math.abs(millisToEventStart) < gameDayThreshold;
        }
        return result;
    }

    /**
     * Returns a zone only when mTimeZone is one of the IDs the platform lists. A null or unknown
     * value therefore yields null rather than the GMT that TimeZone.getTimeZone returns, and the
     * formatters then produce empty text.
     */
    @Nullable
    public static TimeZone getTimeZoneIfAvailable(@Nullable EventDate eventDate) {
        TimeZone timeZone = null;
        List<String> availableTimeZonesList = Arrays.asList(TimeZone.getAvailableIDs());
        if (eventDate != null && availableTimeZonesList.contains(eventDate.mTimeZone)) {
            timeZone = TimeZone.getTimeZone(eventDate.mTimeZone);
        }
        return timeZone;
    }

    // best-effort date formatting from whichever datetime is available
    public static String tryGetFormattedDateFromAvailableDatetimes(String dateTime, String dateTimeUtc, String timeZone) {
        String result = "";
        try {
            // Reads only the yyyy-MM-dd prefix, preferring the local datetime over the UTC one, in
            // the zone it is shown in, so the Date is midnight of that day in that zone. A parse
            // failure or null string ends in the catch and gives an empty string.
            // falls back to the device time zone when none is given
            TimeZone timeZoneOfString = TextUtils.isEmpty(timeZone) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone);
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            dayFormat.setTimeZone(timeZoneOfString);
            Date date = dayFormat.parse(TextUtils.isEmpty(dateTime) ? dateTimeUtc : dateTime);
            result = getDateString(date, timeZoneOfString);
        } catch (Exception ex) {
            Log.e("tryGetFormattedDateFromAvailableDatetimes", "Message: " + ex.getMessage());
        }
        return result;
    }
}
