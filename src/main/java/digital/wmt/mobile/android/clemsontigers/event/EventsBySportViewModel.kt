/*
 * Supplies a sport's event list and its load status to the UI by merging two sources into events.
 * The stored list is fetched from the repository on an IO coroutine and refills currentEvents. A
 * change to either the list or networkState calls setState, which wraps currentEvents as loading
 * or success. Page loads post LOADING and then SUCCESS to networkState around the repository call,
 * and those posts drive the state updates.
 */
package digital.wmt.mobile.android.clemsontigers.event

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
import digital.wmt.mobile.android.clemsontigers.util.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EventsBySportViewModel(application: Application, val sportId: Long): AndroidViewModel(application) {
    private val ioScope = CoroutineScope(Dispatchers.IO)

    private val repoSchedule = EventsRepository(application.applicationContext)
    private val repoConfig = ConfigRepository(application.applicationContext)

    val events = MediatorLiveData<Response<List<EventWithCategory>>>()
    val networkState = MutableLiveData<NetworkState>()
    val adsConfig: LiveData<AdsConfig> = repoConfig.adsConfig

    private var askedForLoadingMore = false
    private var currentEvents = arrayListOf<EventWithCategory>()

    /**
     * The source lookup runs on the IO scope, and registration then hops to viewModelScope, whose
     * dispatcher is the main thread. Until registration finishes, events emits nothing.
     */
    init {
        ioScope.launch {
            val data = repoSchedule.getEventsFromDB(sportId)
            // MediatorLiveData sources must be added on the main thread
            viewModelScope.launch {
                events.addSource(data) { events ->
                    currentEvents.clear()
                    currentEvents.addAll(events)
                    setState()
                }
                // Because networkState is observed here, each posted LOADING or SUCCESS re-wraps
                // the current list. The loading flag therefore updates even when the list has not
                // changed.
                events.addSource(networkState) { setState() }
            }
        }
    }

    /**
     * A null state, before any load has started, counts as not loading.
     */
    fun isLoading() = networkState.value?.isLoading == true

    fun loadFirstPage() {
        ioScope.launch {
            networkState.postValue(NetworkState.LOADING)
            repoSchedule.loadEventsDataFromNetwork(true, sportId)
            networkState.postValue(NetworkState.SUCCESS)
        }
    }

    fun loadNextPage() {
        // This guard is reset once a request finishes, so only one next-page request runs at a
        // time.
        if (!askedForLoadingMore) {
            askedForLoadingMore = true
            ioScope.launch {
                networkState.postValue(NetworkState.LOADING)
                repoSchedule.loadEventsDataFromNetwork(false, sportId)
                networkState.postValue(NetworkState.SUCCESS)
                askedForLoadingMore = false
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        ioScope.cancel()
    }

    /**
     * Reads networkState.value at call time. For example, once LOADING reaches the main thread the
     * list is emitted as Response.loading, and once SUCCESS arrives it is emitted as
     * Response.success, using the same currentEvents.
     */
    private fun setState() {
        if (networkState.value?.isLoading == true) {
            events.postValue(Response.loading(currentEvents))
        } else {
            events.postValue(Response.success(currentEvents))
        }
    }
}
