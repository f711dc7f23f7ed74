/*
 * Exposes the device id held by the SDK's authentication object, empty when none is set, plus a
 * check for a French-Canadian default locale.
 */
package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.util.Locale
import kotlin.jvm.JvmStatic

object DeviceIdUtils {

    fun getUniqueUserId(context: Context): String =
        TicketsSDKSingleton.getTMAuthentication()?.getDeviceID(context).orEmpty()

    @JvmStatic
    fun isFrench() = Locale.getDefault().toString() == FRENCH_CANADA

    const val FRENCH_CANADA = "fr_CA"
}
