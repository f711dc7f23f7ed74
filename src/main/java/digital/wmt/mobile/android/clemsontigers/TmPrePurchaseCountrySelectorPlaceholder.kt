/*
 * Satisfies the pre-purchase country-selector listener with empty callbacks, so opening, closing
 * or dismissing the picker and changing the market have no effect.
 */
package digital.wmt.mobile.android.clemsontigers

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener

class TmPrePurchaseCountrySelectorPlaceholder : TMPrePurchaseCountrySelectorListener {
    override fun onCountryPickerClosed() {

    }

    override fun onCountryPickerDialogDismissed() {

    }

    override fun onCountryPickerOpened() {

    }

    /**
     * The market callback is never called, so no market is passed back to the caller.
     */
    override fun updateCountryMarket(market: (TMMarketDomain) -> Unit) {

    }

    override fun onMarketChange(globalMarketDomain: TMMarketDomain) {

    }
}
