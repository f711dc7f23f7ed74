/*
 * Connects the REST client to the local event and sport tables: network methods fetch event JSON,
 * turn it into SportEvent rows with their mobile links and sport cross references, and write them
 * through EventsDao. Read methods return DAO LiveData or post synchronous query results, most of
 * them filtered by today's date and by the user's selected sports, or by all sports when none are
 * selected. Paged loading keeps the last server pagination for each sport in an in-memory map, so
 * a call with isFirstPage = true must come first to reset it. Most fetch methods report progress
 * through a MutableLiveData<NetworkState>: LOADING first, then an error or SUCCESS. Live-game
 * cards are built from the home page config blocks, re-read from the database and, for one block
 * type, filled in with stats.
 */
package digital.wmt.mobile.android.clemsontigers.repo

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.clemsontigers.data.EventSportItemCrossRef
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.PagedEventSport
import digital.wmt.mobile.android.clemsontigers.data.SportEvent
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.data.SportSeason
import digital.wmt.mobile.android.clemsontigers.db.DBHelper
import digital.wmt.mobile.android.clemsontigers.db.EventsDao
import digital.wmt.mobile.android.clemsontigers.db.SportsDao
import digital.wmt.mobile.android.clemsontigers.home.LiveEvent
import digital.wmt.mobile.android.clemsontigers.rest.CSEvent
import digital.wmt.mobile.android.clemsontigers.rest.CSImage
import digital.wmt.mobile.android.clemsontigers.rest.CustomPageGson
import digital.wmt.mobile.android.clemsontigers.rest.EventGson
import digital.wmt.mobile.android.clemsontigers.rest.PaginationGson
import digital.wmt.mobile.android.clemsontigers.rest.RecordsDataGson
import digital.wmt.mobile.android.clemsontigers.rest.RestClient
import digital.wmt.mobile.android.clemsontigers.util.NetworkState
import digital.wmt.mobile.android.clemsontigers.util.Utils
import org.threeten.bp.LocalDate
import java.io.IOException

/**
 * Both DAOs are taken from the same DBHelper.getInstance(context).database, so events and sports
 * written here are read back through that one database.
 */
class EventsRepository(context: Context) {

    private val restClient: RestClient = RestClient(context)

    private val sportsDao: SportsDao = DBHelper.getInstance(context).database.sportsDao

    private val eventsDao: EventsDao = DBHelper.getInstance(context).database.eventsDao

    /**
     * Keyed by sport id, it holds the pagination from the last response for that sport. Both
     * loadEventsDataFromNetwork overloads read and update it, and it is emptied only when they are
     * called with isFirstPage = true.
     */
    private val sportsPaginationMap: HashMap<Long, PaginationGson> = HashMap()

    suspend fun getRecords(seasonId: Long, sportId: Long): RecordsDataGson? {
        return restClient.getSeasonRecords(seasonId = seasonId, sportId = sportId)
    }

    suspend fun getSeasonIdsForAllSports(): List<Long> {
        return sportsDao.getSeasonIdsForAllSports()
    }

    suspend fun getSportAsync(sportId: Long): SportItem? {
        return sportsDao.getSport(sportId)
    }


    /**
     * Loads the next page for a single sport. If the sport id is not in the local sports table,
     * nothing is fetched. Note that isFirstPage clears the pagination of every sport, not just
     * this one.
     */
    suspend fun loadEventsDataFromNetwork(isFirstPage: Boolean = true, sportId: Long) {
        Log.d("NewScheduleScreen", "loadEventsDataFromNetwork(isFirstPage = $isFirstPage)")
        if (isFirstPage) {
            sportsPaginationMap.clear()
        }

        sportsDao.getSport(sportId)?.let { sportItem ->
            Log.d("NewScheduleScreen", "handling ${sportItem.name}...")
            val sportPagination = sportsPaginationMap[sportItem.id]
            Log.d("NewScheduleScreen", "pagination: ${sportPagination?.current_page} / ${sportPagination?.total_pages}")
            // Default page numbers for a sport with no stored pagination: page 1 of at most 1, so
            // the first call always requests page 1.
            var requestedPage = 1L
            var maxPages = 1L
            if (sportPagination != null) {
                // Worked example: a stored current_page = 2 and total_pages = 3 request page 3.
                // After that page is stored, the next call computes 4 > 3 and stops. A null
                // current_page gives page 2, and a null total_pages caps at 1, so that case stops
                // too.
                requestedPage = (sportPagination.current_page ?: 1) + 1
                maxPages = sportPagination.total_pages ?: 1
            }
            if (requestedPage > maxPages) {
                Log.d("NewScheduleScreen", "No more available pages")
            } else {
                Log.d("NewScheduleScreen", "Loading page $requestedPage...")
                // No try here, so an exception from getEventsData reaches the caller. A null
                // result leaves the map unchanged, so the next call asks for the same page again.
                val eventsDataGson = restClient.getEventsData(sport = sportItem, page = requestedPage)
                if (eventsDataGson != null) {
                    eventsDataGson.data?.let { eventGsonList ->
                        val events = getEventsFromGson(eventGsonList)
                        eventsDao.insertEvents(events)
                    }
                    // The stored pagination only advances when the response carries
                    // meta.pagination. Without it, the same page is requested on the next call.
                    eventsDataGson.meta?.pagination?.let { pagination ->
                        sportsPaginationMap.remove(sportItem.id)
                        sportsPaginationMap[sportItem.id] = pagination
                        Log.d("NewScheduleScreen", "Added pagination to map: ${pagination.current_page} of ${pagination.total_pages}")
                    }
                }
            }
        }
    }

    /**
     * Same paging as the single-sport overload, but over the selected sports, or all sports when
     * none are selected. Each sport is processed in turn with its own page counter, so a sport
     * whose pages are used up is skipped while the others keep loading.
     */
    suspend fun loadEventsDataFromNetwork(isFirstPage: Boolean = true) {
        Log.d("NewScheduleScreen", "loadEventsDataFromNetwork(isFirstPage = $isFirstPage)")
        if (isFirstPage) {
            sportsPaginationMap.clear()
        }

        getRequiredSportItemsFromDB().forEach { sportItem ->
            Log.d("NewScheduleScreen", "handling ${sportItem.name}...")
            val sportPagination = sportsPaginationMap[sportItem.id]
            Log.d("NewScheduleScreen", "pagination: ${sportPagination?.current_page} / ${sportPagination?.total_pages}")
            var requestedPage = 1L
            var maxPages = 1L
            if (sportPagination != null) {
                requestedPage = (sportPagination.current_page ?: 1) + 1
                maxPages = sportPagination.total_pages ?: 1
            }
            if (requestedPage > maxPages) {
                Log.d("NewScheduleScreen", "No more available pages")
            } else {
                Log.d("NewScheduleScreen", "Loading page $requestedPage...")
                val eventsDataGson = restClient.getEventsData(sport = sportItem, page = requestedPage)
                if (eventsDataGson != null) {
                    eventsDataGson.data?.let { eventGsonList ->
                        val events = getEventsFromGson(eventGsonList)
                        eventsDao.insertEvents(events)
                    }
                    eventsDataGson.meta?.pagination?.let { pagination ->
                        sportsPaginationMap.remove(sportItem.id)
                        sportsPaginationMap[sportItem.id] = pagination
                        Log.d("NewScheduleScreen", "Added pagination to map: ${pagination.current_page} of ${pagination.total_pages}")
                    }
                }
            }
        }
    }

    /**
     * Ids of -1 or below are ignored. Any failure is printed and swallowed. The event goes through
     * getEventsFromGson, so its mobile links and sport cross references are rewritten as well.
     */
    suspend fun loadEventDetailsFromNetworkAndUpdate(id: Long) {
        if (id <= -1) {
            return
        }

        try {
            val eventGson = restClient.getEvent(id)
            eventGson?.let {
                val events = getEventsFromGson(listOf(it))
                eventsDao.insertEvents(events)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Never throws and never returns null. If the config fetch or block parsing throws, the result
     * is an empty list, because live events are only added after getLiveEvent returns.
     */
    suspend fun getGameInProgressFromNetwork(): List<LiveEvent> {
        val liveEventList: MutableList<LiveEvent> = mutableListOf()

        try {
            Log.d("GameInProgress", "Loading home page config...")
            val gson = restClient.getHomePageConfig()
            gson?.let {
                val liveEvents = getLiveEvent(gson)
                liveEventList.addAll(liveEvents)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return liveEventList
    }

    @Throws(IOException::class)
    private suspend fun getLiveEvent(gson: CustomPageGson?): List<LiveEvent> {
        val liveEventList: MutableList<LiveEvent> = mutableListOf()

        gson?.data?.blocks?.forEach { block ->
            if (block.type == "schedule_event_in_progress") {
                var eventId: Long? = null
                var fromDateString: String? = null
                var toDateString: String? = null
                var blockTitle: String? = null

                Log.d("GameInProgress", "Found schedule_event_in_progress block")
                // Fields are matched by name, and each value is cast to the type that name
                // carries. Unknown field names are ignored. If a name appears twice, the later
                // value wins.
                block.fields?.let { fields ->
                    fields.forEach { field ->
                        when (field.field) {
                            "from" -> {
                                fromDateString = field.value as String?
                            }
                            "to" -> {
                                toDateString = field.value as String?
                            }
                            "event" -> {
                                val csEvent = field.value as CSEvent?
                                eventId = csEvent?.ID
                            }
                            "block_title" -> {
                                blockTitle = field.value as String?
                            }
                        }
                    }

                    Log.d("GameInProgress", "From $fromDateString, to $toDateString")
                }

                // A block without an event id, a from date or a to date is skipped. block_title is
                // optional. return@forEach moves on to the next block.
                if (eventId == null || fromDateString == null || toDateString == null) {
                    return@forEach
                }



                try {
                    Log.d("GameInProgress", "Loading game in progress details")
                    // The !! is needed because eventId is a var captured and changed inside the
                    // lambda, so Kotlin cannot smart-cast it.
                    val eventGson = restClient.getEvent(eventId!!)
                    if (eventGson != null) {
                        Log.d("GameInProgress", "Loaded game in progress details successfully!")
                        // insert into local db
                        val events = getEventsFromGson(listOf(eventGson))
                        // The event is stored first and then read back through
                        // getEventWithCategory, so the LiveEvent carries the joined category data
                        // rather than the raw network object.
                        eventsDao.insertEvents(events)
                        // get event from db
                        val event: SportEvent? = events.firstOrNull()
                        event?.let {
                            val eventWithCategory = eventsDao.getEventWithCategory(it.id)
                            // convert to live event
                            eventWithCategory?.let { event ->
                                val liveEvent = LiveEvent(
                                    event,
                                    fromDateString,
                                    toDateString,
                                    blockTitle,
                                    type = "statbroadcast"
                                )

                                liveEventList.add(liveEvent)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (block.type == "schedule_event_in_progress_by_wmt") {
                var eventId: Long? = null
                var fromDateString: String? = null
                var toDateString: String? = null
                var eventTitle: String? = null
                var blockTitle: String? = null
                var streamId: String? = null
                var backgroundImage: String? = null
                // Both display flags default to true, and a field that is present with a null
                // value also gives true.
                var isTitleDisplayed = true
                var isScoreDisplayed = true

                block.fields?.forEach { field ->
                    when (field.field) {
                        "from" -> {
                            fromDateString = field.value as String?
                        }
                        "to" -> {
                            toDateString = field.value as String?
                        }
                        "event" -> {
                            val csEvent = field.value as CSEvent?
                            eventId = csEvent?.ID
                        }
                        "event_title" -> {
                            eventTitle = field.value as String?
                        }
                        "block_title" -> {
                            blockTitle = field.value as String?
                        }
                        "stream_id" -> {
                            streamId = field.value as String?
                        }
                        "background_image" -> {
                            // The background image field holds a CSImage object. Only its url is
                            // kept.
                            val backgroundImageStr = field.value as CSImage?
                            backgroundImage = backgroundImageStr?.url
                        }
                        "is_title_displayed" -> {
                            isTitleDisplayed = (field.value as Boolean?) ?: true
                        }
                        "is_score_displayed" -> {
                            isScoreDisplayed = (field.value as Boolean?) ?: true
                        }
                    }
                }

                var liveEvent: LiveEvent? = null
                // Same required trio as the other branch. Here, though, getEvent is not inside a
                // try, so its exceptions leave getLiveEvent and reach
                // getGameInProgressFromNetwork.
                if (eventId != null && fromDateString != null && toDateString!=null) {
                    val eventGson = restClient.getEvent(eventId!!)
                    if (eventGson != null) {
                        Log.d("GameInProgress", "Loaded game in progress details successfully!")
                        // insert into local db
                        val events = getEventsFromGson(listOf(eventGson))
                        eventsDao.insertEvents(events)
                        // get event from db
                        val event: SportEvent? = events.firstOrNull()
                        event?.let {
                            val eventWithCategory = eventsDao.getEventWithCategory(it.id)
                            // convert to live event
                            eventWithCategory?.let { event ->
                               try{
                                   // If building the LiveEvent throws, liveEvent stays null and
                                   // this block adds nothing, even if stats are loaded afterwards.
                                   liveEvent =
                                       LiveEvent(
                                           event,
                                           fromDateString!!,
                                           toDateString!!,
                                           blockTitle,
                                           type = "wmt",
                                           coverImgUrl = backgroundImage,
                                           eventTitle = eventTitle,
                                           blockTitle = blockTitle,
                                           showTitle =  isTitleDisplayed,
                                           showScore = isScoreDisplayed

                                       )
                               } catch (e:Exception) { e.printStackTrace() }

                            }
                        }
                    }

                    // Stats are only requested for a non-empty stream id. When liveEvent is null,
                    // the safe calls below do nothing. A stats failure keeps the event but leaves
                    // its team, score and clock fields unset.
                    if (streamId != null && streamId != "") {
                        try {
                            val gsonStats = restClient.getWmtStats(streamId!!)
                            gsonStats?.let {
                                liveEvent?.team1Code = it.getTeam1Name()
                                liveEvent?.team2Code = it.getTeam2Name()
                                liveEvent?.team1LogoUrl = it.getTeam1Logo()
                                liveEvent?.team2LogoUrl = it.getTeam2Logo()
                                liveEvent?.team1Score = it.getTeam1Score()
                                liveEvent?.team2Score = it.getTeam2Score()
                                liveEvent?.period = it.getPeriod()
                                liveEvent?.time = it.getClockText()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The event is added after the stats step, so the list entry already has the
                    // scores and clock text.
                    liveEvent?.let { liveEventList.add(it) }
                }
            }
        }

        return liveEventList
    }

    /**
     * An empty sportIds list means no sport filter. The date passed is today's, taken once when
     * the call is made.
     */
    fun getTopEventsLiveData(sportIds: List<Long>): LiveData<List<EventWithCategory>> {
        return if (sportIds.isEmpty()) {
            eventsDao.getTopEvents(LocalDate.now())
        } else {
            eventsDao.getTopEvents(LocalDate.now(), sportIds)
        }
    }

    /**
     * Same filtering rule as getTopEventsLiveData, using the DAO's all-top-events queries.
     */
    fun getAllTopEventsLiveData(sportIds: List<Long>): LiveData<List<EventWithCategory>> {
        return if (sportIds.isEmpty()) {
            eventsDao.getAllTopEvents(LocalDate.now())
        } else {
            eventsDao.getAllTopEvents(LocalDate.now(), sportIds)
        }
    }

    /**
     * Works on a copy of the event and writes it back. true becomes false and false becomes true,
     * but a null notification_on becomes false rather than true.
     */
    suspend fun toggleNotificationsForSportInDB(item: SportEvent) {
        item.copy(notification_on = item.notification_on?.not() ?: false).let {
            eventsDao.updateEvent(it)
        }
    }

    fun getEventsForSportLiveData(sportId: Long): LiveData<List<EventWithCategory>> {
        return eventsDao.getEvents(LocalDate.now(), listOf(sportId))
    }

    fun getEventLiveData(id: Long): LiveData<EventWithCategory?> {
        return eventsDao.getEventAsync(id)
    }

    /**
     * Filters by the selected sports, or by all sports when none are selected. If the sports table
     * is empty, the unfiltered query is used.
     */
    suspend fun getEventsFromDB(): LiveData<List<EventWithCategory>> {
        val requiredSportIds = getRequiredSportItemsFromDB().map { it.id }

        return if (requiredSportIds.isEmpty()) {
            eventsDao.getAllEventsForCurrentSeason()
        } else {
            eventsDao.getAllEventsForCurrentSeason(requiredSportIds)
        }
    }

    suspend fun getEventsFromDB(sportId: Long): LiveData<List<EventWithCategory>> {
        return eventsDao.getAllEventsForCurrentSeason(listOf(sportId))
    }

    /**
     * postValue lets this run off the main thread. The value is a one-time snapshot from a
     * synchronous query, so later database changes do not update it.
     */
    suspend fun getEventsFromDB(liveData: MutableLiveData<List<EventWithCategory>>) {
        val list = getRequiredSportItemsFromDB().map { it.id }
        liveData.postValue(if (list.isNotEmpty()) eventsDao.getEventsSync(LocalDate.now(), list) else eventsDao.getEventsSync(LocalDate.now()))
    }

    /**
     * Same snapshot pattern as getEventsFromDB(liveData), using the queries for events with live
     * audio.
     */
    suspend fun getEventsWithLiveAudioFromDB(liveData: MutableLiveData<List<EventWithCategory>>) {
        val list = getRequiredSportItemsFromDB().map { it.id }
        liveData.postValue( if (list.isNotEmpty()) eventsDao.getEventsWithLiveAudioSync(LocalDate.now(), list) else eventsDao.getEventsWithLiveAudioSync(LocalDate.now()))
    }

    /**
     * Fetches only page 1 for the one sport. A fetch failure posts an error holding the exception
     * message and returns before anything is written.
     */
    suspend fun getEventsForSportFromNetwork(
        sportId: Long,
        networkState: MutableLiveData<NetworkState>
    ) {
        networkState.postValue(NetworkState.LOADING)

        val eventsGson: List<EventGson>
        try {
            eventsGson = restClient.getEvents(listOf(sportId), 1)
        } catch (e: Exception) {
            e.printStackTrace()
            networkState.postValue(NetworkState.error(e.message))
            return
        }

        val events = getEventsFromGson(eventsGson)
        eventsDao.insertEvents(events)

        networkState.postValue(NetworkState.SUCCESS)
    }

    /**
     * Passes the SportItem objects themselves, not their ids, to getTopEvents, and always requests
     * page 1.
     */
    suspend fun getTopEventsFromNetwork(networkState: MutableLiveData<NetworkState>) {
        networkState.postValue(NetworkState.LOADING)

        val sportsItemsFromDB = getRequiredSportItemsFromDB()
        val eventsGson: List<EventGson>
        try {
            eventsGson = restClient.getTopEvents(sportsItemsFromDB, 1)
        } catch (e: Exception) {
            e.printStackTrace()
            networkState.postValue(NetworkState.error(e.message))
            return
        }

        val events = getEventsFromGson(eventsGson)
        eventsDao.insertEvents(events)

        networkState.postValue(NetworkState.SUCCESS)
    }

    /**
     * Same as getTopEventsFromNetwork, but the caller picks the page and each page asks for 100
     * events.
     */
    suspend fun getAllTopEventsFromNetwork(
        page: Long,
        networkState: MutableLiveData<NetworkState>
    ) {
        networkState.postValue(NetworkState.LOADING)

        val sportsItemsFromDB: List<SportItem> = getRequiredSportItemsFromDB()
        val eventsGson: List<EventGson>
        try {
            eventsGson = restClient.getTopEvents(sportsItemsFromDB, page = page, perPage = 100)
        } catch (e: Exception) {
            e.printStackTrace()
            networkState.postValue(NetworkState.error(e.message))
            return
        }
        val events = getEventsFromGson(eventsGson)
        eventsDao.insertEvents(events)

        networkState.postValue(NetworkState.SUCCESS)
    }

    /**
     * Requests page 1 for the required sport ids. If the sports table is empty, an empty id list
     * is sent.
     */
    suspend fun getEventsFromNetwork(networkState: MutableLiveData<NetworkState>) {
        networkState.postValue(NetworkState.LOADING)

        val requiredSportIds = getRequiredSportItemsFromDB().map { it.id }

        val eventsGson: List<EventGson>
        try {
            eventsGson = restClient.getEvents(requiredSportIds, page = 1)
        } catch (e: Exception) {
            e.printStackTrace()
            networkState.postValue(NetworkState.error(e.message))
            return
        }
        val events = getEventsFromGson(eventsGson)
        eventsDao.insertEvents(events)

        networkState.postValue(NetworkState.SUCCESS)
    }

    /**
     * Same flow as getEventsFromNetwork, using the audio-specific event endpoint.
     */
    suspend fun getEventsWithAudioFromNetwork(networkState: MutableLiveData<NetworkState>) {
        networkState.postValue(NetworkState.LOADING)

        val requiredSportIds =
            getRequiredSportItemsFromDB().map { it.id }

        val eventsGson: List<EventGson>
        try {
            eventsGson = restClient.getEventsWithAudio(requiredSportIds, page = 1)
        } catch (e: Exception) {
            e.printStackTrace()
            networkState.postValue(NetworkState.error(e.message))
            return
        }
        val events = getEventsFromGson(eventsGson)
        eventsDao.insertEvents(events)
        networkState.postValue(NetworkState.SUCCESS)
    }

    /**
     * Converts network events into SportEvent entities. Along the way it writes each event's
     * mobile links and sport cross references, but it does not insert the events themselves: every
     * caller inserts the returned list. The user's notification choice is carried over from the
     * stored row, so a refresh does not reset it.
     */
    private suspend fun getEventsFromGson(eventsGson: List<EventGson>): MutableList<SportEvent> {
        val eventsList = mutableListOf<SportEvent>()

        // transform event gson object to entity object
        for (eventGson in eventsGson) {
            // A missing date or time stays null instead of being parsed.
            val date = if (eventGson.date != null) Utils.getLocalDate(eventGson.date!!) else null
            val time = if (eventGson.time != null) Utils.getLocalTime(eventGson.time!!) else null
            val broadcastJson = eventGson.getBroadcastsJson().toString()
            // An event without an id is stored under id 0, so several such events map to the same
            // row.
            val id = eventGson.id ?: 0
            // wmt extended fields
            val hasAudio = eventGson.mobile_links?.any { (it.type == "audio") } ?: false
            val hasVideo = eventGson.mobile_links?.any { (it.type == "video") } ?: false
            val hasStats = eventGson.mobile_links?.any { (it.type == "stats") } ?: false
            // Each link is stamped with the event id before insertion, so the rows point at their
            // event.
            eventGson.mobile_links?.forEach { it.event_id = id}
            // Old links are deleted before the new ones go in, so links the server dropped do not
            // remain. If mobile_links is null, the stored links are left as they are.
            eventGson.mobile_links?.let { eventsDao.deleteMobileLinksForEvent(id) }
            eventGson.mobile_links?.let { eventsDao.insertMobileLinks(it.asList())}

            // Read before the new row is inserted, so it still holds the user's notification_on. A
            // missing row or a null value gives false.
            val existingEvent = eventsDao.getEvent(id)

            val event = SportEvent(
                    id,
                    eventGson.name,
                    date,
                    time,
                    eventGson.location,
                    eventGson.status,
                    eventGson.status_short,
                    eventGson.result,
                    eventGson.result_text,
                    eventGson.home_result,
                    eventGson.opponent_result,
                    eventGson.game_state,
                    eventGson.is_upcoming_event,
                    eventGson.is_tba,
                    eventGson.is_conference_event,
                    eventGson.is_exhibition_event,
                    eventGson.result_url,
                    eventGson.note_url,
                    eventGson.tickets_url,
                    eventGson.opponent_team_name,
                    eventGson.opponent_school_name,
                    eventGson.opponent_team_logo,
                    eventGson.season,
                    eventGson.has_stats,
                    eventGson.stats_url,
                    // user-specific values
                    existingEvent?.notification_on == true,
                    // non-overridden values
                    broadcasts = broadcastJson,
                    hasAudioLink = hasAudio,
                    hasVideoLink = hasVideo,
                    hasStatsLink = hasStats,
                    streaming_audio_url = eventGson.mobile_links?.firstOrNull { it.type == "audio" }?.link
                )

            eventsList.add(event)

            // Cross references are only added, never removed here, and they are written before the
            // event row itself is inserted by the caller.
            if (eventGson.sport_categories != null) {
                val eventSportCategoryCrossRefList = eventGson.sport_categories!!
                        .map { sportItemGson -> EventSportItemCrossRef(event.id, sportItemGson.id) }

                eventsDao.insertEventSportCrossRefs(eventSportCategoryCrossRefList)
            }
        }
        return eventsList
    }

    /**
     * An empty selection means all sports, so callers never filter by an empty selection unless
     * the sports table itself is empty.
     */
    private suspend fun getRequiredSportItemsFromDB(): List<SportItem> {
        // selected sports, or all sports when none are selected
        val selectedSportItems = sportsDao.getSelectedSportsSync()
        val allSportItems = sportsDao.getAllSportsSync()

        return if (selectedSportItems.isEmpty()) allSportItems else selectedSportItems
    }

    /**
     * Fetches one schedule page starting from dateFrom. The page number the server reports
     * replaces the requested one, and the resulting blocks are tagged with it as pageFrom, with
     * pageTo left null. Failures are swallowed and return an empty list, because blocks are only
     * added after a successful save.
     */
    suspend fun getScheduleBlocksFromDate(dateFrom: LocalDate, page: Int, sports: List<Long>, seasons: List<Long>): List<PagedEventSport> {
        val blocksList = mutableListOf<PagedEventSport>()
        var currentPage = page
        try {
                // A null response returns the empty list straight away, before anything is saved.
                val pageData = restClient.getPagedEventsFromDate(dateFrom, sports, seasons, page.toLong()) ?: return blocksList
                pageData.meta?.pagination?.current_page?.let { currentPage = it.toInt() }
                pageData.data?.let { eventGsonList ->
                    val blockList = saveEventToDBFromGsonForSchedule(eventGsonList, pageTo = null, pageFrom = currentPage)
                    blocksList.addAll(blockList)
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return blocksList
    }

    /**
     * Mirror of getScheduleBlocksFromDate, ending at dateTo. Blocks are tagged with the server's
     * page as pageTo, and pageFrom is null.
     */
    suspend fun getScheduleBlocksToDate(dateTo: LocalDate, page: Int, sports: List<Long>, seasons: List<Long>): List<PagedEventSport> {
        val blocksList = mutableListOf<PagedEventSport>()
        var currentPage = page
        try {
            val pageData = restClient.getPagedEventsToDate(dateTo, sports, seasons, page.toLong()) ?: return blocksList
            pageData.meta?.pagination?.current_page?.let { currentPage = it.toInt() }
            pageData.data?.let { eventGsonList ->
                val blockList = saveEventToDBFromGsonForSchedule(eventGsonList, pageTo = currentPage, pageFrom = null)
                blocksList.addAll(blockList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return blocksList
    }

    /**
     * Pages without a date bound. Like the to-date variant, blocks are tagged with pageTo.
     * Example: asking for page 3 when the server reports current_page 3 gives pageTo = 3 on every
     * block.
     */
    suspend fun getScheduleBlocks(page: Int, sports: List<Long>, seasons: List<Long>): List<PagedEventSport> {
        val blocksList = mutableListOf<PagedEventSport>()
        var currentPage = page
        try {

                val pageData = restClient.getPagedEvents(sports, seasons, page.toLong()) ?: return blocksList
                pageData.meta?.pagination?.current_page?.let { currentPage = it.toInt() }
                pageData.data?.let { eventGsonList ->
                    val blockList = saveEventToDBFromGsonForSchedule(eventGsonList, pageTo = currentPage, pageFrom = null)
                    blocksList.addAll(blockList)
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return blocksList
    }

    suspend fun getAllSeasons(): List<SportSeason> {
        return sportsDao.getAllSeasonsSync()
    }

    suspend fun getAllSports(): List<SportItem> {
        return sportsDao.getAllSportsSync()
    }

    suspend fun getSelectedSports(): List<SportItem> {
        return sportsDao.getSelectedSportsSync()
    }

    /**
     * Same conversion as getEventsFromGson, plus schedule blocks for the caller. Every event is
     * stored, with one batch insertEvents at the end, but cancelled games are left out of the
     * returned blocks. Each block carries the event, its links, a sport name and the page tag it
     * was given.
     */
    private suspend fun saveEventToDBFromGsonForSchedule(eventsGson: List<EventGson>, pageTo: Int?, pageFrom:Int?): MutableList<PagedEventSport> {
        val blocksList = mutableListOf<PagedEventSport>()
        val eventsList = mutableListOf<SportEvent>()

        // transform event gson object to entity object
        for (eventGson in eventsGson) {
            val date = if (eventGson.date !== null) Utils.getLocalDate(eventGson.date!!) else null
            val time = if (eventGson.time !== null) Utils.getLocalTime(eventGson.time!!) else null
            val id = eventGson.id ?: 0
            val existingEvent = eventsDao.getEvent(id)
            val broadcastJson = eventGson.getBroadcastsJson().toString()
            // wmt extended fields
            val hasAudio = eventGson.mobile_links?.any { (it.type == "audio") } ?: false
            val hasVideo = eventGson.mobile_links?.any { (it.type == "video") } ?: false
            val hasStats = eventGson.mobile_links?.any { (it.type == "stats") } ?: false
            eventGson.mobile_links?.forEach { it.event_id = id }
            eventGson.mobile_links?.let { eventsDao.deleteMobileLinksForEvent(id) }
            eventGson.mobile_links?.let { eventsDao.insertMobileLinks(it.asList()) }
            // Takes the first non-null category name seen in the map below. If there is none, the
            // block gets an empty string.
            var sportName: String? = null

            val event = SportEvent(
                    id,
                    eventGson.name,
                    date,
                    time,
                    eventGson.location,
                    eventGson.status,
                    eventGson.status_short,
                    eventGson.result,
                    eventGson.result_text,
                    eventGson.home_result,
                    eventGson.opponent_result,
                    eventGson.game_state,
                    eventGson.is_upcoming_event,
                    eventGson.is_tba,
                    eventGson.is_conference_event,
                    eventGson.is_exhibition_event,
                    eventGson.result_url,
                    eventGson.note_url,
                    eventGson.tickets_url,
                    eventGson.opponent_team_name,
                    eventGson.opponent_school_name,
                    eventGson.opponent_team_logo,
                    eventGson.season,
                    eventGson.has_stats,
                    eventGson.stats_url,
                    // user-specific values
                    existingEvent?.notification_on == true,
                    // non-overridden values
                    broadcasts = broadcastJson,
                    hasAudioLink = hasAudio,
                    hasVideoLink = hasVideo,
                    hasStatsLink = hasStats,
                    streaming_audio_url = eventGson.mobile_links?.firstOrNull { it.type == "audio" }?.link
            )

            eventsList.add(event)

            // insert to EventSportItemCrossRef table
            if (eventGson.sport_categories != null) {
                // As in getEventsFromGson, cross references are inserted before the event rows,
                // which are only written after the loop ends.
                val eventSportCategoryCrossRefList: List<EventSportItemCrossRef> = eventGson.sport_categories!!
                        .map { item ->
                            if(sportName == null) { sportName = item.name }

                            EventSportItemCrossRef(event.id, item.id)
                        }
                eventsDao.insertEventSportCrossRefs(eventSportCategoryCrossRefList)
            }

            // check for cancelled games
            val isGameNotCancelled =
                event.result_text?.let {
                    it.equals("canceled", true) || it.equals("cancelled", true)
                } != true

            // Cancelled events are still added to eventsList above, so they are stored even though
            // no block is returned for them.
            if (isGameNotCancelled) {
                blocksList.add(
                    PagedEventSport(
                        event,
                        eventGson.mobile_links?.asList(),
                        sportName ?: "",
                        pageTo,
                        pageFrom)
                )
            }
        }

        // insert events to db
        eventsDao.insertEvents(eventsList)

        return blocksList
    }

}
