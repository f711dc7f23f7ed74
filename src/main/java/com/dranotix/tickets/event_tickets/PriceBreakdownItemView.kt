/*
 * One line of a ticket's price breakdown on the ticket details screen: the description on the
 * left, the amount with its currency on the right. The last line, the total, is drawn bold.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale
import java.util.Locale

class PriceBreakdownItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val descriptionView: TextView
    private val priceView: TextView

    init {
        inflate(context, R.layout.tickets_view_price_breakdown_item, this)
        descriptionView = findViewById(R.id.tickets_tv_price_breakdown_description)
        priceView = findViewById(R.id.tickets_tv_price_breakdown_value)
    }

    /**
     * The amount is written with two decimals, so 57.5 in USD shows as "$57.50"; an unknown or
     * empty currency shows the number alone.
     */
    fun bind(description: String?, currency: String?, amount: Double) {
        descriptionView.text = description
        val price = String.format(Locale.US, "%.2f", amount)
        priceView.text = currency.getFormattedPriceWithCurrencyByLocale(price, price)
    }

    fun setTotalStyle() {
        descriptionView.setTypeface(descriptionView.typeface, Typeface.BOLD)
        priceView.setTypeface(priceView.typeface, Typeface.BOLD)
    }
}
