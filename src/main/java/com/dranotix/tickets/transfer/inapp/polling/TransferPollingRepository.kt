/*
 * Polls one transfer until it leaves the ACCEPTED state: asks the polling call every pollingRate
 * milliseconds and emits each answer, ending after COMPLETED or FAILED (or a failed call, which is
 * reported as FAILED by the view models).
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class TransferPollingRepository(private val api: TransferPollingApi) {

    fun <T : TransferPollingResponse> poll(pollingRate: Long, call: suspend () -> T): Flow<T> = flow {
        while (true) {
            delay(pollingRate)
            val response = call()
            emit(response)
            if (response.status != PollingTransferStatus.ACCEPTED) break
        }
    }

    fun api(): TransferPollingApi = api
}
