/*
 * Accept side of the invite polling. AcceptTicket posts the first answer (ACCEPTED with its key and
 * rate) through setResponse; the screens observe response and call startPolling on ACCEPTED, which
 * then posts every polled answer until COMPLETED or FAILED. A failed call is posted as FAILED.
 */
package com.dranotix.tickets.transfer.inapp.polling.accept

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AcceptTransferPollingViewModel(
    private val repository: TransferPollingRepository
) : ViewModel() {

    private val _response = MutableLiveData<TransferPollingResponse.Accept>()
    val response: LiveData<TransferPollingResponse.Accept> get() = _response

    private var pollingJob: Job? = null

    fun setResponse(response: TransferPollingResponse.Accept) {
        _response.postValue(response)
    }

    fun startPolling(pollingKey: String, pollingRate: Long, inviteId: String, source: EventSource) {
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            try {
                repository.poll(pollingRate) {
                    repository.api().pollAcceptTransfer(pollingKey, inviteId, source)
                }.collect {
                    // An answer that still says ACCEPTED is not posted again: the observers would
                    // start another polling round on it.
                    if (it.acceptTransferStatus != PollingTransferStatus.ACCEPTED) _response.postValue(it)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                _response.postValue(
                    TransferPollingResponse.Accept(
                        PollingTransferStatus.FAILED, pollingKey, source, null, null, pollingRate, inviteId
                    )
                )
            }
        }
    }

    class Factory(private val repository: TransferPollingRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AcceptTransferPollingViewModel(repository) as T
    }
}
