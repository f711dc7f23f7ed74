/*
 * Add-ons tab of the event screen: a web view on the upsell widget page for the event.
 * EventTicketsListView publishes the event id and country under its REQUEST_KEY fragment result
 * on the activity's fragment manager, and this page loads the widget for them when it arrives.
 */
package com.dranotix.tickets.event_tickets

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.databinding.EventTicketsFragmentAddOnsViewBinding

class EventTicketsAddOnsView : Fragment() {

    private var binding: EventTicketsFragmentAddOnsViewBinding? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = EventTicketsFragmentAddOnsViewBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.ticketsAddOnsWebview.settings.javaScriptEnabled = true
        binding.ticketsAddOnsWebview.settings.domStorageEnabled = true
        binding.ticketsAddOnsWebview.webViewClient = WebViewClient()
        parentFragmentManager.setFragmentResultListener(
            EventTicketsListView.REQUEST_KEY, viewLifecycleOwner
        ) { _, result ->
            loadAddOns(
                result.getString(EventTicketsListView.EVENT_ID),
                result.getString(EventTicketsListView.COUNTRY)
            )
        }
        return binding.root
    }

    private fun loadAddOns(eventId: String?, country: String?) {
        val url = Uri.parse(TmxGlobalConstants.UPSELL_WIDGET_URL).buildUpon()
            .apply {
                eventId?.let { appendQueryParameter(EventTicketsListView.EVENT_ID, it) }
                country?.let { appendQueryParameter(EventTicketsListView.COUNTRY, it) }
            }
            .build()
            .toString()
        binding?.ticketsAddOnsWebview?.loadUrl(url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
