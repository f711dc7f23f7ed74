/*
 * Holds the whole screen state of a stepped ticket-assign flow as nested immutable data classes: a
 * top-level view status and FAQ flag, then one block per step. Step 1 always exists with defaults,
 * while steps 2 and 3 stay null until set, so readers must null-check the later steps. Each step
 * moves from selection sub-states to a Confirmed sub-state. In step 3, choosing an assignee moves
 * from a contact source (phone, mail or native) to one chosen contact. Updates are made by copying
 * these data classes into a new state, not by mutating one.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase

/**
 * With no arguments this gives the initial state: stepper OFF, Idle status, FAQ hidden, a default
 * Step1, and no Step2 or Step3.
 */
data class AssignSenderState(
    val stepper: Stepper = Stepper.OFF,
    val viewStatus: ViewStatus = ViewStatus.Idle,
    val showTransferFAQ: Boolean = false,
    val step1: Step1 = Step1(),
    val step2: Step2? = null,
    val step3: Step3? = null,
) {

    /**
     * Only Error carries data, the message text to show; Idle and Loading are singletons, so any
     * two Loading values are equal.
     */
    sealed class ViewStatus {
        object Idle : ViewStatus()
        object Loading : ViewStatus()
        data class Error(val msg: String) : ViewStatus()
    }

    /**
     * Options and Confirmed start null, and a null field means that sub-state has not been reached
     * yet.
     */
    data class Step1(
        val eventName: String = "",
        val isCompleted: Boolean = false,
        val options: Options? = null,
        val confirmed: Confirmed? = null,
    ) {

        data class Options(
            val showTransferDisabled: Boolean = false,
            val showUnableToUnassign: Boolean = false,
            val goToTransferFlow: Boolean = false,
        )

        /**
         * Carries no data, so only whether it is present or null matters. Because it is a plain
         * class rather than a data class, two separate instances are never equal, and that affects
         * equality of the enclosing Step1.
         */
        class Confirmed
    }

    /**
     * The tickets list has no default, so a Step2 can only be built once its tickets are known.
     */
    data class Step2(
        val isCompleted: Boolean = false,
        val tickets: List<Ticket>,
        val dependantSelection: DependantSelection? = null,
        val confirmed: Confirmed? = null
    ) {

        /**
         * The nullable dependantTickets lets a selected ticket be held without any dependants, and
         * isTicketsListVisible only controls whether they are shown.
         */
        data class DependantSelection(
            val ticket: Ticket,
            val dependantTickets: List<Ticket>?,
            val isTicketsListVisible: Boolean = false
        )

        data class Confirmed(
            val showUnableToUnassignWarning: Boolean = false,
            val selectedTicket: Ticket,
            val dependantTickets: List<Ticket>? = null
        )
    }

    /**
     * Every flag defaults to false and every nested block to null, so a bare Step3() shows nothing
     * until a field is set through copy.
     */
    data class Step3(
        val isCompleted: Boolean = false,
        val showNoTransferrableTicketsError: Boolean = false,
        val showTransferWarning: Boolean = false,
        val startTransferFlow: Boolean = false,
        val showReturnToMyTickets: Boolean = false,
        val goToManageTickets: GoToManageTickets? = null,
        val tickets: List<Ticket>? = null,
        val assigneeSelection: AssigneeSelection? = null,
        val confirmed: Confirmed? = null
    ) {

        data class GoToManageTickets(val eventId: String)

        /**
         * Each SelectionTicket pairs a ticket with its own isSelected flag, so which tickets are
         * chosen is stored per entry rather than in a separate list.
         */
        data class AssigneeSelection(
            val tickets: List<SelectionTicket>?,
            val selectContact: SelectContact? = null,
            val contactSelected: ContactSelected? = null,
            val contactAlreadyAssignedError: ContactAlreadyAssignedError? = null,
        ) {

            data class SelectContact(
                val source: Source? = null,
                val recentContacts: List<Contact>?
            ) {

                /**
                 * Phone alone holds country-selector data (open flag, default country, options);
                 * Mail holds only a validation error; Native carries nothing.
                 */
                sealed class Source {

                    data class Phone(
                        val error: ContactValidator.ContactErrorType? = null,
                        val isCountrySelectorOpened: Boolean = false,
                        val defaultCountry: CountryOption? = null,
                        val countryOptions: List<CountryOption>? = null,
                    ) : Source()

                    data class Mail(
                        val error: ContactValidator.ContactErrorType? = null,
                    ) : Source()

                    object Native : Source()
                }
            }

            data class ContactSelected(
                val contact: Contact,
                val dependantTickets: List<Ticket>? = null,
                val isTicketsListVisible: Boolean = false
            )

            data class ContactAlreadyAssignedError(
                val contact: Contact
            )

            data class SelectionTicket(
                val ticket: Ticket,
                val isSelected: Boolean = false,
            )
        }

        /**
         * A ConfirmedTicket whose assignee is null has no contact attached to it.
         */
        data class Confirmed(
            val showCancelTransferDialog: ShowCancelTransferDialog? = null,
            val tickets: List<ConfirmedTicket>,
            val transferSentNotification: TransferSentOrCancelledNotification? = null,
            val transferCancelledNotification: TransferSentOrCancelledNotification? = null
        ) {

            data class ShowCancelTransferDialog(
                val contact: Contact,
                val ticket: Ticket
            )

            data class ConfirmedTicket(
                val ticket: Ticket,
                val assignee: Assignee? = null
            )

            /**
             * This nested Assignee has the same simple name as the domain model, so the domain
             * Status type is written fully qualified. Status defaults to PENDING.
             */
            data class Assignee(
                val contact: Contact,
                val canDelete: Boolean,
                val selectedTicket: Ticket,
                val dependantTickets: List<Ticket>?,
                val status: com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee.Status =
                    com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee.Status.PENDING
            )

            /**
             * One type serves both the sent and the cancelled notification. The sealed subclasses
             * of its two optional messages tell which message text applies.
             */
            data class TransferSentOrCancelledNotification(
                val contact: Contact,
                val mailOrSmsMessage: MailOrSmsMessage? = null,
                val toastMessage: ToastMessage? = null
            ) {

                sealed class MailOrSmsMessage {
                    data class TicketsAccepted(val message: GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage) : MailOrSmsMessage()
                    data class TicketsCancelled(val message: GetTicketsCancelledMessageUseCase.CancelledTicketsMessage) : MailOrSmsMessage()
                }

                /**
                 * TransferCancelled carries no message data, while TransferSent wraps the message
                 * built by GetTransferSentMessageUseCase.
                 */
                sealed class ToastMessage {
                    data class TransferSent(val message: GetTransferSentMessageUseCase.TransferSentMessage) : ToastMessage()
                    object TransferCancelled : ToastMessage()
                }
            }
        }
    }
}
