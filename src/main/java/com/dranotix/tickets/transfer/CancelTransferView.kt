/*
 * Shows a title-less confirmation dialog for cancelling a ticket transfer and hands the confirmed
 * request to CancelTransferPresenter. Every transfer detail is read lazily from the arguments
 * Bundle set by newInstance. The listener given to setListener is copied into the presenter in
 * onCreate, so it must be set before the fragment is created. The "okay" button dismisses the
 * dialog and forwards all argument values to presenter.cancelTransfer. The "cancel" button clears
 * presenter state and dismisses.
 */
package com.dranotix.tickets.transfer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.databinding.TicketsFragmentCancelDialogBinding
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource

class CancelTransferView : DialogFragment() {
    /**
     * Built on first access, which normally happens in onCreate, and receives the same arguments
     * Bundle the lazy fields below read from.
     */
    internal val presenter: CancelTransferPresenter by lazy {
        CancelTransferPresenter(this, arguments)
    }
    private var _binding: TicketsFragmentCancelDialogBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    val binding get() = _binding!!

    /**
     * Each lazy value is read from arguments once and cached, so changing arguments after the
     * first read has no effect.
     */
    val transferId: String? by lazy {
        arguments?.getString("transfer_id")
    }

    val orderId: String? by lazy {
        arguments?.getString("order_id")
    }

    val source: EventSource? by lazy {
        // Anything stored under the key that is not an EventSource, or a missing key, yields null.
        val eventSource = arguments?.getSerializable("event_source")
        if (eventSource is EventSource) eventSource else null
    }

    val isStreamingEvent by lazy {
        // Both a missing key and null arguments give false.
        arguments?.getBoolean("is_streaming_event") ?: false
    }

    val eventId by lazy {
        arguments?.getString("event_id")
    }

    val eventCode by lazy {
        arguments?.getString("event_code")
    }

    val encodedOrderId by lazy {
        arguments?.getString("encode_order_id")
    }

    private var listener: TmxCancelTransferListener? = null

    /**
     * Only takes effect if called before onCreate, since that is the single point where the
     * listener is passed to the presenter.
     */
    fun setListener(listener: TmxCancelTransferListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setListener(listener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TicketsFragmentCancelDialogBinding.inflate(inflater, container, false)
        binding.ticketsBtnCancel.setOnClickListener {
            // State is cleared before dismissing, so nothing from the abandoned cancel request
            // stays in the presenter.
            presenter.clearState()
            dismiss()
        }
        binding.ticketsBtnOkay.setOnClickListener {
            dismiss()
            // Arguments that were never supplied are passed as null, or false for
            // isStreamingEvent; the presenter decides how to handle them.
            presenter.cancelTransfer(
                transferId,
                orderId,
                source,
                isStreamingEvent,
                eventId,
                eventCode,
                encodedOrderId)
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Strips the platform dialog title so only the inflated layout is shown.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    fun sendTransferCancelAnalyticEvent() {
        val params = Bundle().apply {
            // Null ids are stored as null values under their action-data keys rather than being
            // omitted.
            putString(UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ID.getActionDataName(), transferId)
            putString(UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ORDER_ID.getActionDataName(), orderId)
        }
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_TRANSFERCANCELLED.actionName, params))
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): CancelTransferView {
            val view = CancelTransferView()
            // This Bundle is the only source of every lazily read field above.
            view.arguments = args
            return view
        }
    }
}
