/*
 * Full-page notice of the tickets screens: an icon, a title, a message and, for errors, a retry
 * button. The page state comes in the arguments under "notification_info_state_key"; an error's
 * status code and text come under "statusCode" and "description". A message that holds a link
 * (<a href='...'>text</a>) shows the link text, and tapping the message opens the link. Retry
 * runs the callback set with setRetryCallback; when it answers REPLACE_WITH_EVENTS_FRAGMENT the
 * parent is asked (fragment result "reset_event_fragment") to put the events list back.
 */
package com.dranotix.tickets.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.LayoutNoEventsBinding
import com.dranotix.tickets.util.TmxWebUriHelper

class TmxNotificationInfoView : Fragment() {

    enum class NotificationInfoState { GENERIC_ERROR, OFFLINE_ERROR, RESALE_LIST_PRICE_INFO, THIRD_PARTY_TICKET_INFO }

    enum class AfterAction { NONE, REPLACE_WITH_EVENTS_FRAGMENT }

    private var retryCallback: (() -> AfterAction)? = null
    private lateinit var binding: LayoutNoEventsBinding

    fun setRetryCallback(callback: () -> AfterAction) {
        retryCallback = callback
    }

    val state: NotificationInfoState
        get() = (arguments?.getSerializable(STATE_KEY) as? NotificationInfoState) ?: NotificationInfoState.GENERIC_ERROR

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutNoEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        val statusCode = args.getInt(STATUS_CODE_KEY, -1)
        val description = args.getString(DESCRIPTION_KEY)
        val (title, message) = when (state) {
            NotificationInfoState.OFFLINE_ERROR ->
                getString(R.string.tickets_banner_no_connection) to getString(R.string.tickets_tmx_error_view_offline_error_single_line)
            NotificationInfoState.RESALE_LIST_PRICE_INFO ->
                getString(R.string.tickets_list_price_info_title) to getString(R.string.tickets_list_price_info_message)
            NotificationInfoState.THIRD_PARTY_TICKET_INFO ->
                getString(R.string.tickets_ticket_info) to (description ?: "")
            NotificationInfoState.GENERIC_ERROR ->
                getString(R.string.tickets_something_went_wrong) to
                    (description?.takeIf { it.isNotBlank() } ?: getString(R.string.tickets_banner_check_later))
        }
        val helper = TmxNotificationInfoViewHelper()
        val link = helper.getUrlFromDynamicString(message)
        binding.ticketsTvEmptyMessage.text = title
        binding.ticketsTvEmptyDetails.text = if (link.isNotEmpty()) {
            helper.removeHtmlFromDynamicString(message, helper.getMessageLink(message))
        } else {
            if (statusCode > 0) "$message ($statusCode)" else message
        }
        if (link.isNotEmpty()) {
            binding.ticketsTvEmptyDetails.setOnClickListener { TmxWebUriHelper.openWebUriExternal(requireContext(), link) }
        }
        binding.ticketsIvErrorState.setImageResource(R.drawable.health_check)
        val isError = state != NotificationInfoState.RESALE_LIST_PRICE_INFO &&
            state != NotificationInfoState.THIRD_PARTY_TICKET_INFO
        binding.ticketsBtnZeroRetry.visibility = if (isError && retryCallback != null) View.VISIBLE else View.GONE
        binding.ticketsBtnZeroRetry.setOnClickListener {
            when (retryCallback?.invoke()) {
                AfterAction.REPLACE_WITH_EVENTS_FRAGMENT ->
                    parentFragmentManager.setFragmentResult("reset_event_fragment", bundleOf())
                else -> Unit
            }
        }
    }

    companion object {
        const val STATE_KEY = "notification_info_state_key"
        const val STATUS_CODE_KEY = "statusCode"
        const val DESCRIPTION_KEY = "description"

        @JvmStatic
        fun newInstance(args: Bundle?): TmxNotificationInfoView =
            TmxNotificationInfoView().apply { arguments = args }
    }
}
