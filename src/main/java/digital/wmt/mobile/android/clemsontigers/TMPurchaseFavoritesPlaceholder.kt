/*
 * Stands in for the purchase flow's favorites listener: no event is ever reported as a favorite,
 * and add or remove requests are accepted without any action.
 */
package digital.wmt.mobile.android.clemsontigers

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener

class TMPurchaseFavoritesPlaceholder() : TMPurchaseFavoritesListener {

    override fun isEventInFavorites(
        event: DiscoveryEvent,
        memberInfo: MemberInfo?
    ): Boolean {
        // In this example, favorites feature is not utilized, so return false

        return false
    }

    /**
     * The completion callback is never invoked, so a caller waiting on it gets neither a success
     * nor a failure result.
     */
    override fun onEventAddedInFavorites(
        event: DiscoveryEvent,
        memberInfo: MemberInfo?,
        completion: (success: Boolean) -> Unit
    ) {
        // In this example, favorites feature is not utilized, so return empty
    }

    override fun onEventRemovedFromFavorites(
        event: DiscoveryEvent,
        memberInfo: MemberInfo?,
        completion: (success: Boolean) -> Unit
    ) {
        // In this example, favorites feature is not utilized, so return empty
    }
}
