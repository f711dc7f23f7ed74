/*
 * Parses the verifiedDeviceToken field from a JSON payload, saves it as an MFA cookie for the
 * configured host type, and posts it to the device-token LiveData after the save call returns.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.google.gson.JsonParser
import com.dranotix.purchase.internal.usecase.cookie.SaveMFACookieParams
import kotlinx.coroutines.delay

private class SaveMfaDeviceToken(
    private val deviceVerificationToken: String,
    private val model: PurchaseViewModel
) {
    private suspend fun run() {
        // Throws if the payload is malformed or is not a JSON object.
        val deviceVerificationTokenJson = JsonParser.parseString(deviceVerificationToken).asJsonObject
        val verifiedDeviceToken = deviceVerificationTokenJson.get("verifiedDeviceToken").asString

        val response = model.saveMFACookieUseCase(
            SaveMFACookieParams(
                model.tmPurchaseWebsiteConfiguration.hostType,
                verifiedDeviceToken
            )
        )

        // Short pause before publishing the verified device token
        delay(100)
        model.updateDeviceTokenMutableLiveData.postValue(verifiedDeviceToken)
    }
}
