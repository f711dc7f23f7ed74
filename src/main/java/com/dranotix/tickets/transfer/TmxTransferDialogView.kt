/*
 * The send-tickets bottom sheet that the ticket pager opens (TmxTicketsPagerView.sendTickets). It
 * reads the transferable tickets from the file named in its arguments and walks through three
 * steps, each a child fragment: the seats to send (TmxSpecificSeatSelectionView), how to pick the
 * recipient (TmxSendToView: from the contacts or typed in) and the form with name, email or phone
 * and note (TmxSendTicketsView). The children report to this fragment, which keeps everything in a
 * TmxTransferDialogModel. Send starts the transfer through the model; the outcome goes to the
 * parent fragment as a TmxInitiateTransferListener, and the sheet closes. The more-ticket-actions
 * web page can move the sheet to its next step (MoreTicketActionsExt).
 */
package com.dranotix.tickets.transfer

import android.content.DialogInterface
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseBottomSheetFragment
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.moreticketactions.subscribeMoreTicketActions
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TmxToast
import kotlinx.coroutines.launch

class TmxTransferDialogView : TmxBaseBottomSheetFragment(), TmxSendToView.Callback,
    TmxSpecificSeatSelectionView.SeatSelectionListener {

    enum class Screen { SEAT_SELECTION, SEND_TO, SEND_TICKETS }

    /**
     * The pager that opened the sheet; null when the sheet has another parent, and then the
     * outcome of a transfer is only logged.
     */
    private val transferListener: TmxInitiateTransferListener?
        get() = parentFragment as? TmxInitiateTransferListener

    private val eventTickets: List<EventTicket> by lazy {
        PresenceSdkFileUtils.retrieveTicketList(context, arguments?.getString(KEY_EVENT_TICKETS))
    }

    private val model: TmxTransferDialogModel by lazy {
        val context = requireContext()
        TmxTransferDialogModel(
            context,
            Patterns.EMAIL_ADDRESS,
            TmxNetworkRequestQueue.getInstance(context),
            eventTickets,
            TmxTransferDetailsRepoImpl(context),
            UserInfoManager.getInstance(context)
        )
    }

    var screen = Screen.SEAT_SELECTION
        private set

    private var isTransferring = false

    private lateinit var headerView: View
    private lateinit var titleView: TextView
    private lateinit var backButton: View
    private lateinit var actionButton: Button
    private lateinit var progressView: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.tickets_fragment_transfer_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet takes most of the screen, so the seats and the form fit without dragging.
        val metrics = DeviceDimensionHelper.getDisplayMetrics(context)
        height = DeviceDimensionHelper.convertPixelsToDp(metrics.heightPixels * SHEET_HEIGHT_RATIO, context)

        headerView = view.findViewById(R.id.tickets_transfer_dialog_header)
        titleView = view.findViewById(R.id.tickets_transfer_dialog_title)
        backButton = view.findViewById(R.id.tickets_transfer_dialog_back)
        actionButton = view.findViewById(R.id.tickets_transfer_dialog_action)
        progressView = view.findViewById(R.id.tickets_transfer_dialog_progress)

        actionButton.setBackgroundColor(TMTicketsBrandingColor.getBrandingColor(context))
        backButton.setOnClickListener { previousScreen() }
        view.findViewById<View>(R.id.tickets_transfer_dialog_close).setOnClickListener { dismiss() }
        actionButton.setOnClickListener {
            if (screen == Screen.SEND_TICKETS) sendTickets() else nextScreen()
        }

        showScreen(Screen.SEAT_SELECTION)
        subscribeMoreTicketActions()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        transferListener?.onTransferDismissed()
    }

    /**
     * Moves on from the current step: seats to recipient choice (once seats are selected), and the
     * recipient choice to the form. The form is the last step; there, Send starts the transfer.
     */
    fun nextScreen() {
        when (screen) {
            Screen.SEAT_SELECTION -> if (!model.selectedTickets.isNullOrEmpty()) showScreen(Screen.SEND_TO)
            Screen.SEND_TO -> showScreen(Screen.SEND_TICKETS)
            Screen.SEND_TICKETS -> Unit
        }
    }

    private fun previousScreen() {
        when (screen) {
            Screen.SEAT_SELECTION -> dismiss()
            Screen.SEND_TO -> showScreen(Screen.SEAT_SELECTION)
            Screen.SEND_TICKETS -> showScreen(Screen.SEND_TO)
        }
    }

    private fun showScreen(newScreen: Screen) {
        screen = newScreen
        val fragment: Fragment = when (newScreen) {
            Screen.SEAT_SELECTION -> TmxSpecificSeatSelectionView.newInstance(
                eventTickets,
                selectedGroupKey = model.selectedGroupKey,
                selectedTickets = model.selectedTickets
            )
            Screen.SEND_TO -> TmxSendToView.newInstance()
            Screen.SEND_TICKETS -> TmxSendTicketsView.getInstance(
                model.contactFirstName,
                model.contactLastName,
                model.contactEmail,
                model.contactPhone,
                model.selectedTickets
            )
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.tickets_transfer_dialog_container, fragment, newScreen.name)
            .commitNow()
        titleView.setText(
            when (newScreen) {
                Screen.SEAT_SELECTION -> R.string.tickets_transfer_select_seats_title
                Screen.SEND_TO -> R.string.tickets_transfer_send_to_title
                Screen.SEND_TICKETS -> R.string.tickets_transfer_recipient_title
            }
        )
        // The recipient choice has its own buttons, so the action button is hidden there.
        actionButton.visibility = if (newScreen == Screen.SEND_TO) View.GONE else View.VISIBLE
        actionButton.setText(
            if (newScreen == Screen.SEND_TICKETS) R.string.tickets_transfer_send else R.string.tickets_transfer_next
        )
        updateActionButton()
    }

    private fun updateActionButton() {
        actionButton.isEnabled = !isTransferring &&
                (screen != Screen.SEAT_SELECTION || !model.selectedTickets.isNullOrEmpty())
        actionButton.alpha = if (actionButton.isEnabled) 1f else DISABLED_ALPHA
    }

    /**
     * While the keyboard is open for the note, the header gives its room to the form.
     */
    fun scrollToBottomWithKeyboardOn(keyboardOn: Boolean) {
        if (!::headerView.isInitialized) return
        headerView.visibility = if (keyboardOn) View.GONE else View.VISIBLE
    }

    override fun onSeatsSelected(groupKey: String?, selectedTickets: List<EventTicket>) {
        model.selectedGroupKey = groupKey
        model.selectedTickets = selectedTickets
        updateActionButton()
    }

    override fun resetContactDetails() {
        model.resetContactDetails()
    }

    override fun onEnterRecipientSelected() {
        showScreen(Screen.SEND_TICKETS)
    }

    override fun setContactEmailOrPhone(contactEmailOrPhone: String) {
        model.setEmailOrPhone(contactEmailOrPhone)
    }

    override fun setContactName(firstName: String?, lastName: String?) {
        model.setContactName(firstName, lastName)
    }

    fun setNote(note: String?) {
        model.note = note
    }

    private fun sendTickets() {
        val form = childFragmentManager.findFragmentByTag(Screen.SEND_TICKETS.name) as? TmxSendTicketsView
        if (form == null || !form.isFormInputValid()) return
        // the sender is compared by email: a text message recipient has none to compare
        if (model.transferRecipientType == TransferRecipientType.RECIPIENT_TYPE_EMAIL && model.isRecipientEqualSender()) {
            DialogUtils.showNeedDifferentRecipientDialog(requireContext(), null)
            return
        }
        setTransferring(true)
        model.isArchticsRequest = model.source == EventSource.ARCHTICS
        viewLifecycleOwner.lifecycleScope.launch {
            val body = model.initiateTransfer(initiateTransferListener)
            if (body == null) {
                setTransferring(false)
                return@launch
            }
            transferListener?.onTransferInitiateStarted(Gson().fromJson(body, InitiateTransferPostBody::class.java))
        }
    }

    private fun setTransferring(transferring: Boolean) {
        isTransferring = transferring
        isDialogLocked = transferring
        progressView.visibility = if (transferring) View.VISIBLE else View.GONE
        actionButton.visibility = if (transferring) View.INVISIBLE else View.VISIBLE
        updateActionButton()
    }

    private val initiateTransferListener = object : TmxNetworkRequestListener {
        override fun onResponse(response: String?) {
            model.handleTransferResponse(response)
            // Archtics answers without the transfer ids; they are read from the event's
            // transfers so the sent tickets can be cancelled later.
            val archticsEventId = model.transferringTickets?.firstOrNull()?.mEventId
            if (model.source == EventSource.ARCHTICS && archticsEventId != null) {
                model.getTransferDetailsArchtics(object : TmxNetworkRequestListener {
                    override fun onResponse(response: String?) {
                        response?.let { model.processTransferDetailsResponse(it) }
                        onTransferDone()
                    }

                    override fun onError(statusCode: Int, error: String?) {
                        onTransferDone()
                    }
                })
            } else {
                onTransferDone()
            }
        }

        override fun onError(statusCode: Int, error: String?) {
            Log.e(TAG, "Transfer failed: $statusCode $error")
            val transferError = model.handleTransferErrorResponse(statusCode, error)
            if (transferError == TmxTransferError.GENERIC) {
                TmxToast.showLong(context, R.string.tickets_transfer_failed)
            }
            transferListener?.onTransferInitiateError(transferError)
            finishTransfer()
        }
    }

    private fun onTransferDone() {
        transferListener?.onTransferInitiateResponse(model.transferringTickets, model.transferInitiateResponseBody)
        model.clearTransferringTickets()
        finishTransfer()
    }

    private fun finishTransfer() {
        if (view != null) setTransferring(false)
        if (isAdded) dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "TmxTransferDialogView"
        const val KEY_EVENT_TICKETS = "event_tickets"
        private const val SHEET_HEIGHT_RATIO = 0.9f
        private const val DISABLED_ALPHA = 0.5f

        /**
         * fragmentData names, under "event_tickets", the file that holds the transferable
         * tickets (PresenceSdkFileUtils.storeTicketList).
         */
        @JvmStatic
        fun getInstance(fragmentData: Bundle?): TmxTransferDialogView =
            TmxTransferDialogView().apply { arguments = fragmentData }
    }
}
