/*
 * Fetches the signed-in member's details and turns the result into a one-shot Event for the
 * purchase screen. On error it posts the failure message for MFA. On success it posts MFA details
 * built from the host member id, the model's queue flag and the caller's params, which signals the
 * screen to open MFA.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.purchase.internal.ui.ticket.entity.MFADetails
import com.dranotix.purchase.internal.util.Event
import timber.log.Timber

internal class MfaDetailsRequest(
    private val model: PurchaseViewModel,
    private val params: Map<String, Any>
) {

    suspend fun execute() {
        Timber.i("Fetching member details")
        when (val resultUserData = model.tmAuthentication.fetchUserDetails()) {
            is Either.Error -> {
                model.mfaFailedMutableLiveData.postValue(Event(resultUserData.error.message))
            }
            is Either.Data<TMMemberInfo> -> {
                // A missing host member or member id gives an empty id instead of stopping the
                // flow.
                val tmMemberId = resultUserData.data.hostMember?.memberId ?: ""
                val mfaDetails = MFADetails(tmMemberId, model.isQueue, params)

                Timber.i("Sending value in MFA live data from onInitMFACallback")
                model.openMFAMutableLiveData.postValue(Event(mfaDetails))
            }
        }
    }


}
