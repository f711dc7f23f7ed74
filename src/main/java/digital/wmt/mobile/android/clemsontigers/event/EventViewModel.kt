/*
 * Exposes one event's data to the UI and runs its write and refresh calls off the main thread. The
 * event LiveData is taken from the repository once, at construction. Both actions launch on a
 * private IO-dispatcher scope, and onCleared cancels that scope, so any work still running stops
 * with the ViewModel.
 */
package digital.wmt.mobile.android.clemsontigers.event

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.SportEvent
import digital.wmt.mobile.android.clemsontigers.repo.EventsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EventViewModel(private val eventId: Long, application: Application): AndroidViewModel(application) {

    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val repoEvents = EventsRepository(application.applicationContext)

    val event: LiveData<EventWithCategory?> = repoEvents.getEventLiveData(eventId)

    //region Instance Methods
    fun toggleNotification(item: SportEvent) {
        ioScope.launch { repoEvents.toggleNotificationsForSportInDB(item) }
    }

    fun updateEventDetailsFromNetwork() {
        // Ids of -1 or below skip the network refresh. For example, -1 does nothing, while 0
        // launches the load.
        if (this.eventId > -1) {
            ioScope.launch {
                repoEvents.loadEventDetailsFromNetworkAndUpdate(this@EventViewModel.eventId)
            }
        }
    }

    override fun onCleared() {
        ioScope.cancel()
        super.onCleared()
    }
    //endregion
}
