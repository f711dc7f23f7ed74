/*
 * Plain data holder for a member id, a smart-queue flag and a property map.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

data class MFADetails(val memberId: String, val fromSmartQueue: Boolean, val additionalProperties: Map<String, Any>) {
    /**
     * From the MFA parameters the page sends: memberId and fromSmartQueue are read from them and
     * the whole map is passed on as the additional properties.
     */
    constructor(mfaParams: Map<String, Any>) : this(
        mfaParams["memberId"]?.toString().orEmpty(),
        mfaParams["fromSmartQueue"]?.toString().toBoolean(),
        mfaParams
    )
}
