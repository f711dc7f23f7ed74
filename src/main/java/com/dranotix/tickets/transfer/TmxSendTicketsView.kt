/*
 * Shows a form for sending the selected tickets to someone. It prefills first name, last name and
 * a single email-or-phone field from its arguments, shows a summary of the chosen tickets, and
 * forwards every edit to the enclosing transfer dialog fragment. The parent is looked up lazily
 * and every call to it is null-guarded, so with a different parent the form still works but syncs
 * nothing. A global layout listener on the activity root is added in onStart and removed in
 * onStop; it infers whether the soft keyboard is open and keeps the note field in view.
 * isFormInputValid reports whether the form can be sent and shows an error label for each field
 * that fails.
 */
package com.dranotix.tickets.transfer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSendTicketsBinding
import com.dranotix.tickets.event_tickets.EventTicketsInterface
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.util.regex.Pattern

/**
 * Component for selected tickets info with contact fields
 */
class TmxSendTicketsView : Fragment() {

    /**
     * Resolved once, on first use. If the parent is another type, the error is logged once and the
     * value stays null for the fragment's lifetime, so every parent update below is skipped.
     */
    private val transferFragment: TmxTransferDialogView? by lazy {
        parentFragment as? TmxTransferDialogView ?: run {
            Log.e(TAG, "TmxSendTicketsView has wrong parent Fragment (should be TmxTransferDialogView)")
            null
        }
    }

    /**
     * Relies on each reset button sitting directly after its EditText in the same parent. The
     * child just before the clicked view is cleared, which also fires that field's
     * FormTextWatcher.
     */
    private val resetFieldListener = View.OnClickListener { view ->
        val parent = view.parent as ViewGroup
        val indexReset = parent.indexOfChild(view)
        val edit = parent.getChildAt(indexReset - 1) as EditText
        edit.setText(null)
    }

    /**
     * Runs on every layout pass of the activity root. isKeyboardOpened makes the closed branch
     * fire only once per open-to-closed change, not on each layout while the keyboard is closed.
     * The scroll is posted so it runs after the current layout has applied the keyboard's resize.
     */
    private val keyboardObserver = ViewTreeObserver.OnGlobalLayoutListener {
        activity ?: return@OnGlobalLayoutListener
        val eventInterface = activity as? EventTicketsInterface
        if (eventInterface != null && eventInterface.calcSoftKeyboardSize() > MIN_KEYBOARD_SIZE) {
            isKeyboardOpened = true
            if (binding.ticketsSendNote.hasFocus()) {
                transferFragment?.scrollToBottomWithKeyboardOn(true)
                binding.ticketsSendNote.post {
                    binding.ticketsTransferScroll.fullScroll(View.FOCUS_DOWN)
                }
            }
        } else if (isKeyboardOpened) {
            isKeyboardOpened = false
            transferFragment?.scrollToBottomWithKeyboardOn(false)
        }
    }

    private var isKeyboardOpened = false

    /**
     * Assigned in onCreateView. The keyboard listener and the watchers read it, so they must not
     * run before the view exists.
     */
    private lateinit var binding: TicketsFragmentSendTicketsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TicketsFragmentSendTicketsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Watchers are attached before setSelectedTicketsText prefills the fields, so the
            // prefilled values also reach the parent through afterTextChanged.
            ticketsSendFirstName.addTextChangedListener(FormTextWatcher(ticketsSendFirstName))
            ticketsSendLastName.addTextChangedListener(FormTextWatcher(ticketsSendLastName))
            ticketsSendMailOrMobile.addTextChangedListener(FormTextWatcher(ticketsSendMailOrMobile))
            ticketsSendNote.addTextChangedListener(FormTextWatcher(ticketsSendNote))

            ticketsSendFirstNameReset.setOnClickListener(resetFieldListener)
            ticketsSendLastNameReset.setOnClickListener(resetFieldListener)
            ticketsSendEmailOrMobReset.setOnClickListener(resetFieldListener)

            // Does the same work as the keyboard observer, so the note is scrolled into view on
            // focus even before the keyboard size check has triggered.
            ticketsSendNote.setOnFocusChangeListener { _, hasFocus ->
                transferFragment?.scrollToBottomWithKeyboardOn(hasFocus)
                if (hasFocus) {
                    binding.ticketsSendNote.post {
                        binding.ticketsTransferScroll.fullScroll(View.FOCUS_DOWN)
                    }
                }
            }
        }
        setSelectedTicketsText()
    }

    override fun onStart() {
        super.onStart()
        // Must stay paired with the removal in onStop. The same listener instance is used in both
        // places, so the removal matches the registration.
        transferFragment?.activity?.findViewById<View>(R.id.tickets_cl_activity_tickets_root)?.apply {
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(keyboardObserver)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        transferFragment?.activity?.findViewById<View>(R.id.tickets_cl_activity_tickets_root)?.apply {
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(keyboardObserver)
            }
        }
    }

    fun setSelectedTicketsText() {
        arguments?.run {
            val firstName = getString(KEY_FIRST_NAME, null)
            val lastName = getString(KEY_LAST_NAME, null)
            val mail = getString(KEY_EMAIL, null)
            val mobile = getString(KEY_PHONE, null)

            binding.ticketsSendFirstName.setText(firstName)
            binding.ticketsSendLastName.setText(lastName)
            // A non-empty phone takes priority over email. For example, phone "" with an email set
            // shows the email, and if both are null the field stays empty.
            val contactsText = if (mobile.isNullOrEmpty()) mail else mobile
            binding.ticketsSendMailOrMobile.setText(contactsText)

            val selectedTickets = getSerializable(KEY_SELECTED_TICKETS) as? List<TmxEventTicketsResponseBody.EventTicket>
            setInfoSelectedTicket(selectedTickets)
        }
    }

    fun setInfoSelectedTicket(selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?) {
        // A null or empty list leaves the summary labels untouched.
        if (selectedTickets?.isNotEmpty() != true) return
        val ticketsNumber = selectedTickets.size
        val firstSelectedTicket = selectedTickets[0]

        // Only the first ticket's seat type is checked, and the check ignores case. Its result
        // decides the layout for the whole selection.
        val isGA = "GA".equals(selectedTickets[0].mSeatType, true)

        val seatWord = if (isGA) "" else resources.getQuantityString(
            R.plurals.tickets_transfer_seat, ticketsNumber, ticketsNumber
        )
        // For general admission seatWord is empty, so this label becomes a comma followed by
        // two spaces.
        val seatWordLabel = ", $seatWord "
        // With three reserved seats, all three seat labels go to generateSelectedSeatsText. One
        // reserved seat shows its own label. General admission shows the ticket-count plural
        // instead of seat labels.
        val seatsText = when {
            isGA -> resources.getQuantityString(R.plurals.tickets_num_tickets, ticketsNumber, ticketsNumber)
            ticketsNumber > 1 -> {
                val seats = mutableListOf<String?>().apply {
                    selectedTickets.forEach { ticket ->
                        add(ticket.mSeatLabel)
                    }
                }
                CommonUtils.generateSelectedSeatsText(seats)
            }
            else -> {
                firstSelectedTicket.mSeatLabel
            }
        }

        with(binding) {
            ticketsSendTicketsSelected.text = resources.getQuantityString(
                R.plurals.tickets_transfer_num_selected,
                ticketsNumber,
                ticketsNumber
            )
            val areaLabel = "${getString(R.string.tickets_transfer_section)} "
            ticketsSendTicketsSectionLabel.text = areaLabel
            val rowLabel = ", ${getString(R.string.tickets_transfer_row)}"
            ticketsSendTicketsRowLabel.text = rowLabel
            ticketsSendTicketsSeatLabel.text = seatWordLabel
            // Section and row always come from the first ticket, even when several tickets are
            // selected.
            ticketsSendTicketsSection.text = firstSelectedTicket.mSectionLabel
            ticketsSendTicketsRow.text = firstSelectedTicket.mRowLabel
            ticketsSendTicketsSeats.text = seatsText
        }
    }

    fun isFormInputValid(): Boolean {
        // Each check is stored before the results are combined, so all three run and every empty
        // field shows its error instead of stopping at the first failure.
        val firstNameValid = checkFieldInput(binding.ticketsSendFirstName)
        val lastNameValid = checkFieldInput(binding.ticketsSendLastName)
        val isContactValid = checkFieldInput(binding.ticketsSendMailOrMobile)

        var isValid = isContactValid && firstNameValid && lastNameValid
        if (isValid) {
            // Reached only when all three fields are non-empty. Input without letters, such as
            // "555 0100", is accepted with no further check.
            val contactInput = binding.ticketsSendMailOrMobile.text.toString()
            // input containing letters is treated as an e-mail address
            if (!Pattern.matches("[^a-zA-Z]+", contactInput)) {
                isValid = CommonUtils.isEmailValid(contactInput)
                if (!isValid) {
                    with(binding.ticketsSendEmailOrMobileError) {
                        text = getString(R.string.tickets_transfer_form_invalid_input)
                        visibility = View.VISIBLE
                    }
                }
            }
        }
        return isValid
    }

    /**
     * Only ever shows an error. Clearing it is left to FormTextWatcher when the field is edited.
     */
    fun checkFieldInput(field: EditText): Boolean {
        if (field.text.toString().isEmpty()) {
            toggleError(field, true)
            return false
        }
        return true
    }

    fun toggleError(field: EditText, show: Boolean) {
        // Fields without an error label, such as the note, return without changes.
        val errorLabel = when (field.id) {
            R.id.tickets_send_first_name -> binding.ticketsSendFirstNameError
            R.id.tickets_send_last_name -> binding.ticketsSendLastNameError
            R.id.tickets_send_mail_or_mobile -> binding.ticketsSendEmailOrMobileError
            else -> return
        }
        // Overwrites any invalid-input text set by isFormInputValid. Hiding uses INVISIBLE, so the
        // label keeps its space in the layout.
        errorLabel.text = getString(R.string.tickets_transfer_form_required_error)
        errorLabel.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    inner class FormTextWatcher(val field: EditText) : TextWatcher {
        /**
         * Any single edit resends all four current values, so the parent always holds the whole
         * form state rather than only the changed field.
         */
        override fun afterTextChanged(s: Editable) {
            if (field.id != R.id.tickets_send_note) toggleError(field, false)
            with(binding) {
                transferFragment?.let { parentFragment ->
                    parentFragment.setContactName(
                        ticketsSendFirstName.text.toString(),
                        ticketsSendLastName.text.toString()
                    )
                    parentFragment.setContactEmailOrPhone(ticketsSendMailOrMobile.text.toString())
                    parentFragment.setNote(ticketsSendNote.text.toString())
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    companion object {
        const val TAG = "SendTicketsView"

        const val KEY_FIRST_NAME = "first_name"
        const val KEY_LAST_NAME = "last_name"
        const val KEY_EMAIL = "email"
        const val KEY_PHONE = "phone"
        const val KEY_SELECTED_TICKETS = "selected_tickets"

        // minimum pixel size needed to assume keyboard is open
        const val MIN_KEYBOARD_SIZE = 100

        /**
         * These keys are the ones setSelectedTicketsText reads back. Null strings are stored as
         * null and read back as null.
         */
        fun getInstance(
            firstName: String?,
            lastName: String?,
            email: String?,
            phone: String?,
            selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?
        ): TmxSendTicketsView {
            return TmxSendTicketsView().apply {
                arguments = Bundle().apply {
                    putString(KEY_FIRST_NAME, firstName)
                    putString(KEY_LAST_NAME, lastName)
                    putString(KEY_EMAIL, email)
                    putString(KEY_PHONE, phone)
                    putSerializable(KEY_SELECTED_TICKETS, selectedTickets as Serializable?)
                }
            }
        }
    }
}
