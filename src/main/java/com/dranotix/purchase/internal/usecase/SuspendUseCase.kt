/*
 * Base for use cases that run their work on a chosen dispatcher and return Resource results.
 */
package com.dranotix.purchase.internal.usecase

import com.dranotix.purchase.internal.util.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

public abstract class SuspendUseCase<Request, Result> (
    val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Exceptions thrown by execute or the context switch become Resource.Error instead of
     * propagating to the caller.
     */
    public suspend operator fun invoke(request: Request): Resource<Result> =
        try {
            withContext(coroutineDispatcher) {
                execute(request)
            }
        } catch (e: Exception) {
            Resource.Error (e)
        }

    public abstract suspend fun execute(request: Request): Resource<Result>
}
