/*
 * Room access to sport events, their sport links and mobile links. It offers inserts, reads by id,
 * and date-window queries in two forms: all events, or filtered by sport through the
 * sportitemeventcrossref table. LocalDate parameters pass through DBConverter as local-midnight
 * epoch millis, so every window is a millisecond range added to that midnight. Most reads return
 * EventWithCategory under @Transaction so the related category rows are loaded consistently. Reads
 * come either as LiveData, which re-emits when the tables change, or as suspend lists for one-off
 * use.
 */
package digital.wmt.mobile.android.clemsontigers.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import digital.wmt.mobile.android.clemsontigers.data.EventSportItemCrossRef
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.SportEvent
import digital.wmt.mobile.android.clemsontigers.rest.MobileLink
import org.threeten.bp.LocalDate

@Dao
interface EventsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvents(data: List<SportEvent>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEventSportCrossRefs(data: List<EventSportItemCrossRef>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMobileLinks(data: List<MobileLink>)

    @Update
    suspend fun updateEvent(event: SportEvent)

    /**
     * Deletes only rows with type event for this objectId; links of other types with the same id
     * stay. insertMobileLinks replaces rows only on key collisions, so it never removes links
     * missing from new data.
     */
    @Query("DELETE FROM mobile_links WHERE objectId = :id AND type = \"event\"")
    suspend fun deleteMobileLinksForEvent(id: Long)

    @Transaction
    @Query("SELECT * FROM sport_events WHERE id = :id")
    suspend fun getEvent(id: Long): SportEvent?

    @Transaction
    @Query("SELECT * FROM sport_events WHERE id = :id")
    suspend fun getEventWithCategory(id: Long): EventWithCategory?

    @Transaction
    @Query("SELECT * FROM sport_events WHERE id = :id")
    fun getEventAsync(id: Long): LiveData<EventWithCategory?>

    /**
     * Current season here means any row with a non-null season_id; no date bound applies.
     */
    @Transaction
    @Query("SELECT * FROM sport_events WHERE season_id IS NOT NULL ORDER BY event_time")
    fun getAllEventsForCurrentSeason(): LiveData<List<EventWithCategory>>

    /**
     * Sport-filtered forms join through the cross-reference table. An event linked to two of the
     * given sport ids yields one row per link, so it can appear twice.
     */
    @Transaction
    @Query("SELECT sport_events.* FROM sport_events INNER JOIN sportitemeventcrossref ON sport_events.id = sportitemeventcrossref.eventId WHERE sportitemeventcrossref.sportItemId IN (:sportIds) AND season_id IS NOT NULL ORDER BY event_time")
    fun getAllEventsForCurrentSeason(sportIds: List<Long>): LiveData<List<EventWithCategory>>

    /**
     * dateFrom becomes that day's local midnight, so events from the start of the day onward
     * match.
     */
    @Transaction
    @Query("SELECT * FROM sport_events WHERE event_time >= :dateFrom ORDER BY event_time")
    fun getEvents(dateFrom: LocalDate): LiveData<List<EventWithCategory>>

    @Transaction
    @Query("SELECT sport_events.* FROM sport_events INNER JOIN sportitemeventcrossref ON sport_events.id = sportitemeventcrossref.eventId WHERE sportitemeventcrossref.sportItemId IN (:sportIds) AND event_time >= :dateFrom ORDER BY event_time")
    fun getEvents(dateFrom: LocalDate, sportIds: List<Long>): LiveData<List<EventWithCategory>>

    /**
     * 2592000000 ms is 30 days, and BETWEEN is inclusive. For a dateFrom of 1 June, the range runs
     * from midnight 1 June through midnight 1 July.
     */
    @Transaction
    @Query("SELECT * FROM sport_events WHERE event_time BETWEEN :dateFrom AND (:dateFrom + 2592000000) ORDER BY event_time")
    fun getEventsExcerpt(dateFrom: LocalDate): LiveData<List<EventWithCategory>>

    @Transaction
    @Query("SELECT * FROM sport_events WHERE event_time BETWEEN :dateFrom AND (:dateFrom + 2592000000) ORDER BY event_time")
    suspend fun getEventsSync(dateFrom: LocalDate): List<EventWithCategory>

    /**
     * Same 30-day window, keeping only events that have a streaming_audio_url.
     */
    @Transaction
    @Query("SELECT * FROM sport_events WHERE event_time BETWEEN :dateFrom AND (:dateFrom + 2592000000) AND streaming_audio_url IS NOT NULL ORDER BY event_time")
    suspend fun getEventsWithLiveAudioSync(dateFrom: LocalDate): List<EventWithCategory>

    @Transaction
    @Query("SELECT sport_events.* FROM sport_events INNER JOIN sportitemeventcrossref ON sport_events.id = sportitemeventcrossref.eventId WHERE sportitemeventcrossref.sportItemId IN (:sportIds) AND event_time BETWEEN :dateFrom AND (:dateFrom + 2592000000) ORDER BY event_time")
    fun getEventsExcerpt(dateFrom: LocalDate, sportIds: List<Long>): LiveData<List<EventWithCategory>>

    @Transaction
    @Query("SELECT sport_events.* FROM sport_events INNER JOIN sportitemeventcrossref ON sport_events.id = sportitemeventcrossref.eventId WHERE sportitemeventcrossref.sportItemId IN (:sportIds) AND event_time BETWEEN :dateFrom AND (:dateFrom + 2592000000) ORDER BY event_time")
    suspend fun getEventsSync(dateFrom: LocalDate, sportIds: List<Long>): List<EventWithCategory>

    @Transaction
    @Query("SELECT sport_events.* FROM sport_events INNER JOIN sportitemeventcrossref ON sport_events.id = sportitemeventcrossref.eventId WHERE sportitemeventcrossref.sportItemId IN (:sportIds) AND event_time BETWEEN :dateFrom AND (:dateFrom + 2592000000) AND streaming_audio_url IS NOT NULL ORDER BY event_time")
    suspend fun getEventsWithLiveAudioSync(dateFrom: LocalDate, sportIds: List<Long>): List<EventWithCategory>

    /**
     * Counts the same 30-day window as getEventsExcerpt, as LiveData that updates when events
     * change.
     */
    @Query("SELECT count(*) FROM sport_events WHERE event_time BETWEEN :dateFrom and (:dateFrom + 2592000000)")
    fun getEventsCount(dateFrom: LocalDate): LiveData<Long>


    /**
     * Counts join rows, so an event linked to two of the requested sports counts twice, matching
     * the rows the filtered excerpt returns.
     */
    @Query("SELECT count(*) FROM sport_events INNER JOIN sportitemeventcrossref ON sport_events.id = sportitemeventcrossref.eventId WHERE sportitemeventcrossref.sportItemId IN (:sportIds) AND event_time BETWEEN :dateFrom and (:dateFrom + 2592000000)")
    fun getEventsCount(dateFrom: LocalDate, sportIds: List<Long>): LiveData<Long>

    /**
     * Exact equality with the date's midnight millis. Only rows whose stored event_time is exactly
     * that value match.
     */
    @Transaction
    @Query("SELECT * FROM sport_events WHERE event_time = :date ORDER BY event_time")
    fun getEventsFor(date: LocalDate): LiveData<List<EventWithCategory>>

    @Transaction
    @Query("SELECT sport_events.* FROM sport_events INNER JOIN sportitemeventcrossref ON sport_events.id = sportitemeventcrossref.eventId WHERE sportitemeventcrossref.sportItemId IN (:sportIds) AND event_time = :date ORDER BY event_time")
    fun getEventsFor(date: LocalDate, sportIds: List<Long>): LiveData<List<EventWithCategory>>

    /**
     * 259200000 ms is 3 days. Despite its name, dateTo is the start: events run from its midnight
     * through midnight three days later, inclusive.
     */
    @Transaction
    @Query("SELECT * FROM sport_events WHERE event_time BETWEEN :dateTo AND (:dateTo + 259200000) ORDER BY event_time")
    fun getTopEvents(dateTo: LocalDate): LiveData<List<EventWithCategory>>

    @Transaction
    @Query("SELECT sport_events.* FROM sport_events INNER JOIN sportitemeventcrossref ON sport_events.id = sportitemeventcrossref.eventId WHERE sportitemeventcrossref.sportItemId IN (:sportIds) AND event_time BETWEEN :dateTo AND (:dateTo + 259200000) ORDER BY event_time")
    fun getTopEvents(dateTo: LocalDate, sportIds: List<Long>): LiveData<List<EventWithCategory>>

    /**
     * Every event at or before dateTo's midnight, newest first, with no lower bound.
     */
    @Transaction
    @Query("SELECT * FROM sport_events WHERE event_time <= :dateTo ORDER BY event_time DESC")
    fun getAllTopEvents(dateTo: LocalDate): LiveData<List<EventWithCategory>>

    @Transaction
    @Query("SELECT sport_events.* FROM sport_events INNER JOIN sportitemeventcrossref ON sport_events.id = sportitemeventcrossref.eventId WHERE sportitemeventcrossref.sportItemId IN (:sportIds) AND event_time <= :dateTo ORDER BY event_time DESC")
    fun getAllTopEvents(dateTo: LocalDate, sportIds: List<Long>): LiveData<List<EventWithCategory>>
}
