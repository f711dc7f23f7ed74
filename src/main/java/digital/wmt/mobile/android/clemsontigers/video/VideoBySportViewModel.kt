/*
 * selectSport is the entry point. It resets the page counter, rebuilds the database-backed list
 * behind videos, and fetches page 1 on ioScope, reporting LOADING and then SUCCESS or an error
 * through networkState. Later pages come only through the boundary callback. Its fetches share
 * loadMoreVideos and the lastQueriedPage guard, and their failures are printed, not reported to
 * networkState. Because videos is a MediatorLiveData, its source can be swapped without observers
 * subscribing again.
 */
package digital.wmt.mobile.android.clemsontigers.video

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import digital.wmt.mobile.android.clemsontigers.data.AdsConfig
import digital.wmt.mobile.android.clemsontigers.data.Pagination
import digital.wmt.mobile.android.clemsontigers.data.SportNewsWithPages
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository
import digital.wmt.mobile.android.clemsontigers.repo.NewsRepository
import digital.wmt.mobile.android.clemsontigers.util.NetworkState
import digital.wmt.mobile.android.clemsontigers.util.PagedBoundaryCallback
import digital.wmt.mobile.android.clemsontigers.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The videos of one sport as a paged list, read from the database and paged in from the network
 * through the boundary callback, in the same way NewsViewModel pages the news of a sport.
 */
class VideoBySportViewModel(application: Application) : AndroidViewModel(application) {
    private val repoNews = NewsRepository(application.applicationContext)
    private val repoConfig = ConfigRepository(application.applicationContext)
    val adsConfig: LiveData<AdsConfig> = repoConfig.adsConfig

    /**
     * Observers attach here once; the paged source behind it changes with each sport.
     */
    val videos = MediatorLiveData<PagedList<SportNewsWithPages>>()
    /**
     * Only selectSport's first-page fetch posts to this; page fetches from the boundary callback
     * leave it unchanged.
     */
    val networkState = MutableLiveData<NetworkState>()

    private var sportId: Long = -1
    private var sportName: String? = null
    private var videosSrc: LiveData<PagedList<SportNewsWithPages>>? = null

    // Highest page already requested from the network; -1 until the first request
    private var lastQueriedPage = -1L

    /**
     * It shares viewModelScope's Job, so its coroutines are cancelled when the view model is
     * cleared, but it runs them on the IO dispatcher.
     */
    private val ioScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)

    private val callback = object : PagedBoundaryCallback<SportNewsWithPages>(ioScope) {
        override suspend fun getLastKnownPage(): Pagination? {
            // The last known page is looked up under the videos-by-sport query type of the current
            // sportId.
            return repoNews.getLastKnownPageFromDB(Utils.getQueryTypeForVideosBySport(sportId))
        }

        // Exceptions are swallowed, and lastQueriedPage keeps its value, so the same page can be
        // asked for again.
        override suspend fun fetchNewsFromServer(page: Long) {
            try {
                loadMoreVideos(page)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getPage(item: SportNewsWithPages?): Long? {
            return item?.page
        }

        override fun getPagesTotal(item: SportNewsWithPages?): Long? {
            return item?.totalPages
        }
    }

    /**
     * Picks the sport once; later calls for the same sport keep the list already built.
     */
    fun selectSport(sportId: Long, sportName: String?) {
        if (sportId == this.sportId) return
        this.sportId = sportId
        this.sportName = sportName
        // Reset so that page 1 of a new sport is fetched even when a higher page was fetched for
        // the previous one.
        lastQueriedPage = -1L
        loadVideosFromDB()
        ioScope.launch {
            networkState.postValue(NetworkState.LOADING)
            try {
                loadMoreVideos(1L)
            } catch (e: Exception) {
                networkState.postValue(NetworkState.error(e.message))
                return@launch
            }
            networkState.postValue(NetworkState.SUCCESS)
        }
    }

    private suspend fun loadMoreVideos(page: Long) {
        // For example, with lastQueriedPage at 2, a request for page 2 is skipped and page 3 is
        // fetched, after which the value becomes 3. If the fetch throws, the value stays 2.
        if (page > lastQueriedPage) {
            repoNews.getNewsForSportFromNetwork(sportId, page, true, onlyVideoNews = true)
            lastQueriedPage = page
        }
    }

    private fun loadVideosFromDB() {
        // viewModelScope runs on the main thread, so addSource and removeSource are called there,
        // as MediatorLiveData requires.
        viewModelScope.launch {
            // Rows carry the sport's name so that the list shows it like the top videos do.
            val name = sportName
            val factory = repoNews.getNewsForSportFromDB(sportId, onlyVideoNews = true)
                .map { SportNewsWithPages(it.news, name, it.page, it.totalPages) }
            // The previous sport's source is removed first so that it stops feeding videos.
            videosSrc?.let { videos.removeSource(it) }
            // The same callback object serves every sport; its methods read sportId when they are
            // called.
            videosSrc = factory.toLiveData(pageSize = 25, boundaryCallback = callback)
            videosSrc?.let { src ->
                videos.addSource(src) { videos.value = it }
            }
        }
    }
}
