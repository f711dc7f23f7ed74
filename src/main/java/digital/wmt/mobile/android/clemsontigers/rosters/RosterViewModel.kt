/*
 * Supplies a sport's stored roster as LiveData and, on each request, refreshes that roster from
 * the network on an IO coroutine. The refresh reports its progress through the shared
 * networkState, and the screen's chosen sort order is kept here.
 */
package digital.wmt.mobile.android.clemsontigers.rosters

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import digital.wmt.mobile.android.clemsontigers.data.PersonWithSports
import digital.wmt.mobile.android.clemsontigers.repo.RostersRepository
import digital.wmt.mobile.android.clemsontigers.util.NetworkState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RosterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built from viewModelScope's context, so it shares that Job, and launched refreshes are
     * cancelled when the ViewModel is cleared.
     */
    private val ioScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)
    private val repoRosters = RostersRepository(application.applicationContext)

    /**
     * Passed into every network refresh; observers read fetch state from it.
     */
    val networkState = MutableLiveData<NetworkState>()

    /**
     * Defaults to name order.
     */
    var sortOrder = RosterAdapter.SORT_NAME

    fun getRoster(sportId: Long, seasonId: Long): LiveData<List<PersonWithSports>> {
        // Refresh from the network in the background; the returned LiveData reflects the stored roster.
        ioScope.launch {
            repoRosters.getRosterForSportFromNetwork(sportId, seasonId, networkState)
        }
        // Each call launches another refresh. Only sportId keys the stored roster; seasonId
        // affects just the network fetch.
        return repoRosters.getRosterForSportLiveData(sportId)
    }

}
