/*
 * Loads feed pages from a repository on an IO coroutine and exposes the merged list together with
 * a loading or success status. Each network state change runs setState, which republishes the
 * current list. As a result, observers see loading first, then success with the merged data.
 */
package digital.wmt.mobile.android.clemsontigers.social

import android.app.Application
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import digital.wmt.mobile.android.clemsontigers.repo.FeedsRepository
import digital.wmt.mobile.android.clemsontigers.rest.FeedItemGson
import digital.wmt.mobile.android.clemsontigers.util.NetworkState
import digital.wmt.mobile.android.clemsontigers.util.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SocialViewModel(application: Application) : AndroidViewModel(application) {
    private val repo = FeedsRepository(application.applicationContext)
    /**
     * Carries viewModelScope's job, so loads are cancelled when the view model is cleared, while
     * the work itself runs on the IO dispatcher.
     */
    private val ioScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)
    private val loadLock = Mutex()

    private val networkState = MutableLiveData<NetworkState>()
    val feed = MediatorLiveData<Response<List<FeedItemGson>>>()

    /**
     * The list is replaced rather than mutated. It is written on IO and read on the main thread in
     * setState.
     */
    @Volatile
    private var feedData = ArrayList<FeedItemGson>()
    private var lastLoadedPage = -1
    private var totalPages = 1

    init {
        feed.addSource(networkState) {
            setState()
        }
    }

    @MainThread
    private fun setState() {
        if (networkState.value?.isLoading == true) {
            feed.postValue(Response.loading(feedData))

        } else {
            feed.postValue(Response.success(feedData))
        }
    }

    fun loadPage(page : Int) {
        Log.d("SocialViewModel", "Request for load page $page")

        ioScope.launch {
            // The lock keeps the page check and the updates to lastLoadedPage and totalPages from
            // interleaving across concurrent calls. For example, with lastLoadedPage 2 and
            // totalPages 5, page 2 and page 6 are skipped and page 3 loads.
            loadLock.withLock {
            if ((lastLoadedPage + 1) > page || totalPages < page)
                return@launch

            Log.d("SocialViewModel", "Loading page $page ...")
            networkState.postValue(NetworkState.LOADING)

            // Set before the request, so a page whose request returns null still counts as loaded.
            lastLoadedPage = page

            repo.getFeedsForTwitter(networkState, page)?.let { feeds ->

                totalPages = feeds.meta?.pagination?.total_pages?.toInt() ?: 1
                Log.d("SocialViewModel", "Total pages info => $totalPages")

                // Items whose link matches an existing item replace it in place, and the rest are
                // appended. The list is then sorted with the largest published_at first.
                val merged = ArrayList(feedData)
                feeds.data?.forEach { feedItem ->
                    merged.firstOrNull { it.link.equals(feedItem.link) }?.run {
                        val index = merged.indexOf(this)

                        if (index > -1)
                            merged[index] = feedItem

                    } ?: merged.add(feedItem)

                }
                merged.sortByDescending { it.published_at }
                feedData = merged

            }

            networkState.postValue(NetworkState.SUCCESS)
            }
        }
    }
}
