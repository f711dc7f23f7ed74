/*
 * Backs the listen-live screen by holding the list of events that carry live audio and remembering
 * which event the user picked. updateData asks BaseViewModel to run both the database request and
 * the network request. Both paths end by reading the database into events, which getDataSource
 * exposes.
 */
package digital.wmt.mobile.android.clemsontigers.liveaudio

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.repo.EventsRepository
import digital.wmt.mobile.android.clemsontigers.rest.MobileLink
import digital.wmt.mobile.android.clemsontigers.util.BaseViewModel
import digital.wmt.mobile.android.clemsontigers.util.NetworkState

class ListenLiveViewModel(application: Application) : BaseViewModel<List<EventWithCategory>>(application) {

    private val repoSchedule: EventsRepository = EventsRepository(application.applicationContext)

    private val events = MutableLiveData<List<EventWithCategory>>()

    var selectedEvent: EventWithCategory? = null

    /**
     * Returns the first mobile link whose type is "audio". The result is null when no event is
     * selected, when the event has no links, or when none of its links is audio.
     */
    fun getAudioLink(): MobileLink? {
        val links = selectedEvent?.mobileLinks?.filter { it.type == "audio" }

        return links?.firstOrNull()
    }

    override fun getDataSource(): LiveData<List<EventWithCategory>> {
        return events
    }

    override fun hasData(data: List<EventWithCategory>?): Boolean {
        val itemList = data

        // A null list and an empty list both count as having no data.
        return !(itemList == null || itemList.isEmpty())
    }

    fun updateData() {
        launchDatabaseRequest()
        launchNetworkRequest()
    }

    override suspend fun performDatabaseRequest() {
        repoSchedule.getEventsWithLiveAudioFromDB(events)
    }

    /**
     * After the network fetch, events are reread from the database. This means events is filled
     * only from database reads and never straight from the network response.
     */
    override suspend fun performNetworkRequest(networkState: MutableLiveData<NetworkState>) {
        repoSchedule.getEventsWithAudioFromNetwork(networkState)
        repoSchedule.getEventsWithLiveAudioFromDB(events)
    }
}
