/*
 * Backs a home screen with a paged news list, a list of top events filtered by the selected
 * sports, the ads config and a polled live game. At construction an IO coroutine loads the stored
 * sport ids and article category ids. Only after that coroutine ends are observers registered on
 * the main thread; they build the news and events sources and rebuild them when the selected
 * sports or config categories change. The paging boundary callback asks for more news through
 * loadMoreNews, which uses lastQueriedPage to skip pages already fetched. A ticker, started and
 * stopped by the caller, polls for a live game, and onCleared closes it and cancels both coroutine
 * scopes.
 */
package digital.wmt.mobile.android.clemsontigers.home

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import digital.wmt.mobile.android.clemsontigers.data.AdsConfig
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.Pagination
import digital.wmt.mobile.android.clemsontigers.data.SportNewsWithPages
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository
import digital.wmt.mobile.android.clemsontigers.repo.EventsRepository
import digital.wmt.mobile.android.clemsontigers.repo.NewsRepository
import digital.wmt.mobile.android.clemsontigers.repo.SportsRepository
import digital.wmt.mobile.android.clemsontigers.util.NetworkState
import digital.wmt.mobile.android.clemsontigers.util.PagedBoundaryCallback
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import digital.wmt.mobile.android.clemsontigers.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class HomePagedViewModel(application: Application) : AndroidViewModel(application) {
    private val ioScope = CoroutineScope(Dispatchers.IO)
    internal val repoNews = NewsRepository(application.applicationContext)
    private val repoSports = SportsRepository(application.applicationContext)
    private val repoConfig = ConfigRepository(application.applicationContext)
    private val repoEvents = EventsRepository(application.applicationContext)
    private val prefs = Prefs.getPrefs(application.applicationContext)

    /**
     * Last seen sport and category ids, kept so that new emissions can be compared against them;
     * the init coroutine writes them on an IO thread and the observers write them on the main
     * thread.
     */
    private val sportIds = ArrayList<Long>()
    private val categoryIds = ArrayList<Long>()
    /**
     * -1 means no network page has been fetched yet; doFirstLoad sets it to 1, and each later page
     * fetched through loadMoreNews raises it.
     */
    private var lastQueriedPage = -1L

    internal var newsSrc: LiveData<PagedList<SportNewsWithPages>>? = null
    val news = MediatorLiveData<PagedList<SportNewsWithPages>>()

    /**
     * Tells the shared boundary callback the page and total page count of an item and the last
     * stored Pagination; every page request it makes runs on ioScope and goes through
     * loadMoreNews.
     */
    internal val callback = object :
        PagedBoundaryCallback<SportNewsWithPages>(ioScope) {
        override suspend fun fetchNewsFromServer(page: Long) {
            loadMoreNews(page)
        }

        override fun getPage(item: SportNewsWithPages?): Long? {
            return item?.page
        }

        override fun getPagesTotal(item: SportNewsWithPages?): Long? {
            return item?.totalPages
        }

        override suspend fun getLastKnownPage(): Pagination? {
            return this@HomePagedViewModel.getLastKnownPage()
        }
    }

    private var eventsSrc: LiveData<List<EventWithCategory>>? = null
    val topEvents = MediatorLiveData<List<EventWithCategory>>()

    val adsConfig: LiveData<AdsConfig> = repoConfig.adsConfig

    val gameInProgress = MutableLiveData<LiveEvent?>()
    private val networkState = MutableLiveData<NetworkState>()
    private val topEventsNetworkState = MutableLiveData<NetworkState>()

    /**
     * invokeOnCompletion also runs when the load fails or is cancelled, so observers still get
     * registered; they are launched on viewModelScope because MediatorLiveData.addSource must run
     * on the main thread.
     */
    init {
        ioScope.launch {
            val ids = repoNews.getSelectedSportItemsFromDB().map { it.id }
            sportIds.clear()
            sportIds.addAll(ids)

            val categories = repoNews.getArticleCategoriesIdsFromDB()
            categoryIds.clear()
            categoryIds.addAll(categories)
        }.invokeOnCompletion {
            viewModelScope.launch {
                initObservers()
            }
        }
    }

    /**
     * A null state counts as not loading, so this is true only between a LOADING post and the next
     * post.
     */
    val isLoading: Boolean
        get() = networkState.value?.isLoading == true

    fun startRefreshingLiveGame() {
        startTicker()
    }

    fun stopRefreshingLiveGame() {
        stopTicker()
    }

    private val liveGameUpdatePeriodInSec = 45L
    /**
     * With a zero initial delay, a tick is ready at once and later ticks follow 45 * 1000 = 45000
     * ms apart; in FIXED_DELAY mode each delay starts when the previous tick has been received.
     */
    private var tickerChannel = ticker(
        delayMillis = liveGameUpdatePeriodInSec * 1000,
        initialDelayMillis = 0L,
        mode = TickerMode.FIXED_DELAY
    )

    private val tickerJob = Job()
    private val ioTickerScope = CoroutineScope(Dispatchers.IO + tickerJob)

    private fun startTicker() {
        Log.d("GameInProgress", "startTicker")

        // Cancelling the previous channel ends the for loop of any earlier polling coroutine, so
        // repeated starts do not stack pollers.
        tickerChannel.cancel()
        tickerChannel = ticker(
            delayMillis = liveGameUpdatePeriodInSec * 1000,
            initialDelayMillis = 0L,
            mode = TickerMode.FIXED_DELAY
        )
        ioTickerScope.launch {
            for (tick in tickerChannel) {
                updateGameInProgress()
            }
        }
    }

    /**
     * Only the channel is closed; tickerJob stays active, so a later startTicker can launch a new
     * poller in the same scope.
     */
    private fun stopTicker() {
        Log.d("GameInProgress", "stopTicker")
        try {
            tickerChannel.cancel()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun updateTopEventsFromNetwork() {
        ioScope.launch {
            repoEvents.getTopEventsFromNetwork(topEventsNetworkState)
        }
    }

    private fun updateGameInProgress() {
        Log.d("GameInProgress", "updateGameInProgress")

        // A missing prefs object or key gives 0; with an offset of 3, a device time of 14:00 is
        // compared as 11:00.
        val timeDiff = prefs?.getInt("timeDiffInHours", 0) ?: 0
        ioScope.launch {
            // The first game whose start and end enclose the device time, shifted back by the
            // stored hour offset; a date that does not parse leaves its game out.
            val alignedTime = LocalDateTime.now().minusHours(timeDiff.toLong())
            // Both dates must carry exactly six fraction digits and a literal Z; a value with
            // three digits fails to parse, so that game is skipped.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US)
            // When no game matches, null is posted, which clears any game shown before.
            gameInProgress.postValue(repoEvents.getGameInProgressFromNetwork().firstOrNull { event ->
                try {
                    !alignedTime.isBefore(LocalDateTime.parse(event.dateFrom, formatter)) &&
                        !alignedTime.isAfter(LocalDateTime.parse(event.dateTo, formatter))
                } catch (e: Exception) {
                    false
                }
            })
        }
    }

    internal fun initObservers() {
        setupNewsSource()
        setupEventsSource()

        // The stored ids are replaced on every emission, but the sources are rebuilt only when the
        // list actually differs, so the events query always receives the new ids.
        news.addSource(repoSports.getSelectedSports()) { sports ->
            val ids = sports.map { it.id }
            val sportsChanged = Utils.isListsDifferent(sportIds, ids)
            sportIds.clear()
            sportIds.addAll(ids)
            if (sportsChanged) {
                //update
                setupNewsSource()
                setupEventsSource()
            }
        }

        // Null or negative category ids are skipped; a config with mobile_only_articles_category 5
        // and articles_category -1 yields [5].
        news.addSource(repoConfig.appConfig) { config ->
            val ids = ArrayList<Long>()
            config?.mobile_only_articles_category?.let {
                if (it > -1) ids.add(it)
            }
            config?.articles_category?.let { if (it > -1) ids.add(it) }

            if (Utils.isListsDifferent(categoryIds, ids)) setupNewsSource()

            categoryIds.clear()
            categoryIds.addAll(ids)
        }
    }

    /**
     * Detaches the old list at once, so news stops forwarding it while the new factory is built on
     * an IO thread.
     */
    private fun setupNewsSource() {
        newsSrc?.let { src ->
            news.removeSource(src)
        }

        ioScope.launch {
            val factory = repoNews.getAllNewsFromDB(false)

            // The database is read in pages of 25; when the loaded items run out, the boundary
            // callback is asked to fetch more from the network.
            val livePagedList = factory.toLiveData(
                pageSize = 25,
                boundaryCallback = callback
            )

            viewModelScope.launch {
                // newsSrc is swapped on the main thread, so the source it held is removed before
                // the list built by this call is added.
                newsSrc?.let { src ->
                    news.removeSource(src)
                }
                newsSrc = livePagedList
                newsSrc?.let {
                    // Each new PagedList from the current source is forwarded to the observers of
                    // news.
                    news.addSource(it) { pagedList ->
                        news.postValue(pagedList)
                    }
                }
            }
        }
    }

    private fun setupEventsSource() {
        eventsSrc?.let { src ->
            topEvents.removeSource(src)
        }

        // The query is built from the sportIds held at this moment, which is why the
        // selected-sports observer must call this again after the ids change.
        eventsSrc = repoEvents.getTopEventsLiveData(sportIds)
        eventsSrc?.let {
            topEvents.addSource(it) {
                topEvents.postValue(it)
            }
        }
    }


    fun loadNews() {
        ioScope.launch {
            doFirstLoad(networkState)
        }
    }

    /**
     * If the network call throws, SUCCESS is never posted and lastQueriedPage keeps its previous
     * value, so the state stays LOADING.
     */
    internal suspend fun doFirstLoad(networkState: MutableLiveData<NetworkState>) {
        networkState.postValue(NetworkState.LOADING)
        repoNews.getAllNewsFromNetwork(1, true, false)
        networkState.postValue(NetworkState.SUCCESS)
        lastQueriedPage = 1
    }

    internal suspend fun loadMoreNews(page: Long) {
        // Repeated requests for a page already fetched are dropped; after the first load sets 1, a
        // request for page 1 returns here and a request for page 2 goes on.
        if (page <= lastQueriedPage) return

        networkState.postValue(NetworkState.LOADING)
        repoNews.getAllNewsFromNetwork(page, true, false)
        networkState.postValue(NetworkState.SUCCESS)
        lastQueriedPage = page
    }

    internal suspend fun getLastKnownPage(): Pagination? {
        return repoNews.getLastKnownPageFromDB(Utils.getQueryTypeForLatestNews())
    }

    /**
     * The ticker channel is closed first; cancelling the scopes then stops any polling or news
     * fetch still running.
     */
    override fun onCleared() {
        super.onCleared()
        stopTicker()
        try {
            tickerJob.cancel()
            ioTickerScope.cancel()
            ioScope.cancel()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
