/*
 * Holds the tickets of the event the tickets screen shows: fetchTickets asks the fetcher in the
 * view model's scope and publishes the outcome (an error text, or the tickets with the ones that
 * can be sold or transferred and the one to select); deleteTempFiles drops the file the barcode
 * screen read the tickets from.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.launch

class TicketsContainerViewModel(
    private val ticketsFetcher: TicketsFetcher,
    private val fileDeleter: FileDeleter
) : ViewModel() {

    private val _tickets = MutableLiveData<Either<String, TicketsFetcher.Response>>()
    val tickets: LiveData<Either<String, TicketsFetcher.Response>> get() = _tickets

    fun fetchTickets(eventInfo: TmxEventListModel.EventInfo, isNfcSupported: Boolean) {
        viewModelScope.launch {
            _tickets.value = ticketsFetcher.fetchTickets(eventInfo, isNfcSupported)
        }
    }

    fun deleteTempFiles() {
        viewModelScope.launch {
            fileDeleter.deleteFile(BARCODE_VIEW_TICKETS_FILE)
        }
    }

    /** Gives the one view model it was made with, whatever class is asked for. */
    class Factory(private val viewModel: TicketsContainerViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }

    companion object {
        const val BARCODE_VIEW_TICKETS_FILE = "presence_sdk_tickets_for_barcode_view.ser"
    }
}
