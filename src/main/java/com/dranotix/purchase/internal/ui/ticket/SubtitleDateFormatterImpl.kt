/*
 * Decides which subtitle a discovery event shows and publishes it on one of two LiveData streams.
 * TBA and multiple-date events post only a text resource id. Timed-entry and regular events post a
 * SubtitleDate with the parsed start date-time, local date, first venue's time zone and name, and
 * local start time. The parsing helpers return null instead of throwing, so a malformed date still
 * produces a subtitle with empty date fields.
 */
package com.dranotix.purchase.internal.ui.ticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.internal.extension.hasMultipleDatesAndTimes
import com.dranotix.purchase.internal.extension.isStartDateMissing
import com.dranotix.purchase.internal.extension.isTimedEntry
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleText
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber

class SubtitleDateFormatterImpl : SubtitleDateFormatter {

    @JvmField
    val subtitleTextMutableLiveData: MutableLiveData<Int> = MutableLiveData()
    @JvmField
    val subtitleDateMutableLiveData: MutableLiveData<SubtitleDate> = MutableLiveData()

    override fun setSubtitle(discoveryEvent: DiscoveryEvent) {
        // Only the first venue is read; an event with no venues gives a null time zone and name.
        val timeZone = discoveryEvent.venues?.getOrNull(0)?.timeZone
        val startDate = getDateTime(discoveryEvent.startDate, discoveryEvent.localStartDate)
        val localStartTime = discoveryEvent.localStartTime
        val localStartDate = getDate(discoveryEvent.localStartDate)

        // Order matters: a missing start date wins over multiple dates, which wins over timed
        // entry, and only the last two cases post on the date stream.
        when {
            discoveryEvent.isStartDateMissing() -> subtitleTextMutableLiveData.postValue(SubtitleText.TBA.id)
            discoveryEvent.hasMultipleDatesAndTimes() -> subtitleTextMutableLiveData.postValue(SubtitleText.MULTIPLE_DATES.id)
            discoveryEvent.isTimedEntry() -> {
                val subtitleDate =
                    SubtitleDate(SubtitleText.TIMED_ENTRY.id, startDate, localStartDate, timeZone, discoveryEvent.venues?.getOrNull(0)?.name, localStartTime)
                subtitleDateMutableLiveData.postValue(subtitleDate)
            }
            else -> {
                val subtitleDate =
                    SubtitleDate(SubtitleText.DEFAULT_DATE.id, startDate, localStartDate, timeZone, discoveryEvent.venues?.getOrNull(0)?.name, localStartTime)
                subtitleDateMutableLiveData.postValue(subtitleDate)
            }
        }
    }

    /**
     * Takes the calendar day from localDate and the time of day as written in the utc string, with
     * no zone conversion. For example, a utc value ending at 23:30Z with a local date one day
     * later gives 23:30 on that later day.
     */
    fun getDateTime(utc: String?, localDate: String?): LocalDateTime? {
        var date: LocalDateTime? = null
        try {
            val utcTime = ZonedDateTime.parse(utc).toLocalDateTime()
            val localTime = LocalDate.parse(localDate, DateTimeFormatter.ISO_LOCAL_DATE)
            date = LocalDateTime.of(localTime, utcTime.toLocalTime())
        } catch (ez: Exception) {
            Timber.e("81 $ez")
        }
        Timber.i("Date getDate = $date")
        return date
    }


    /**
     * Parses a yyyy-MM-dd string; null or malformed input is logged and returns null.
     */
    fun getDate(localDate: String?): LocalDate? {
        var date: LocalDate? = null

        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
            "yyyy-MM-dd"
        )
        try {
            date = LocalDate.parse(localDate, formatter)
            date = LocalDate.parse(localDate, formatter)
        } catch (ez: Exception) {
            Timber.e("100 $ez")
        }


        return date
    }

    override fun getSubtitleDateLiveData(): LiveData<SubtitleDate> = subtitleDateMutableLiveData
    override fun getSubtitleTextLiveData(): LiveData<Int> = subtitleTextMutableLiveData


}
