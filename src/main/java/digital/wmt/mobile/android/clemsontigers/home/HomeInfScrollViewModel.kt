/*
 * Backs the home feed by merging locally stored news, network loading state, top events for the
 * selected sports and live games into LiveData for the UI. On creation it reads sport and category
 * ids from the database on IO, then attaches observers on the main thread. Changes to selected
 * sports or to the app config's article categories rebuild the news and events sources. loadNews
 * and loadMore fetch pages through the repository and move networkState, and each state change
 * re-emits the cached list with a matching status. A ticker, run between startRefreshingLiveGame
 * and stopRefreshingLiveGame, polls for games in progress until onCleared cancels everything.
 */
package digital.wmt.mobile.android.clemsontigers.home

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.SportNews
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository
import digital.wmt.mobile.android.clemsontigers.repo.EventsRepository
import digital.wmt.mobile.android.clemsontigers.repo.NewsRepository
import digital.wmt.mobile.android.clemsontigers.repo.SportsRepository
import digital.wmt.mobile.android.clemsontigers.util.Consts
import digital.wmt.mobile.android.clemsontigers.util.NetworkState
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import digital.wmt.mobile.android.clemsontigers.util.Response
import digital.wmt.mobile.android.clemsontigers.util.Status
import digital.wmt.mobile.android.clemsontigers.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Locale

@ExperimentalCoroutinesApi
class HomeInfScrollViewModel(application: Application) : AndroidViewModel(application) {
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val repoNews = NewsRepository(application.applicationContext)
    private val repoSports = SportsRepository(application.applicationContext)
    private val repoConfig = ConfigRepository(application.applicationContext)
    private val repoEvents = EventsRepository(application.applicationContext)

    private val prefs = Prefs.getPrefs(application.applicationContext)

    private val sportIds = ArrayList<Long>()
    private val categoryIds = ArrayList<Long>()

    /**
     * Tracked so the old news source can be removed before a new one is attached, leaving one news
     * source on the mediator at a time.
     */
    private var newsSrc: LiveData<List<SportNews>>? = null
    private var eventsSrc: LiveData<List<EventWithCategory>>? = null

    /**
     * Latest list from newsSrc, kept so a network state change can re-emit it without querying
     * again.
     */
    private var currentNews: List<SportNews>? = null
    /**
     * Highest page fetched from the network, -1 before any load; after doFirstLoad sets 1,
     * loadMore(1) is ignored and loadMore(2) fetches.
     */
    private var lastQueriedPage: Long = -1
    /**
     * Serializes loadMoreNews so the page check and the update of lastQueriedPage are not
     * interleaved; two concurrent loadMore(3) calls give one fetch.
     */
    private val loadMoreMutex = Mutex()

    private val news = MediatorLiveData<Response<List<SportNews>>>()
    private val networkState = MutableLiveData<NetworkState>()
    private val adsConfig = repoConfig.getAdsConfig()
    private val topEvents = MediatorLiveData<List<EventWithCategory>>()
    private val topEventsNetworkState = MutableLiveData<NetworkState>()
    private val gamesInProgress = MutableLiveData<List<LiveEvent>>()

    private val liveGameUpdatePeriodInSec: Long = 45
    /**
     * Initial delay 0 makes the first tick immediate, then one every 45000 ms; FIXED_DELAY counts
     * the delay from when the consumer takes the previous tick.
     */
    private var tickerChannel: ReceiveChannel<Unit> = ticker(liveGameUpdatePeriodInSec * 1000, 0, mode = TickerMode.FIXED_DELAY)
    /**
     * Parent job of ioTickerScope, so cancelling it in onCleared also stops any loop still reading
     * a ticker.
     */
    private val tickerJob = Job()
    private val ioTickerScope = CoroutineScope(Dispatchers.IO + tickerJob)

    init {
        // Ids are read before observers are attached, so the first comparisons in initObservers
        // start from the stored state.
        ioScope.launch {
            val selectedSportIds = repoNews.getSelectedSportItemsFromDB().map { it.id }
            sportIds.clear()
            sportIds.addAll(selectedSportIds)

            val articleCategoryIds = repoNews.getArticleCategoriesIdsFromDB()
            categoryIds.clear()
            categoryIds.addAll(articleCategoryIds)
        }.invokeOnCompletion {
            // addSource on a MediatorLiveData must be called on the main thread.
            ioScope.launch(Dispatchers.Main) {
                this@HomeInfScrollViewModel.initObservers()
            }
        }
    }

    fun getNews() = news
    fun getAdsConfig() = adsConfig
    fun getTopEvents() = topEvents
    fun getGamesInProgress() = gamesInProgress

    fun startRefreshingLiveGame() {
        startTicker()
    }

    fun stopRefreshingLiveGame() {
        stopTicker()
    }

    private fun startTicker() {
        Log.d("GameInProgress", "startTicker")
        // Cancelling the previous channel ends the loop that read it, so repeated start calls do
        // not stack pollers.
        tickerChannel.cancel()
        tickerChannel = ticker(liveGameUpdatePeriodInSec * 1000, 0, mode = TickerMode.FIXED_DELAY)

        ioTickerScope.launch {
            // Each tick runs one update; the loop ends when the channel is cancelled.
            for (event in tickerChannel) {
                updateGamesInProgress()
            }
        }
    }

    private fun stopTicker() {
        Log.d("GameInProgress", "stopTicker")
        try {
            tickerChannel.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateGamesInProgress() {
        Log.d("GameInProgress", "updateGameInProgress")
        // Hour offset from preferences, 0 when missing or when prefs is null.
        val timeDiff = prefs?.getInt("timeDiffInHours", 0) ?: 0
        ioScope.launch {
            val games = repoEvents.getGameInProgressFromNetwork()

            val gameInProgress = ArrayList<LiveEvent>()

            val currentDateTime = LocalDateTime.now()

            // Shifts local time by the offset before comparing with event times; at 15:00 with an
            // offset of 4 the comparison uses 11:00.
            val alignedTime: LocalDateTime = currentDateTime.minusHours(timeDiff.toLong())

            Log.d("GameInProgress", "Aligned time is $alignedTime")

            // Z is matched as literal text, so no zone conversion happens; strings without exactly
            // six fraction digits fail to parse and that event is skipped by the catch.
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US)

            games.forEach { event ->
                val dateFrom = event.dateFrom
                val dateTo = event.dateTo

                if (dateFrom != null && dateTo != null) {
                    try {
                        val eventStartTime: LocalDateTime = LocalDateTime.parse(dateFrom, formatter)
                        val eventEndTime: LocalDateTime = LocalDateTime.parse(dateTo, formatter)


                        // Both bounds are inclusive, so an event that starts or ends exactly at
                        // the aligned time counts as in progress.
                        if (alignedTime.compareTo(eventStartTime) >= 0 && alignedTime.compareTo(eventEndTime) <= 0) {
                            gameInProgress.add(event)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // postValue because this runs on IO; an empty list is posted too, which clears
            // finished games.
            gamesInProgress.postValue(gameInProgress)
        }
    }

    fun updateTopEventsFromNetwork() {
        ioScope.launch {
            // The state object is passed so the repository can report progress on it.
            repoEvents.getTopEventsFromNetwork(topEventsNetworkState)
        }
    }

    private fun initObservers() {
        setupNewsSource()
        setupEventsSource()

        // sportIds is always overwritten, but sources are rebuilt only when the set of ids
        // changed.
        news.addSource(repoSports.getSelectedSports()) {
            val selectedSportIds: List<Long> = it.map { sport -> sport.id }
            val changed = Utils.isListsDifferent(sportIds, selectedSportIds)

            sportIds.clear()
            sportIds.addAll(selectedSportIds)

            if (changed) {
                setupNewsSource()
                setupEventsSource()
            }
        }

        // Builds the category list from the config, skipping null ids and negative ids.
        news.addSource(repoConfig.getAppConfig()) {
            val currentSportIds = ArrayList<Long>()

            it?.mobile_only_articles_category?.let { id ->
                if (id > -1) {
                    currentSportIds.add(id)
                }
            }

            it?.articles_category?.let { id ->
                if (id > -1) {
                    currentSportIds.add(id)
                }
            }

            // Compared before categoryIds is overwritten below, so the check sees the previous
            // categories.
            if (Utils.isListsDifferent(categoryIds, currentSportIds)) {
                setupNewsSource()
            }

            categoryIds.clear()
            categoryIds.addAll(currentSportIds)
        }

        // A state change re-wraps the current list with the new status.
        news.addSource(networkState) {
            setState()
        }
    }

    private fun setupNewsSource() {

        // Detaching right away stops the old list from emitting while the new query runs.
        newsSrc?.let {
            news.removeSource(it)
        }

        ioScope.launch {
            val source = repoNews.getAllNewsFromDB(null, Consts.PageSize)

            withContext(Dispatchers.Main) {
                // Removed again here because another setup call may have attached a source while
                // this query ran; only the latest stays attached.
                newsSrc?.let {
                    news.removeSource(it)
                }
                newsSrc = source
                news.addSource(source) {
                    currentNews = it
                    setState()
                }
            }
        }
    }

    private fun setupEventsSource() {
        eventsSrc?.let {
            topEvents.removeSource(it)
        }

        // The repository may return null, in which case no source is added and topEvents keeps its
        // last value.
        val source = repoEvents.getTopEventsLiveData(sportIds)
        eventsSrc = source

        source?.let {
            topEvents.addSource(it) {
                topEvents.postValue(it)
            }
        }
    }

    private fun setState() {
        // LOADING and LOADING_MORE map to matching responses; SUCCESS, any other status or no
        // state yet gives success.
        when (networkState.value?.status) {
            Status.LOADING -> news.postValue(Response.loading(currentNews))

            Status.LOADING_MORE -> news.postValue(Response.loadingMore(currentNews))

            else -> {
                news.postValue(Response.success(currentNews))
            }
        }
    }

    fun loadNews() {
        ioScope.launch {
            doFirstLoad(networkState)
        }
    }

    private suspend fun doFirstLoad(networkState: MutableLiveData<NetworkState>) {
        // The feed shows loading with the cached list until the first page call returns and
        // SUCCESS is posted.
        networkState.postValue(NetworkState.LOADING)
        repoNews.getAllNewsFromNetwork(1, true, false)

        networkState.postValue(NetworkState.SUCCESS)
        // Resets to 1 even if later pages were loaded, so those pages are fetched again on the
        // next loadMore.
        lastQueriedPage = 1
    }

    fun loadMore(page: Long) {
        ioScope.launch {
            loadMoreNews(page)
        }
    }

    private suspend fun loadMoreNews(page: Long) {
        loadMoreMutex.withLock {
            // Pages at or below the last queried one are ignored.
            if (page > lastQueriedPage) {
                networkState.postValue(NetworkState.LOADING_MORE)
                repoNews.getAllNewsFromNetwork(page, true, false)

                networkState.postValue(NetworkState.SUCCESS)
                lastQueriedPage = page
            }
        }
    }

    /**
     * Stops the ticker channel and then cancels the scopes that consumed it and ran the loads so
     * that no update runs after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        stopTicker()
        try {
            // Cancelling tickerJob and both scopes stops polling and any pending news or event
            // loads.
            tickerJob.cancel()
            ioTickerScope.cancel()
            ioScope.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
