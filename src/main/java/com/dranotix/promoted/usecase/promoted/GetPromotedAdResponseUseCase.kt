/*
 * Fires a promoted-ad tracking request for the given URL and returns the response body; an HTTP
 * failure becomes an error resource.
 */
package com.dranotix.promoted.usecase.promoted

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.promoted.PromotedAdService
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.ResponseBody
import retrofit2.HttpException

class GetPromotedAdResponseUseCase internal constructor(
    private val promotedAdService: PromotedAdService,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<String, ResponseBody>(coroutineDispatcher) {

    override suspend fun execute(request: String): Resource<ResponseBody> {
        val response = promotedAdService.getPromotedAdCall(request).execute()
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Resource.Success(body)
        } else {
            Resource.Error(HttpException(response))
        }
    }
}
