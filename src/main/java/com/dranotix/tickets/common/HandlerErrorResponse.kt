/*
 * Shares ErrorResponse values through one process-wide LiveData that UI observers can watch.
 */
package com.dranotix.tickets.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object HandlerErrorResponse {
    /**
     * This can be replaced with another ErrorResponseInterface, and every later send and get goes
     * through the new one.
     */
    var handlerError: ErrorResponseInterface = HandlerErrorResponseImpResponse()

    interface ErrorResponseInterface {
        fun sendErrorResponse(error: ErrorResponse)
        fun getErrorResponse(): LiveData<ErrorResponse>
    }

    class HandlerErrorResponseImpResponse : ErrorResponseInterface {
        @JvmField
        val errorResponse = MutableLiveData<ErrorResponse>()
        override fun sendErrorResponse(errorResponse: ErrorResponse) {
            // postValue works from any thread. If several values are posted before the main thread
            // runs, observers receive only the last one.
            this.errorResponse.postValue(errorResponse)
        }

        override fun getErrorResponse(): LiveData<ErrorResponse> {
            return errorResponse
        }

    }
}
