/*
 * Click handler for an error dialog that always dismisses the dialog first, then calls the
 * fragment's action handler only when the error code differs from the event-details code and the
 * fragment is not on home.
 */
package com.dranotix.prepurchase.base

import android.content.DialogInterface
import com.dranotix.discoveryapi.enums.DiscoveryAPIError

internal class ErrorDialogAction internal constructor(
    private val message: Pair<out Exception, out DiscoveryAPIError>,
    private val fragment: PrePurchaseDeepLinkFragment,
) : Function2<DialogInterface, Int, Unit> {

    override operator fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (message.second.code != DiscoveryAPIError.EventDetails.code) {
            if (!fragment.isHome) {
                fragment.onActionPressed()

            }
        }
    }
}
