/*
 * Defines the closed set of events for the ticket-assignment sender flow as one sealed hierarchy
 * rooted at AssignSenderEvents. Events with no data are objects, so each is one shared instance
 * that matches by identity. Events carrying a ticket, contact, event or country option are data
 * classes that compare by value. The nested sealed interfaces group events under owner, attending
 * and assignee names only; every leaf implements AssignSenderEvents directly, so an exhaustive
 * when over AssignSenderEvents must list each leaf.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Because the root is sealed, adding a leaf makes every exhaustive when over AssignSenderEvents
 * fail to compile until it handles the new case.
 */
sealed interface AssignSenderEvents {
    object OnResetNavigations : AssignSenderEvents

    object OnAbort : AssignSenderEvents

    /**
     * No type implements OnAttending itself. Code reaches Reset, No, Yes and the two dismiss
     * events by writing OnAttending.Yes and so on, but matches them only as AssignSenderEvents.
     */
    sealed interface OnAttending {
        object Reset : AssignSenderEvents

        object No : AssignSenderEvents

        object Yes : AssignSenderEvents

        object DismissTransferDisabledWarning : AssignSenderEvents

        object DismissUnableToUnassignWarning : AssignSenderEvents
    }

    data class NewAssign(
        val event: Event,
    ) : AssignSenderEvents

    object OnLearnMoreClick : AssignSenderEvents

    /**
     * Unlike NewAssign, this event carries an AssignInProgress with the Event, so its handler gets
     * the existing progress together with the event.
     */
    data class EditAssign(
        val event: Event,
        val assignInProgress: AssignInProgress,
    ) : AssignSenderEvents

    sealed interface OnOwner {
        sealed interface SelectTicket {

            data class Click(
                val ticket: Ticket,
            ) : AssignSenderEvents
        }

        sealed interface TicketConfirmed {
            object Reset : AssignSenderEvents

            object DismissUnassignTicketWarning : AssignSenderEvents
        }

        sealed interface TicketSelected {
            object Cancel : AssignSenderEvents

            /**
             * dependantTickets is nullable here, so a handler must treat null separately from an
             * empty list. The assignee-side Confirm takes a non-null list instead.
             */
            data class Confirm(
                val ticket: Ticket,
                val dependantTickets: List<Ticket>?,
            ) : AssignSenderEvents

            data class SwitchTicketsVisibility(
                val isOn: Boolean,
            ) : AssignSenderEvents
        }
    }

    sealed interface OnAssignee {
        sealed interface SelectTicket {
            data class Assign(
                val ticket: Ticket,
            ) : AssignSenderEvents
        }

        sealed interface Confirmed {
            sealed interface CancelTransferDialog {
                object Dismiss : AssignSenderEvents

                /**
                 * Holds both the contact and the assignee's ticket, so the handler gets the full
                 * pair from the event itself.
                 */
                data class Confirm(
                    val contact: Contact,
                    val assigneeTicket: Ticket,
                ) : AssignSenderEvents
            }

            data class Delete(
                val contact: Contact,
                val ticket: Ticket,
            ) : AssignSenderEvents
        }

        object RequestStartTransfer : AssignSenderEvents

        object ReturnToMyTickets : AssignSenderEvents

        object DismissNoTicketsAvailableForTransferWarning : AssignSenderEvents

        object DismissNoTransferrableTicketsError : AssignSenderEvents
        /**
         * The deep nesting only qualifies names, as in
         * OnAssignee.TicketSelected.ContactSelected.Confirm; the leaves are still direct
         * AssignSenderEvents and match no intermediate interface.
         */
        sealed interface TicketSelected {
            sealed interface ContactSelected {

                object MessageComposerClosed : AssignSenderEvents

                object MessageComposerClosedForTransferCancelled : AssignSenderEvents

                object NotificationSent : AssignSenderEvents

                data class Cancel(
                    val ticket: Ticket,
                ) : AssignSenderEvents

                object TransferCancelledNotified : AssignSenderEvents

                /**
                 * dependantTickets is non-null here, so a confirmation with no dependant tickets
                 * has to pass an empty list.
                 */
                data class Confirm(
                    val contact: Contact,
                    val ticket: Ticket,
                    val dependantTickets: List<Ticket>,
                ) : AssignSenderEvents

                data class SwitchTicketsVisibility(
                    val isOn: Boolean,
                ) : AssignSenderEvents

                object DismissUnableToAssignSeatWarning : AssignSenderEvents

                data class UnselectContact(
                    val ticket: Ticket,
                ) : AssignSenderEvents
            }

            sealed interface SelectContact {
                sealed interface FromRecent {
                    data class Select(
                        val ticket: Ticket,
                        val contact: Contact,
                    ) : AssignSenderEvents
                }

                data class Cancel(
                    val ticket: Ticket,
                ) : AssignSenderEvents

                sealed interface AddFromMyContacts {
                    object Click : AssignSenderEvents

                    /**
                     * This data class shares its simple name with the enclosing SelectContact
                     * interface, so code outside this scope should write
                     * AddFromMyContacts.SelectContact to pick the event rather than the grouping
                     * interface.
                     */
                    data class SelectContact(
                        val contact: Contact,
                    ) : AssignSenderEvents
                }

                sealed interface EnterManually {

                    object Click : AssignSenderEvents

                    object Cancel : AssignSenderEvents

                    data class SelectCountryOption(
                        val countryOption: CountryOption,
                    ) : AssignSenderEvents

                    object UseMail : AssignSenderEvents

                    object UsePhone : AssignSenderEvents

                    object DismissCountrySelector : AssignSenderEvents

                    /**
                     * OpenCountrySelector and SelectCountryOption both carry a CountryOption, so a
                     * when must tell them apart by class, not by payload.
                     */
                    data class OpenCountrySelector(val countryOption: CountryOption) : AssignSenderEvents

                    data class Confirm(val contact: Contact) : AssignSenderEvents
                }
            }
        }
    }
}
