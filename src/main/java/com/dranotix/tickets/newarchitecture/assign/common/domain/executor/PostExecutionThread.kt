/* The dispatchers use cases run on; io for their work, main for delivering to the UI. */
package com.dranotix.tickets.newarchitecture.assign.common.domain.executor

import kotlinx.coroutines.CoroutineDispatcher

interface PostExecutionThread {
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
}
