/*
 * Shows one ticket's details as a RecyclerView list of labelled rows. The rows come from (label,
 * value) pairs that TmxTicketDetailsHelper.getTicketData builds. getItemViewType picks a section
 * code from the runtime type of each value. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills it by checking the holder's class. swapData rebuilds the same
 * backing list in place.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.PriceBreakdownItemView
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.BreakdownPrice
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.login.ConfigManager

/**
 * context and ticketData are used only by the lazy initializers below, while resources supplies
 * the terms text at bind time.
 */
class TmxTicketDetailsAdapter(context: Context, ticketData: EventTicket,val resources: Resources):RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Looked up once, the first time values is read.
     */
    val configManager: ConfigManager by lazy {
        ConfigManager.getInstance(context)
    }


    /**
     * View type codes. getItemViewType returns -1 for any value that matches none of them.
     */
    companion object{
        const val STANDARD_SECTION = 0
        const val PRICE_SECTION = 1
        const val HOST_USCA_WITH_GA_SECTION = 2
        const val TERMS_SECTION = 3
    }

    /**
     * Built on first access, which is normally the first getItemCount call. It is a MutableList so
     * that swapData can refill it without replacing the object.
     */
    val values: MutableList<Pair<String, Any?>> by lazy {
        TmxTicketDetailsHelper.getTicketData(
            configManager,
            context,
            ticketData
        ).toMutableList()
    }

    /**
     * Checks run in order. A String is a standard row. A List counts as a price section only when
     * it is non-empty and its first element is a BreakdownPrice. So an empty list or a null value
     * falls to -1, which onCreateViewHolder treats as a standard row.
     */
    override fun getItemViewType(position: Int): Int {
        val attr = values[position].second
        return when {
            attr is String -> STANDARD_SECTION
            attr is List<*> && attr.isNotEmpty() && attr[0] is BreakdownPrice -> PRICE_SECTION
            attr is TicketDetailsHostUSCAWithGA -> HOST_USCA_WITH_GA_SECTION
            attr is TmxTicketDetailsHelper.TermsAndConditions -> TERMS_SECTION
            else -> -1
        }
    }

    /**
     * Plain key/value row, and also the fallback holder for unmatched view types.
     */
    class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        val ticketAttributeKey: AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_key)
        val ticketAttributeValue: AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_value)

        override fun toString(): String {
            return super.toString() + "'" + ticketAttributeKey + "' '" + ticketAttributeValue + "'"
        }
    }

    class HostUSCAWithGAViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val seatTextView: TextView = view.findViewById(R.id.tv_sec_value)
    }

    class PriceViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val ticketAttributeKey: AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_key)
        val priceLayout: LinearLayout = view.findViewById(R.id.tickets_price_layout)
    }

    class TermsViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val termsTextView: TextView = view.findViewById(R.id.tickets_ticket_terms_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            PRICE_SECTION -> {
                val view = inflater.inflate(R.layout.tickets_fragment_ticketdetailsitem_price,parent,false)
                PriceViewHolder(view)
            }
            HOST_USCA_WITH_GA_SECTION -> {
                val view = inflater.inflate(R.layout.tickets_fragment_ticketdetailsitem_host_usca_ga,parent,false)
                HostUSCAWithGAViewHolder(view)
            }
            TERMS_SECTION -> {
                val view = inflater.inflate(R.layout.tickets_fragment_tickettermsitem, parent, false)
                TermsViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.tickets_fragment_ticketdetailsitem, parent, false)
                ViewHolder(view)
            }
        }
    }

    /**
     * Branches on the holder's class rather than the view type, so a -1 item lands in the
     * ViewHolder branch.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = values[position]
        when(viewHolder) {
            is ViewHolder -> {
                // A value that is null, not a String, or empty hides the value view instead of
                // showing text.
                viewHolder.ticketAttributeKey.text = item.first
                (item.second as? String)?.takeIf { it.isNotEmpty() }?.run {
                    viewHolder.ticketAttributeValue.text = this
                    viewHolder.ticketAttributeValue.visibility = View.VISIBLE
                } ?: run {
                    viewHolder.ticketAttributeValue.visibility = View.GONE
                }
            }
            is PriceViewHolder -> {
                viewHolder.ticketAttributeKey.text = item.first
                // A recycled holder still holds the breakdown rows from its previous item, so they
                // are removed before new ones are added.
                if(viewHolder.priceLayout.childCount > 0) {
                    viewHolder.priceLayout.removeAllViews()
                }
                (item.second as? List<*>)?.filterIsInstance<BreakdownPrice>()?.forEachIndexed { index, price ->
                    PriceBreakdownItemView(viewHolder.itemView.context).also {view ->
                        viewHolder.priceLayout.addView(view)
                        // The description is either a string resource or plain text
                        val description = when (val desc = price.description) {
                            is BreakdownPrice.Description.Specified ->
                                viewHolder.itemView.context.resources.getString(desc.stringRes)
                            is BreakdownPrice.Description.Unspecified -> desc.text
                            // A missing description is passed to bind as null.
                            null -> null
                        }
                        view.bind(
                            description,
                            price.currency,
                            price.amount
                        )

                        // The index is compared against the unfiltered list's last index. For
                        // three prices, index 2 equals lastIndex 2, so the final entry is drawn in
                        // the total style.
                        if (index == (item.second as List<*>).lastIndex)
                            view.setTotalStyle()
                    }
                }
            }
            is TermsViewHolder -> {
                // The text is a fixed string resource, so the item's TermsAndConditions value is
                // never read here.
                viewHolder.termsTextView.text = resources.getString(R.string.tickets_event_ticket_details_terms_and_conditions_value)
            }
            is HostUSCAWithGAViewHolder -> {
                // Shows the section of the host entry, or null if the value is not a
                // TicketDetailsHostUSCAWithGA.
                viewHolder.seatTextView.text = (item.second as? TicketDetailsHostUSCAWithGA)?.section
            }
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * Reading values in clear() forces the lazy list to be built from the constructor's ticketData
     * first. It is then emptied and refilled with a fresh ConfigManager lookup for the given
     * context.
     */
    fun swapData(context: Context, ticketData: EventTicket) {
        values.clear()
        values.addAll(
            TmxTicketDetailsHelper.getTicketData(
                ConfigManager.getInstance(context),
                context,
                ticketData
            )
        )
    }
}
