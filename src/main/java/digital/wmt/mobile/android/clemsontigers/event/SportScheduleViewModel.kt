package digital.wmt.mobile.android.clemsontigers.event

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import digital.wmt.mobile.android.clemsontigers.data.AdsConfig
import digital.wmt.mobile.android.clemsontigers.data.PagedEventSport
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.data.SportSeason
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository
import digital.wmt.mobile.android.clemsontigers.repo.EventsRepository
import digital.wmt.mobile.android.clemsontigers.rest.RecordsDataGson
import digital.wmt.mobile.android.clemsontigers.schedule.ScheduleViewModel.PAGING_STATUS

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class SportScheduleViewModel(application: Application) : AndroidViewModel(application) {

    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private val loadMutex = Mutex()

    override fun onCleared() {
        super.onCleared()
        ioScope.cancel()
    }

    private val repoSchedule: EventsRepository = EventsRepository(application.applicationContext)

    private val repoConfig: ConfigRepository = ConfigRepository(application.applicationContext)

    private var selectedSport: SportItem? = null
    private var selectedSeason: SportSeason? = null

    private var latestTopPage = 1
    private var latestBottomPage = 1
    private var dateFrom: LocalDate = LocalDate.now()
    /**
     * dateTo starts one day before dateFrom: bottom pages load from dateFrom onward and top pages
     * load up to dateTo, so the two directions never cover the same day.
     */
    private var dateTo: LocalDate = LocalDate.now().minusDays(1)

    private var eventsData = ArrayList<PagedEventSport>()

    val adsConfig: LiveData<AdsConfig> = repoConfig.adsConfig

    val events = MutableLiveData<Pair<PAGING_STATUS, List<PagedEventSport>>>()

    val allSeasons = MutableLiveData<List<SportSeason>>()

    val records = MutableLiveData<RecordsDataGson>()

    /**
     * Loads the season list once when the view model is created. Until the load posts a value,
     * getSeason returns null and getSelectedSeasonPosition returns 0.
     */
    init {
        // Load season list
        ioScope.launch {
            val seasons = repoSchedule.getAllSeasons()
            allSeasons.postValue(seasons)
        }
    }

    fun getSeason(position: Int): SportSeason? {
        return allSeasons.value?.getOrNull(position)
    }

    /**
     * The result is offset by one so that 0 means no season is selected or the selected season is
     * not in the list. Season index 2 returns 3.
     */
    val selectedSeasonPosition: Int get() {
        val selectedSeason = selectedSeason
        if (selectedSeason != null) {
            val position = allSeasons.value?.indexOf(selectedSeason) ?: -1
            if (position == -1) {
                return 0
            }

            return position + 1
        }

        return 0
    }

    /**
     * Resets paging state and reloads from scratch. It runs whenever the sport or season filter
     * changes.
     */
    private suspend fun initLoad() {
        latestTopPage = 1
        latestBottomPage = 1
        dateFrom = LocalDate.now()
        dateTo = LocalDate.now().minusDays(1)

        val sportIds = getSportIds()
        val seasonIds = getSeasonIds()

        // Set load init
        events.postValue(PAGING_STATUS.LOAD_INIT_PROGRESS to emptyList())

        // Records need both ids, so they are skipped until a sport is chosen and a season can be
        // resolved. Only the first id of each list is used.
        if (seasonIds.isNotEmpty() && sportIds.isNotEmpty()) {
            val allRecords = repoSchedule.getRecords(seasonIds[0], sportIds[0])
            records.postValue(allRecords)
        }

        var data = repoSchedule.getScheduleBlocksFromDate(dateFrom, 1, sportIds, seasonIds)
        // Nothing is scheduled from today onward, so this jumps to the first event date returned
        // for page 1 and shifts dateTo along with it.
        if (data.isEmpty()) {
            dateFrom = this.getDateFrom()

            // Need to update top page, because date from change
            dateTo = dateFrom.minusDays(1)

            // Try load again
            data = repoSchedule.getScheduleBlocksFromDate(dateFrom, 1, sportIds, seasonIds)
        }

        // A null key sorts first in sortedBy, so events without a date lead the list.
        val dataSortedFromOlder =
            data.sortedBy {
                // Check is both date and time exist
                if (it.event.date != null && it.event.time != null) {
                    return@sortedBy LocalDateTime.of(it.event.date, it.event.time)
                }

                // If time is not exist, set it to 00:00 AM
                else if (it.event.date != null) {
                    return@sortedBy LocalDateTime.of(it.event.date, LocalTime.of(0, 0))
                }

                null
            }

        addAllItems(dataSortedFromOlder)

        // First time load, return data to UI
        // Set on the main thread: a posted value is dropped when the next post comes before the
        // main thread runs, and the screen would stay on its loading state.
        withContext(Dispatchers.Main) { events.value = PAGING_STATUS.LOAD_INIT_SUCCESS to eventsData }

        // Load top page
        val newerData = repoSchedule.getScheduleBlocksToDate(dateTo, 1, sportIds, seasonIds)

        addEvents(newerData)

        events.postValue(PAGING_STATUS.LOAD_BEGIN_SUCCESS to eventsData)
    }

    /**
     * Add item with check for show ad
     */
    private suspend fun addAllItems(items: List<PagedEventSport>) {
        // The list is rebuilt from scratch on each call, so header and footer flags are recomputed
        // over the whole merged list. A new list each time: a list once handed to the screen is
        // not changed under it.
        val newData = ArrayList<PagedEventSport>()

        val adsUrl = adsConfig.value?.ads_url
        // A missing or zero block count falls back to 10, which also keeps the modulo below from
        // dividing by zero.
        val blockCount = adsConfig.value?.event_blocks_count.takeUnless { it == 0 } ?: 10

        var lastDate: LocalDate? = null

        items.forEachIndexed { index, event ->

            // Compare two dates and see if last date change
            if (lastDate != null && lastDate == event.event.date) {
                event.hasHeader = false
            } else {
                lastDate = event.event.date
                event.hasHeader = true
            }

            // With a block count of 10, footers fall on indexes 9, 19, 29 and so on, but only when
            // an ads URL is configured.
            event.hasFooter = (adsUrl != null && ((index + 1) % blockCount) == 0)
            newData.add(event)
        }
        eventsData = newData
    }

    /**
     * Get date from value
     * if date null, just return current day
     */
    private suspend fun getDateFrom(): LocalDate {
        val sportIds = getSportIds()
        val seasonIds = getSeasonIds()

        val dates = repoSchedule.getScheduleBlocks(1, sportIds, seasonIds)

        // Falls back to today when page 1 is empty or its first event has no date.
        return dates.firstOrNull()?.event?.date ?: LocalDate.now()
    }

    /**
     * Get date to value
     * if date null, just return current day
     */
    private suspend fun getDateTo(): LocalDate {
        val sportIds = getSportIds()
        val seasonIds = getSeasonIds()

        val dates = repoSchedule.getScheduleBlocksFromDate(dateFrom, 1, sportIds, seasonIds)

        return dates.firstOrNull()?.event?.date ?: LocalDate.now()
    }

    private suspend fun getSportIds(): List<Long> {
        val sportIds = ArrayList<Long>()

        selectedSport?.let {
            sportIds.add(it.id)
        }

        return sportIds
    }

    /**
     * Precedence is the chosen season, then the chosen sport's default season, then the app config
     * default. The result is empty when none of these exist.
     */
    private suspend fun getSeasonIds(): List<Long> {
        val seasonIds = ArrayList<Long>()

        // User select season
        selectedSeason?.let {
            seasonIds.add(it.id)
            return seasonIds
        }

        // User select sport
        selectedSport?.let { sport ->
            if (sport.default_season_id != null) {
                seasonIds.add(sport.default_season_id!!)
                return seasonIds
            }
        }

        // User not select any sport or sport not have season
        val appConfig = repoConfig.getAppConfig()

        appConfig?.default_season_id?.let {
            seasonIds.add(it)
        }

        return seasonIds
    }

    fun loadMoreOnBottom(page: Int) {
        ioScope.launch { loadMutex.withLock {
            if (page <= latestBottomPage) {
                // Pages at or below the highest one already requested are ignored, so repeated
                // scroll callbacks for the same page do not fetch or merge twice.
                return@launch
            }

            events.postValue(PAGING_STATUS.LOAD_END_PROGRESS to emptyList())

            latestBottomPage = page
            val data =
                repoSchedule.getScheduleBlocksFromDate(
                    dateFrom,
                    page,
                    getSportIds(),
                    getSeasonIds(),
                )

            addEvents(data)

            events.postValue(PAGING_STATUS.LOAD_END_SUCCESS to eventsData)
        } }
    }

    fun loadMoreOnTop(page: Int) {
        ioScope.launch { loadMutex.withLock {
            // Same guard as bottom paging: only a page number higher than the last requested top
            // page triggers a load.
            if (page <= latestTopPage) {
                return@launch
            }

            events.postValue(PAGING_STATUS.LOAD_BEGIN_PROGRESS to emptyList())

            latestTopPage = page
            val data =
                repoSchedule.getScheduleBlocksToDate(
                    dateTo,
                    page,
                    getSportIds(),
                    getSeasonIds(),
                )

            addEvents(data)

            events.postValue(PAGING_STATUS.LOAD_BEGIN_SUCCESS to eventsData)
        } }
    }

    fun selectSport(sportId: Long) {
        if (selectedSport?.id != sportId) {
            ioScope.launch {
                selectedSport = repoSchedule.getSportAsync(sportId)
                loadMutex.withLock { initLoad() }
            }
        }
    }

    fun selectAllSeasons() {
        if (selectedSeason != null) {
            selectedSeason = null

            ioScope.launch {
                loadMutex.withLock { initLoad() }
            }
        }
    }

    fun selectSeason(season: SportSeason) {
        if (season.id != selectedSeason?.id) {
            selectedSeason = season

            ioScope.launch {
                loadMutex.withLock { initLoad() }
            }
        }
    }

    /**
     * Add extra data
     */
    private suspend fun addEvents(extraData: List<PagedEventSport>) {
        val data =
            extraData.sortedBy {
                if (it.event.date != null && it.event.time != null) {
                    return@sortedBy LocalDateTime.of(it.event.date, it.event.time)
                }

                // If time is not exist, set it to 00:00 AM
                else if (it.event.date != null) {
                    return@sortedBy LocalDateTime.of(it.event.date, LocalTime.of(0, 0))
                }

                return@sortedBy null
            }

        // The new page goes first so that, for the same event, the freshly loaded item
        // replaces the one already held.
        val newEventsData = concatArrays(data, eventsData)
        addAllItems(newEventsData)
    }

    /**
     * Merges two lists already sorted by date and time into one sorted list. When both heads have
     * the same date and time and are the same event, only the item from array1 is kept and both
     * indexes advance, so the duplicate from array2 is dropped.
     */
    private suspend fun concatArrays(
        array1: List<PagedEventSport>,
        array2: List<PagedEventSport>,
    ): ArrayList<PagedEventSport> {
        var i = 0
        var j = 0
        val resultTemp = ArrayList<PagedEventSport>()
        while (i < array1.size && j < array2.size) {
            val item1 = array1[i]
            val item2 = array2[j]

            val date1 = array1[i].event.date
            val date2 = array2[j].event.date

            val time1 = array1[i].event.time ?: LocalTime.of(0, 0)
            val time2 = array2[j].event.time ?: LocalTime.of(0, 0)

            // Events without a date sort first, so take them as they come
            if (date1 == null) {
                resultTemp.add(item1)
                i++
                continue
            }
            if (date2 == null) {
                resultTemp.add(item2)
                j++
                continue
            }

            val dateTime1 = LocalDateTime.of(date1, time1)
            val dateTime2 = LocalDateTime.of(date2, time2)

            if (dateTime1 < dateTime2) {
                resultTemp.add(item1)
                i++
            } else if (dateTime1 > dateTime2) {
                resultTemp.add(item2)
                j++
            } else {
                resultTemp.add(item1)
                if (item1.event.id != item2.event.id) resultTemp.add(item2)
                i++
                j++
            }
        }

        while (i < array1.size) {
            resultTemp.add(array1[i++])
        }

        while (j < array2.size) {
            resultTemp.add(array2[j++])
        }

        return resultTemp
    }
}
