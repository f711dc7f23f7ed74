/*
 * Holds the schedule screen's state: on creation it fetches the events LiveData from the
 * repository's database on the IO dispatcher, then attaches it as the source of events on the main
 * thread. loadFirstPage and loadNextPage run network loads on IO and post LOADING, then SUCCESS,
 * to networkState.
 */
package digital.wmt.mobile.android.clemsontigers.schedule

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import digital.wmt.mobile.android.clemsontigers.data.AdsConfig
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.repo.ConfigRepository
import digital.wmt.mobile.android.clemsontigers.repo.EventsRepository
import digital.wmt.mobile.android.clemsontigers.util.NetworkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Schedule2ViewModel(application: Application) : AndroidViewModel(application) {
    private val ioScope = CoroutineScope(Dispatchers.IO)
    internal val repoSchedule = EventsRepository(application.applicationContext)
    private val repoConfig = ConfigRepository(application.applicationContext)

    /**
     * Set before the launch and never reset here, so later calls to loadNextPage return at once.
     */
    private var askedForLoadingMore = false
    val events = MediatorLiveData<List<EventWithCategory>>()
    val networkState = MutableLiveData<NetworkState>()
    val adsConfig: LiveData<AdsConfig> = repoConfig.adsConfig

    init {
        ioScope.launch {
            val data = repoSchedule.getEventsFromDB()
            // addSource has to be called on the main thread
            viewModelScope.launch {
                // Each database emission is reposted unchanged into events.
                events.addSource(data) { datafromdb ->
                    events.postValue(datafromdb)
                }
            }
        }
    }

    /**
     * Reads as false when no state has been posted yet.
     */
    fun isLoading() = (networkState.value?.isLoading ?: false)

    fun loadFirstPage() {
        ioScope.launch {
            networkState.postValue(NetworkState.LOADING)
            // True here; loadNextPage passes false.
            repoSchedule.loadEventsDataFromNetwork(true)
            // Posted once the call returns. postValue keeps only the latest pending value, so
            // observers may miss LOADING.
            networkState.postValue(NetworkState.SUCCESS)
        }
    }

    // The next page is requested only once per view model.
    fun loadNextPage() {
        if (!askedForLoadingMore) {
            askedForLoadingMore = true
            ioScope.launch {
                networkState.postValue(NetworkState.LOADING)
                repoSchedule.loadEventsDataFromNetwork(false)
                networkState.postValue(NetworkState.SUCCESS)
            }
        }
    }
}
