/*
 * Keeps the top events for the user's selected sports, each emission wrapped with a loading,
 * success or error status. Changes to the sport selection drive the rest. Each change rebuilds the
 * local events source filtered by those sport IDs and requests page 1 from the network. Network
 * work runs on an IO scope and reports through networkState. Whenever that state or the local
 * events change, setState re-emits the latest events with the current status.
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
import digital.wmt.mobile.android.clemsontigers.repo.SportsRepository
import digital.wmt.mobile.android.clemsontigers.util.NetworkState
import digital.wmt.mobile.android.clemsontigers.util.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopEventsViewModel(application: Application) : AndroidViewModel(application) {
    private val repoEvents = EventsRepository(application.applicationContext)
    private val repoConfig = ConfigRepository(application.applicationContext)
    private val repoSports = SportsRepository(application.applicationContext)
    val adsConfig: LiveData<AdsConfig> = repoConfig.adsConfig
    val topEvents = MediatorLiveData<Response<List<EventWithCategory>?>>()

    private var currentEvents: List<EventWithCategory>? = null

    private val networkState = MutableLiveData<NetworkState>()

    private val sportIds = ArrayList<Long>()

    /**
     * Highest page already requested, where -1 means none yet.
     */
    private var lastQueriedPage = (-1).toLong()

    private var eventsSrc: LiveData<List<EventWithCategory>>? = null

    /**
     * Built on viewModelScope's context, so these IO jobs are cancelled along with the ViewModel.
     */
    private val ioScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)

    init {
        topEvents.addSource(repoSports.getSelectedSports()) { sports ->
            sportIds.clear()
            sportIds.addAll(sports.map { it.id })
            updateEvents()
            // Reload the first page for the new sport selection
            lastQueriedPage = (-1).toLong()
            loadMoreEventsFromNetwork(1)
        }
        topEvents.addSource(networkState) {
            setState()
        }
    }

    private fun updateEvents() {
        // Drops the source for the previous sport selection so its older results stop feeding
        // topEvents.
        if (eventsSrc != null) topEvents.removeSource(eventsSrc!!)
        eventsSrc = repoEvents.getAllTopEventsLiveData(sportIds)
        eventsSrc?.let { src ->
            topEvents.addSource(src) { events ->
                currentEvents = events
                setState()
            }
        }
    }

    fun loadMoreEventsFromNetwork(page: Long) {
        // A request only goes out for a page above the last one requested, so three calls for page
        // 2 send one request.
        if (page > lastQueriedPage) {
            lastQueriedPage = page
            ioScope.launch {
                repoEvents.getAllTopEventsFromNetwork(page, networkState)
            }
        }
    }

    private fun setState() {
        // A null or unrecognised state is reported as an error, and the last known events are
        // still attached.
        when (networkState.value) {
            NetworkState.SUCCESS -> topEvents.postValue(Response.success(currentEvents))
            NetworkState.LOADING -> topEvents.postValue(Response.loading(currentEvents))
            else -> topEvents.postValue(Response.error(currentEvents))
        }
    }
}
