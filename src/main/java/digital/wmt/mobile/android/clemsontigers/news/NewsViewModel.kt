/*
 * Supplies one sport's news as a paged list, reading pages from the local database and fetching
 * more from the network when paging reaches the end of the cached list. performDatabaseRequest
 * wraps the database source in a PagedList LiveData with the boundary callback and relays it
 * through a mediator into news, which getDataSource returns. performNetworkRequest fetches page 1,
 * and the callback fetches later pages through loadMoreNews. Both share lastQueriedPage so that
 * pages already fetched are skipped.
 */
package digital.wmt.mobile.android.clemsontigers.news

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData

import digital.wmt.mobile.android.clemsontigers.data.AdsConfig
import digital.wmt.mobile.android.clemsontigers.data.NewsWithPages
import digital.wmt.mobile.android.clemsontigers.data.Pagination
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository
import digital.wmt.mobile.android.clemsontigers.repo.NewsRepository
import digital.wmt.mobile.android.clemsontigers.util.BaseViewModel
import digital.wmt.mobile.android.clemsontigers.util.NetworkState
import digital.wmt.mobile.android.clemsontigers.util.PagedBoundaryCallback
import digital.wmt.mobile.android.clemsontigers.util.Utils

import kotlinx.coroutines.launch

/**
 * Returns items from the News repository
 */
class NewsViewModel(
    application: Application,
    val sportId: Long
) : BaseViewModel<PagedList<NewsWithPages>?>(application) {
    private var newsSrc: LiveData<PagedList<NewsWithPages>>? = null
    private val repoConfig = ConfigRepository(application.applicationContext)
    val adsConfig: LiveData<AdsConfig> = repoConfig.adsConfig
    private val repoNews = NewsRepository(application.applicationContext)

    private val news = MutableLiveData<PagedList<NewsWithPages>>()
    private val newsMediator = MediatorLiveData<PagedList<NewsWithPages>>()
    /**
     * The body is empty on purpose. This observer only keeps the mediator active, because a
     * MediatorLiveData forwards source values into news only while it has an active observer.
     */
    private val newsObserver = Observer<PagedList<NewsWithPages>> {

    }

    // Highest page already requested from the network; -1 until the first request
    private var lastQueriedPage = -1L

    /**
     * The paging layer calls this object when the cached list runs out. It hands the work back to
     * this view model to read the last cached page and to fetch the next one.
     */
    private val callback = object : PagedBoundaryCallback<NewsWithPages>(ioScope) {
        override suspend fun getLastKnownPage(): Pagination? {
            return this@NewsViewModel.getLastKnownPage()
        }

        override suspend fun fetchNewsFromServer(page: Long) {
            loadMoreNews(page)
        }

        override fun getPage(item: NewsWithPages?): Long? {
            return item?.page
        }

        override fun getPagesTotal(item: NewsWithPages?): Long? {
            return item?.totalPages
        }
    }

    private suspend fun loadMoreNews(page: Long) {
        // Pages at or below the highest fetched page are ignored. For example, once page 2 is
        // fetched, a repeated request for page 2 does nothing and page 3 goes ahead. A failed
        // fetch leaves lastQueriedPage unchanged, so that page can be requested again.
        if (page > lastQueriedPage) {
            try {
                repoNews.getNewsForSportFromNetwork(sportId, page, true)
                lastQueriedPage = page
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun getLastKnownPage(): Pagination? {
        return repoNews.getLastKnownPageFromDB(Utils.getQueryTypeForNewsBySport(sportId))
    }

    override fun getDataSource(): LiveData<PagedList<NewsWithPages>> =
        news

    /**
     * Asks the repos for data
     */
    fun updateData() {
        launchDatabaseRequest()
        launchNetworkRequest()
    }

    /**
     * Tells BaseViewModel whether there is data
     */
    override fun hasData(data: PagedList<NewsWithPages>?): Boolean {
        return data != null && !data.isEmpty()
    }

    override suspend fun performDatabaseRequest() {
        // Each call builds a new paged source. The previous source is removed from the mediator
        // first, so only one PagedList ever feeds news.
        repoNews.getNewsForSportFromDB(sportId).apply {
            // This runs on viewModelScope because addSource and observeForever must be called on
            // the main thread.
            viewModelScope.launch {
                newsSrc?.let {
                    newsMediator.removeSource(it)
                }
                newsSrc = this@apply.toLiveData(
                    pageSize = 25,
                    boundaryCallback = callback
                )
                newsSrc?.let { liveNewsSrc ->
                    newsMediator.addSource(liveNewsSrc) {
                        news.postValue(it)
                    }
                }
                // The forever observer is attached only once, the first time no observer is
                // active.
                if (!newsMediator.hasActiveObservers()) {
                    newsMediator.observeForever(newsObserver)
                }
            }
        }
    }

    override suspend fun performNetworkRequest(networkState: MutableLiveData<NetworkState>) {
        try {
            repoNews.getNewsForSportFromNetwork(sportId, 1L, true)
        } catch (e: Exception) {
            networkState.postValue(NetworkState.error(e.message))
            return
        }
        // This is reached only when page 1 loads. On failure the error is posted and the early
        // return leaves the previous page marker as it was.
        lastQueriedPage = 1L
    }

    override fun onCleared() {
        // The forever observer has to be removed here. Otherwise the mediator stays active after
        // the view model is cleared.
        if (newsMediator.hasActiveObservers()) {
            newsMediator.removeObserver(newsObserver)
        }
        super.onCleared()
    }
}
