/*
 * Click handler for an error dialog that closes it, then looks at the DiscoveryAPIError half of
 * the pair, comparing codes rather than instances, to decide whether the fragment's action should
 * run.
 */
package com.dranotix.prepurchase.base

import android.content.DialogInterface

import com.dranotix.discoveryapi.enums.DiscoveryAPIError

import kotlin.Pair

class PrePurchaseBaseFragmentDisplayErrorDialog(private val message: Pair<Exception, DiscoveryAPIError>, private val fragment: PrePurchaseBaseFragment) :
    Function2<DialogInterface, Int, Unit> {
    override fun invoke(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        //errors other than event details run the fragment's action unless it is the home screen
        if (message.second.code != DiscoveryAPIError.EventDetails.code && !fragment.isHome) {
            fragment.onActionPressed()
        }
    }
}
