/*
 * Voucher tab of the ticket access screen: a pager with one page per ticket, in the same order as
 * the barcode pages, listing the vouchers (added values) that come with that ticket. The tickets
 * are read from the serialized file named in the arguments, as the barcode pager does.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.util.PresenceSdkFileUtils

internal class TmxVoucherPagerView : Fragment(), TmxTicketAccessPagerView.PagerFragment {

    private lateinit var voucherPager: ViewPager
    private var tickets: List<EventTicket> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fileName = arguments?.getString(EVENT_TICKETS_KEY)
        if (!fileName.isNullOrEmpty()) {
            tickets = PresenceSdkFileUtils.retrieveTicketList(context, fileName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tickets_fragment_voucher_pager, container, false)
        voucherPager = view.findViewById(R.id.tickets_vp_vouchers)
        voucherPager.adapter = VoucherPagerAdapter(tickets)
        return view
    }

    override fun getViewPager(): ViewPager = voucherPager

    /**
     * A page shows the seat of its ticket and one row per voucher (name, then description and
     * code); a ticket without vouchers gets the empty message.
     */
    private class VoucherPagerAdapter(val tickets: List<EventTicket>) : PagerAdapter() {
        override fun getCount(): Int = tickets.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val page = inflater.inflate(R.layout.tickets_view_voucher_page, container, false)
            val ticket = tickets[position]
            page.findViewById<TextView>(R.id.tickets_tv_voucher_seat).text = container.context.getString(
                R.string.tickets_voucher_seat,
                getDisplayTextForLabel(ticket.mSectionLabel),
                getDisplayTextForLabel(ticket.mRowLabel),
                getSeatInfo(ticket)
            )
            val list = page.findViewById<LinearLayout>(R.id.tickets_ll_vouchers)
            val vouchers = ticket.addedValues.orEmpty()
            page.findViewById<View>(R.id.tickets_tv_no_vouchers).visibility =
                if (vouchers.isEmpty()) View.VISIBLE else View.GONE
            vouchers.forEach { voucher ->
                val row = inflater.inflate(R.layout.tickets_view_barcode_seat_data, list, false)
                row.findViewById<TextView>(R.id.tickets_seat_data_label).text = voucher.name
                row.findViewById<TextView>(R.id.tickets_seat_data_value).text =
                    listOfNotNull(voucher.description, voucher.code).filter { it.isNotEmpty() }.joinToString("\n")
                list.addView(row)
            }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    companion object {
        private const val EVENT_TICKETS_KEY = "event_tickets"

        fun newInstance(eventTicketsFileName: String): TmxVoucherPagerView {
            return TmxVoucherPagerView().apply {
                arguments = Bundle().apply { putString(EVENT_TICKETS_KEY, eventTicketsFileName) }
            }
        }
    }
}
