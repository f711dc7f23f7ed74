/*
 * Supplies the attestation token as a Play Integrity token bound to a caller-supplied nonce.
 * getToken builds an IntegrityTokenRequest from the nonce and the fixed cloud project number and
 * sends it through an IntegrityManager created from the context. It then suspends on the returned
 * Task through the await extension below. A token becomes a Success result, and an
 * IntegrityServiceException becomes a SpecificError carrying that exception's error code.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class PlayIntegrityTokenProvider(val context: Context) : SafetixAttestationRemoteDataSource {


    override suspend fun getToken(nonce: String): BaseResult<String, out DeviceBindingError> {

        try {
            val integrityTokenResponse: Task<IntegrityTokenResponse> =
                IntegrityManagerFactory.create(context)
                    .requestIntegrityToken(
                        IntegrityTokenRequest.builder()
                            .setCloudProjectNumber(CLOUD_PROJECT_NUMBER)
                            .setNonce(nonce)
                            .build()
                    )

            // await returns the response or rethrows the task's exception; only
            // IntegrityServiceException is caught below, so any other exception propagates to the
            // caller.
            return integrityTokenResponse.await().token().toSuccessResult()
        } catch (e: IntegrityServiceException) {
            // The integer error code is passed on unchanged so that callers can tell the failure
            // causes apart.
            return BaseResult.SpecificError(DeviceBindingError.PlayIntegrityError(e.errorCode))
        }
    }

    companion object {
        @Deprecated("This is a stop gap approach to providing a CLOUD_PROJECT_NUMBER")
        const val CLOUD_PROJECT_NUMBER = 297233611262
    }
}

// Suspends until the task succeeds or fails
suspend fun <TResult> Task<TResult>.await(): TResult = suspendCoroutine { continuation ->
    addOnSuccessListener { continuation.resume(it) }
    // A Task fires only one of its two listeners, so the continuation resumes once; a failure
    // rethrows the task's exception where await is called.
    addOnFailureListener { continuation.resumeWithException(it) }
}
