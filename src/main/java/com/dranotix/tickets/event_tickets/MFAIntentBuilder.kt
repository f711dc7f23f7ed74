/*
 * Collects the smart-queue flag and extra properties, then asks the authentication object from
 * TicketsSDKSingleton for the MFA intent each time mfaIntent is read.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlin.jvm.JvmName

class MFAIntentBuilder(private val activity: Activity,
                       private val memberId: String) {

    private var smartQueue = false

    private var additionalProperties: Map<String, String> = emptyMap()

    /**
     * Gives null when no authentication object is available. Java callers see this getter as
     * build().
     */
    @get:JvmName("build")
    val mfaIntent: Intent?
        get() = TicketsSDKSingleton.getTMAuthentication()?.getMFAIntent(
            activity,
            memberId,
            smartQueue,
            additionalProperties)

    /**
     * The setters return this so calls can chain. Each call replaces the previous properties
     * rather than merging with them.
     */
    @JvmName("additionalProperties")
    fun setAdditionalProperties(properties: Map<String, String>): MFAIntentBuilder {
        this.additionalProperties = properties
        return this
    }

    @JvmName("smartQueue")
    fun setSmartQueue(smartQueue: Boolean): MFAIntentBuilder {
        this.smartQueue = smartQueue
        return this
    }
}
