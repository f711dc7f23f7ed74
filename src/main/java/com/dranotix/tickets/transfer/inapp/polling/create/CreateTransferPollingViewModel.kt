/*
 * Polls a sent (host) transfer after the initiate call answered ACCEPTED, posting each answer that
 * is no longer ACCEPTED to response (the ticket pager observes COMPLETED and FAILED). A failed call
 * is posted as FAILED.
 */
package com.dranotix.tickets.transfer.inapp.polling.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.transfer.inapp.polling.response.UnprocessedOrder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds at most one polling job at a time and posts results to response; it is built through
 * Factory so that the repository can be passed into the constructor.
 */
internal class CreateTransferPollingViewModel(
    private val repository: TransferPollingRepository
) : ViewModel() {

    private val _response = MutableLiveData<TransferPollingResponse.Create>()
    val response: LiveData<TransferPollingResponse.Create> get() = _response

    private var pollingJob: Job? = null

    fun startPolling(pollingKey: String, pollingRate: Long, source: EventSource?) {
        // Cancelling the earlier job first means a second startPolling call replaces the running
        // poll, so two polls never post into the same response.
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            try {
                // repository.poll gets the rate and a lambda that calls pollCreateTransfer with
                // the key and source; answers still ACCEPTED are dropped here, so observers see
                // only answers whose status is something else.
                repository.poll(pollingRate) { repository.api().pollCreateTransfer(pollingKey, source) }
                    .collect { if (it.transferStatus != PollingTransferStatus.ACCEPTED) _response.postValue(it) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a job stopped by a newer startPolling, or by
                // the cleared viewModelScope, is not posted as FAILED by the catch below.
                throw e
            } catch (e: Exception) {
                // Any other exception ends the poll and posts a FAILED answer built from the
                // polling key, with empty strings and an empty ticket list.
                _response.postValue(
                    TransferPollingResponse.Create(pollingKey, "", PollingTransferStatus.FAILED, UnprocessedOrder("", "", emptyList()))
                )
            }
        }
    }

    class Factory(private val repository: TransferPollingRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CreateTransferPollingViewModel(repository) as T
    }
}
