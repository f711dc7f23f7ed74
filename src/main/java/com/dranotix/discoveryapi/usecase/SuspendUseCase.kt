/*
 * invoke runs a subclass's execute on the given dispatcher and turns any thrown Exception, except a
 * cancellation, which is rethrown, into
 * Resource.Error with no data. Callers therefore receive a Resource instead of an exception.
 */
package com.dranotix.discoveryapi.usecase

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class SuspendUseCase<Request, Result>(private val coroutineDispatcher: CoroutineDispatcher) {

    abstract suspend fun execute(request: Request): Resource<Result>

    suspend operator fun invoke(request: Request): Resource<Result> {
        return try {
            return withContext(coroutineDispatcher) {
                execute(request)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Resource.Error(e)
        }
    }
}
