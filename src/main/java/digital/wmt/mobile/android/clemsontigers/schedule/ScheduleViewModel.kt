/*
 * Holds the schedule screen's state: the sport and season filters, the merged list of event blocks
 * and the paging position in both directions. Each selection call that changes the choice records
 * it and launches initLoad on the IO scope. initLoad resets paging, loads the first page forward
 * from a start date, then the first page back from the day before. loadMoreOnBottom and
 * loadMoreOnTop add later or earlier pages under the same mutex, merge them into the sorted list
 * and rebuild header and ad-footer flags. Results reach the screen through events, as a paging
 * status paired with the current list.
 */
package digital.wmt.mobile.android.clemsontigers.schedule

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

/**
 * スケジュールのデータを保持
 */
class ScheduleViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Paired with the list sent on events. INIT is a fresh load, END a page after the loaded
     * range, and BEGIN a page of earlier events. Every PROGRESS state carries an empty list.
     */
    enum class PAGING_STATUS {
        LOAD_INIT_SUCCESS, LOAD_INIT_PROGRESS,
        LOAD_END_PROGRESS, LOAD_END_SUCCESS,
        LOAD_BEGIN_PROGRESS, LOAD_BEGIN_SUCCESS
    }

    /**
     * Runs all repository work off the main thread. It is cancelled in onCleared, so pending loads
     * stop with the view model.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Serialises initLoad and both page loads, so the page counters, dates and eventsData are
     * changed by one load at a time.
     */
    private val loadMutex = Mutex()

    private val repoSchedule = EventsRepository(application.applicationContext)
    private val repoConfig = ConfigRepository(application.applicationContext)

    /**
     * Filters read by getSportIds and getSeasonIds on every load. The select methods set them
     * outside the mutex before launching initLoad.
     */
    private var selectedSport: SportItem? = null
    private var selectedSeason: SportSeason? = null

    // 全てのスポーツの場合 ＝ 0, お気に入りスポーツの場合 ＝ 1 最後はスポーツ
    // -1 UNKNOWN
    private var sportSelectionMode = -1

    /**
     * Highest page loaded in each direction. A request for a page not above it is ignored;
     * initLoad resets both to 1 and loads page 1 itself.
     */
    private var latestTopPage = 1
    private var latestBottomPage = 1

    /**
     * Forward pages are fetched from dateFrom and backward pages up to dateTo, which is always one
     * day before dateFrom.
     */
    private var dateFrom: LocalDate = LocalDate.now()
    private var dateTo: LocalDate = LocalDate.now().minusDays(1)

    // 現在のアイテム
    private var eventsData = ArrayList<PagedEventSport>()

    /**
     * Its ads_url and event_blocks_count decide which items get an ad footer in addAllItems.
     */
    val adsConfig: LiveData<AdsConfig>
    val events : MutableLiveData<Pair<PAGING_STATUS, List<PagedEventSport>>>
    val allSports: MutableLiveData<List<SportItem>>
    val allSeasons: MutableLiveData<List<SportSeason>>

    /**
     * Position in a sport picker whose first two rows are all sports (0) and favourites (1). For
     * example, a selected sport at index 3 of allSports gives 5. An unknown sport, or mode 2 with
     * no sport, gives 0.
     */
    val selectedSportPosition: Int
        get() {
            if (sportSelectionMode > 1) selectedSport?.let { sport ->
                var pos = allSports.value?.indexOf(sport) ?: -1
                if (pos == -1) return 0
                // ２つのセクションがあるから
                pos += 2
                return pos
            }
            return if (sportSelectionMode == 0 || sportSelectionMode == 1) {
                sportSelectionMode
            } else { 0 }
        }

    /**
     * Row 0 stands for the default season, so a season at index 2 gives 3; none or unknown gives
     * 0.
     */
    val selectedSeasonPosition: Int
        get() {
            selectedSeason?.let { season ->
                var pos = allSeasons.value?.indexOf(season) ?: -1
                if (pos == -1) return 0
                pos += 1
                return pos
            }
            return 0
        }

    init {
        adsConfig = repoConfig.adsConfig
        events = MutableLiveData()
        allSports = MutableLiveData()
        allSeasons = MutableLiveData()

        // Both lists are fetched once at construction and posted because this runs off the main
        // thread.
        ioScope.launch {
            val sports = repoSchedule.getAllSports()
            val seasons = repoSchedule.getAllSeasons()
            allSports.postValue(sports)
            allSeasons.postValue(seasons)
        }
    }

    /**
     * Returns null for an out-of-range position or before the lists have arrived.
     */
    fun getSport(position: Int): SportItem? {
        return allSports.value?.getOrNull(position)
    }

    fun getSeason(position: Int): SportSeason? {
        return allSeasons.value?.getOrNull(position)
    }

    override fun onCleared() {
        super.onCleared()
        ioScope.cancel()
    }

    /**
     * Rebuilds the list from scratch for the current filters.
     */
    private suspend fun initLoad() = loadMutex.withLock {
        latestTopPage = 1
        latestBottomPage = 1
        dateFrom = LocalDate.now()
        dateTo = LocalDate.now().minusDays(1)

        val selectedSportIds = getSportIds()
        val selectedSeasonIds = getSeasonIds()

        // Clears the screen to a loading state before any results arrive.
        events.postValue(Pair(PAGING_STATUS.LOAD_INIT_PROGRESS, emptyList()))

        // より後のスケジュール
        var blocks = repoSchedule.getScheduleBlocksFromDate(dateFrom, 1, selectedSportIds, selectedSeasonIds)
        // When nothing is scheduled from today on, it restarts from the date getDateFrom finds,
        // keeping dateTo one day earlier.
        if (blocks.isEmpty()) {
            dateFrom = getDateFrom()
            dateTo = dateFrom.minusDays(1)
            blocks = repoSchedule.getScheduleBlocksFromDate(dateFrom, 1, selectedSportIds, selectedSeasonIds)
        }

        // Sorts by date and time, with a missing time counted as midnight. Blocks without a date
        // get a null key, which compareBy puts first.
        val sortedBlocks = blocks.sortedWith(compareBy { block ->
            block.event.time?.let { time ->
                block.event.date?.let { date -> LocalDateTime.of(date, time) }
            } ?: block.event.date?.let { date -> LocalDateTime.of(date, LocalTime.of(0,0)) }
        })
        addAllItems(sortedBlocks)
        // Set on the main thread: a posted value is dropped when the next post comes before the
        // main thread runs, and the screen would stay on its loading state.
        withContext(Dispatchers.Main) { events.value = Pair(PAGING_STATUS.LOAD_INIT_SUCCESS, eventsData) }

        // より前のスケジュール
        blocks = repoSchedule.getScheduleBlocksToDate(dateTo, 1, selectedSportIds, selectedSeasonIds)
        addEvents(blocks)
        // Earlier events are merged in front of the forward page, and the whole list is sent as a
        // top-side load.
        events.postValue(Pair(PAGING_STATUS.LOAD_BEGIN_SUCCESS, eventsData))
    }

    /**
     * ブロックの順番と日付の順番が正しいこと
     */
    private suspend fun addAllItems(items: List<PagedEventSport>) {
        // A new list each time: a list once handed to the screen is not changed under it.
        val newData = ArrayList<PagedEventSport>()
        // An item gets an ad footer only when an ad URL is configured. A block count that is
        // missing or zero falls back to 10.
        val adsUrl = adsConfig.value?.ads_url
        val adsCount = adsConfig.value?.event_blocks_count?.let { if (it != 0) it else 10 } ?: 10

        var lastDate: LocalDate? = null
        var index = 0
        for (item in items) {
            // A date header is shown only on the first item of each run of equal dates, so the
            // list must already be sorted.
            if (lastDate != null && lastDate == item.event.date) {
                item.hasHeader = false
            } else {
                lastDate = item.event.date
                item.hasHeader = true
            }
            // With adsCount 10, indexes 9, 19, 29 and so on get a footer.
            item.hasFooter = (adsUrl != null && (index + 1) % adsCount == 0)
            newData.add(item)
            index++
        }
        // The list is replaced, not edited, so a list already handed to the screen is not changed
        // under it.
        eventsData = newData
    }

    /**
     * Date of the first block on page 1 of the unfiltered-by-date query, or today when there are
     * none.
     */
    private suspend fun getDateFrom(): LocalDate {
        val selectedSportIds = getSportIds()
        val selectedSeasonIds = getSeasonIds()
        val blocks = repoSchedule.getScheduleBlocks(1, selectedSportIds, selectedSeasonIds)
        return blocks.firstOrNull()?.event?.date ?: LocalDate.now()
    }

    private suspend fun getDateTo(): LocalDate {
        val selectedSportIds = getSportIds()
        val selectedSeasonIds = getSeasonIds()
        val blocks = repoSchedule.getScheduleBlocksFromDate(dateFrom, 1, selectedSportIds, selectedSeasonIds)
        return blocks.firstOrNull()?.event?.date ?: LocalDate.now()
    }

    /**
     * An empty list means no sport filter. Mode 2 with no selected sport also gives an empty list.
     */
    private suspend fun getSportIds(): List<Long> {
        val ids = ArrayList<Long>()
        when (sportSelectionMode) {
            0 -> {
                // 指定なし
                return ids
            }
            1 -> {
                val sports = repoSchedule.getSelectedSports()
                ids.addAll(sports.map { it.id })
                return ids
            }
            else -> {
                selectedSport?.let { sport ->
                    ids.add(sport.id)
                }
                return ids
            }
        }
    }

    /**
     * A chosen season wins and is returned alone. Otherwise a single sport uses its default
     * season, or no season if it has none; all and favourite modes use every sport's season ids.
     */
    private suspend fun getSeasonIds(): List<Long> {
        val ids = ArrayList<Long>()
        selectedSeason?.let { season ->
            if (ids.add(season.id)) return ids
        }
        if (sportSelectionMode > 1) {
            selectedSport?.let { sport ->
                sport.default_season_id?.let { id ->
                    ids.add(id)
                    return ids
                }
            }
        } else {
            ids.addAll(repoSchedule.getSeasonIdsForAllSports())
        }
        return ids
    }

    fun loadMoreOnBottom(page: Int) {
        ioScope.launch { loadMutex.withLock {
            // Stale or repeated page requests are dropped inside the lock, so each page is fetched
            // at most once per initLoad.
            if (page <= latestBottomPage) return@launch
            events.postValue(Pair(PAGING_STATUS.LOAD_END_PROGRESS, emptyList()))
            latestBottomPage = page

            val blocks = repoSchedule.getScheduleBlocksFromDate(dateFrom, page, getSportIds(), getSeasonIds())
            addEvents(blocks)
            events.postValue(Pair(PAGING_STATUS.LOAD_END_SUCCESS, eventsData))
        } }
    }

    fun loadMoreOnTop(page: Int) {
        ioScope.launch { loadMutex.withLock {
            // Same guard as loadMoreOnBottom, but for pages before dateTo.
            if (page <= latestTopPage) return@launch
            events.postValue(Pair(PAGING_STATUS.LOAD_BEGIN_PROGRESS, emptyList()))
            latestTopPage = page

            val blocks = repoSchedule.getScheduleBlocksToDate(dateTo, page, getSportIds(), getSeasonIds())
            addEvents(blocks)
            events.postValue(Pair(PAGING_STATUS.LOAD_BEGIN_SUCCESS, eventsData))
        } }
    }

    fun selectAllSports() {
        // A repeated tap on the same mode does not reload.
        if (sportSelectionMode == 0) return
        // 全てスポーツの場合
        sportSelectionMode = 0
        ioScope.launch {
            initLoad()
        }
    }

    fun selectFavoriteSports() {
        if (sportSelectionMode == 1) return
        // お気に入り スポーツの場合
        sportSelectionMode = 1
        ioScope.launch {
            initLoad()
        }
    }

    /**
     * Sports are compared by id, so a different instance of the selected sport does not reload.
     */
    fun selectSport(sport: SportItem) {
        // 既に同じスポーツが選ばれた場合
        if (sportSelectionMode == 2 && sport.id == selectedSport?.id) return
        // 特定しているスポーツの場合
        sportSelectionMode = 2
        selectedSport = sport
        ioScope.launch {
            initLoad()
        }
    }

    fun selectDefaultSeason() {
        // default season selected already
        if (selectedSeason == null) return
        // Clearing the season makes getSeasonIds fall back to default seasons.
        selectedSeason = null
        ioScope.launch {
            initLoad()
        }
    }

    fun selectSeason(season: SportSeason) {
        // same season selected already
        if (season.id == selectedSeason?.id) return
        // Compared by id above; an equal season does not trigger a reload.
        selectedSeason = season
        ioScope.launch {
            initLoad()
        }
    }

    /**
     * Sorts the new page, merges it with the loaded items, then recomputes every header and footer
     * over the merged list.
     */
    private suspend fun addEvents(extraData: List<PagedEventSport>) {
        val sortedExtraData = extraData.sortedWith(compareBy { block ->
            block.event.time?.let { time ->
                block.event.date?.let { date -> LocalDateTime.of(date, time) }
            } ?: block.event.date?.let { date -> LocalDateTime.of(date, LocalTime.of(0,0)) }
        })
        val result = concatArrays(sortedExtraData, eventsData)

        addAllItems(result)
    }

    /**
     * Merges two lists that are each already sorted by date and time into one sorted list. When
     * both heads have the same date and time and are the same event, only the item from array1 is
     * kept, so a page that overlaps what is already loaded adds no duplicate. A
     * missing time counts as midnight.
     */
    private suspend fun concatArrays(array1: List<PagedEventSport>, array2: List<PagedEventSport>): ArrayList<PagedEventSport> {
        val result = ArrayList<PagedEventSport>()
        var i = 0
        var j = 0

        val end1 = array1.size
        val end2 = array2.size

        while (i < end1 && j < end2) {
            val item1 = array1[i]
            val item2 = array2[j]
            val date1 = array1[i].event.date
            val date2 = array2[j].event.date

            val time1 = array1[i].event.time ?: LocalTime.of(0, 0)
            val time2 = array2[j].event.time ?: LocalTime.of(0, 0)
            // 日付がない場合は残りをそのまま追加
            if (date1 == null || date2 == null) break
            val dateTime1 = LocalDateTime.of(date1, time1)
            val dateTime2 = LocalDateTime.of(date2, time2)

            // For example, 10:00 in array1 against 14:00 in array2 takes the array1 item first and
            // keeps the array2 item for the next step.
            if (dateTime1.compareTo(dateTime2) < 0) {
                i++
                result.add(item1)
            } else if (dateTime1.compareTo(dateTime2) > 0) {
                j++
                result.add(item2)
            } else {
                i++
                j++
                result.add(item1)
                // Different events at the same moment are both kept, the array1 item first.
                if (item1.event.id != item2.event.id) result.add(item2)
            }
        }

        // Whatever remains after one list ends or a null date stops the merge is appended in
        // order: array1's remainder, then array2's.
        while (i < end1) {
            val item = array1[i]
            i++
            result.add(item)
        }
        while (j < end2) {
            val item = array2[j]
            j++
            result.add(item)
        }
        return result
    }
}
