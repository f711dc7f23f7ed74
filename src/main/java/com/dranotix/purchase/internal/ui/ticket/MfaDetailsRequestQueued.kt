/*
 * Runs the same member-details fetch as MfaDetailsRequest, but always marks the resulting
 * MFADetails as queued. An error posts a one-shot MFA failure message. Success posts an open-MFA
 * event carrying the host member id and the caller's params.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.purchase.internal.ui.ticket.entity.MFADetails
import com.dranotix.purchase.internal.util.Event
import timber.log.Timber

internal class MfaDetailsRequestQueued(private val model: PurchaseViewModel, private val params: Map<String, Any>) {

    suspend fun execute() {
        Timber.i("Fetching member details")
        when (val resultUserData = model.tmAuthentication.fetchUserDetails()) {
            is Either.Error -> {
                model.mfaFailedMutableLiveData.postValue(Event(resultUserData.error.message))
            }
            is Either.Data<TMMemberInfo> -> {
                val tmMemberId = resultUserData.data.hostMember?.memberId ?: ""
                // MfaDetailsRequest passes model.isQueue here; this class always passes true.
                val mfaDetails = MFADetails(tmMemberId, true, params)

                Timber.i("Sending value in MFA live data from onInitMFACallback")
                model.openMFAMutableLiveData.postValue(Event(mfaDetails))
            }
        }
    }


}
