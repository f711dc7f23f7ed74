/*
 * Combines locally stored data and network refreshes into one observable home-screen state holding
 * news and top events. The init block registers MediatorLiveData sources: a change in selected
 * sports rebuilds sportIds, reloads news, swaps the events source and starts a network refresh; a
 * config change rebuilds categoryIds and refreshes news only; data and network-state sources all
 * end in setState, which posts one combined Response. Repository calls run on the IO dispatcher,
 * so results reach LiveData through postValue. Callers start and stop a separate ticker loop, and
 * onCleared cancels the ticker and both scopes.
 */
package digital.wmt.mobile.android.clemsontigers.home

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository
import digital.wmt.mobile.android.clemsontigers.repo.EventsRepository
import digital.wmt.mobile.android.clemsontigers.repo.NewsRepository
import digital.wmt.mobile.android.clemsontigers.repo.SportsRepository
import digital.wmt.mobile.android.clemsontigers.util.NetworkState
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import digital.wmt.mobile.android.clemsontigers.util.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

class HomeViewModel2(application: Application) : AndroidViewModel(application) {

    /**
     * Public combined output; each emission wraps currentNews and currentEvents, either of which
     * stays null until its source first emits.
     */
    val newsAndTopEvents: MediatorLiveData<Response<NewsAndEvents>> = MediatorLiveData()
    private var newsSrc: MutableLiveData<List<SportItemWithNews>> = MutableLiveData()
    private var eventsSrc: LiveData<List<EventWithCategory>>? = null
    private var currentNews: List<SportItemWithNews>? = null
    private var currentEvents: List<EventWithCategory>? = null

    private val sportIds = ArrayList<Long>()
    private val categoryIds = ArrayList<Long>()
    private val prefs: SharedPreferences? = Prefs.getPrefs(application.applicationContext)
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private val repoNews: NewsRepository = NewsRepository(application.applicationContext)
    private val repoConfig: ConfigRepository = ConfigRepository(application.applicationContext)
    private val repoEvents: EventsRepository = EventsRepository(application.applicationContext)
    private val repoSports: SportsRepository = SportsRepository(application.applicationContext)

    private val newsNetworkState: MutableLiveData<NetworkState> = MutableLiveData()
    private val topEventsNetworkState: MutableLiveData<NetworkState> = MutableLiveData()

//  LiveData - to be observed outside this ViewModel
    val homePageConfig = MutableLiveData<HomePageConfig?>()
    val gameInProgress = MutableLiveData<LiveEvent?>()

    //  Ticker
    private var lastNetworkUpdateAt: Long = -1
    private val liveGameUpdatePeriodInSec = 45L
    /**
     * An initial delay of 0 makes the first tick available at once, and FIXED_DELAY counts the
     * 45000 ms from when each tick is received, so a slow update pushes later ticks back.
     */
    private var tickerChannel = ticker(liveGameUpdatePeriodInSec * 1000, 0, mode = TickerMode.FIXED_DELAY)
    private val tickerJob = Job()
    /**
     * Having tickerJob as the parent lets cancelling that one Job stop every loop launched here.
     */
    private val ioTickerScope: CoroutineScope = CoroutineScope(Dispatchers.IO + tickerJob)


    fun startRefreshingLiveGame() {
        startTicker()
    }
    fun stopRefreshingLiveGame() {
        stopTicker()
    }

    private fun startTicker() {
        Log.d("GameInProgress", "startTicker")
        // A cancelled ticker channel cannot be restarted, so each start cancels the earlier channel
        // and makes a fresh one.
        tickerChannel.cancel()
        tickerChannel = ticker(liveGameUpdatePeriodInSec * 1000, 0, mode = TickerMode.FIXED_DELAY)

        // Each start launches a new loop over the new channel, while the loop over the cancelled
        // channel ends.
        ioTickerScope.launch {
            for (e in tickerChannel)
                updateGameInProgress()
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

    init {
        updateNewsFromDB()

        // MediatorLiveData runs these callbacks only while newsAndTopEvents has an active
        // observer, so nothing here reacts before the screen observes it.
        newsAndTopEvents.addSource(repoSports.getSelectedSports()) {
            sportIds.clear()
            sportIds.addAll(it.map { sport -> sport.id })

            updateNewsFromDB()
            // Must run after sportIds is refilled, because the new events query is built from that
            // list.
            updateEventsObserver()
            updateNewsAndEventsFromNetwork()
        }

        newsAndTopEvents.addSource(repoConfig.appConfig) {
            categoryIds.clear()
            // Values of -1 or below are skipped; for example articles_category = -1 adds nothing,
            // while 12 adds 12.
            it?.articles_category?.let { articles_category ->
                if (articles_category > -1)
                    categoryIds.add(articles_category)
            }
            it?.mobile_only_articles_category?.let { mobile_only_articles_category ->
                if (mobile_only_articles_category > -1)
                    categoryIds.add(mobile_only_articles_category)
            }
            updateNewsFromDB()
            updateNewsAndEventsFromNetwork(updateEvents = false)
        }

        newsAndTopEvents.addSource(newsNetworkState) {
            setState()
        }
        newsAndTopEvents.addSource(topEventsNetworkState) {
            setState()
        }
        newsAndTopEvents.addSource(newsSrc) {
            currentNews = it
            setState()
        }
        // A change in stored news counts only triggers a reload; the reload posts to newsSrc,
        // whose callback updates currentNews and calls setState.
        newsAndTopEvents.addSource(repoNews.getSportsWithNewsCountLiveData()) {
            updateNewsFromDB()
        }
    }

    fun updateAppConfig() {
        // launch a coroutine since repo methods are suspend functions
        ioScope.launch {
            // A throwaway MutableLiveData is passed, so refresh states go unobserved, and the home
            // page config is read only after the suspend refresh returns.
            repoConfig.refreshAppConfig(MutableLiveData())
            homePageConfig.postValue(repoConfig.getHomePageConfig())
        }
    }

    private fun updateGameInProgress() {
        Log.d("GameInProgress", "updateGameInProgress")

        prefs?.getInt("timeDiffInHours", 0)
    }

    private fun updateNewsAndEventsFromNetwork(updateEvents: Boolean = true) {
        val systemTimeMillis = System.currentTimeMillis()
        // Throttles network refreshes to at most one per 10 seconds after a refresh that includes
        // events; -1 means none has run yet, so the first call always goes through.
        if (lastNetworkUpdateAt == -1L || systemTimeMillis - lastNetworkUpdateAt > 10*1000) {
            ioScope.launch {
                if (updateEvents)
                    lastNetworkUpdateAt = System.currentTimeMillis()
                // News is fetched before events within one coroutine, and each call reports into
                // its own network-state LiveData, which triggers setState.
                repoNews.getFirstPageOfNewsFromNetwork(newsNetworkState)
                if (updateEvents)
                    repoEvents.getTopEventsFromNetwork(topEventsNetworkState)
            }
        }
    }

    private fun updateNewsFromDB() {
        // launch a coroutine since repo methods are suspend functions
        ioScope.launch {
            newsSrc.postValue(repoNews.getNewsGroupsFromDB())
        }
    }

    private fun updateEventsObserver() {
        // Removing the previous source first stops events for the old sport selection from
        // overwriting currentEvents.
        eventsSrc?.let {
            newsAndTopEvents.removeSource(it)
        }

        // Define the new Live Data source of EventWithCategory
        eventsSrc = repoEvents.getTopEventsLiveData(sportIds)
        eventsSrc?.let {
            newsAndTopEvents.addSource(it) { data ->
                currentEvents = data
                setState()
            }
        }
    }

    /**
     * Success is posted only when both news and top events succeed; error is posted when either
     * fails; otherwise loading is posted with whatever data is cached.
     */
    private fun setState() {
        // Example: after a config-only refresh, topEventsNetworkState may still be null, so even a
        // successful news fetch falls through to loading unless one of the two states is an error.
        if (newsNetworkState.value?.isSuccess == true &&
            topEventsNetworkState.value?.isSuccess == true) {
            newsAndTopEvents.postValue(Response.success(NewsAndEvents(currentNews, currentEvents)))
        } else if (newsNetworkState.value?.isError == true ||
            topEventsNetworkState.value?.isError == true) {
            newsAndTopEvents.postValue(Response.error(NewsAndEvents(currentNews, currentEvents)))
        } else
            newsAndTopEvents.postValue(Response.loading(NewsAndEvents(currentNews, currentEvents)))
    }

    override fun onCleared() {
        super.onCleared()
        // The ticker channel is cancelled before the scope so the loop stops consuming ticks, then
        // the scopes cancel their coroutines.
        stopTicker()
        try {
            tickerJob.cancel()
            ioTickerScope.cancel()
            ioScope.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
