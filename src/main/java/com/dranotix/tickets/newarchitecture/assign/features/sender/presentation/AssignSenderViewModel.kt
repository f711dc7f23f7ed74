/*
 * The assign sheet's state machine: each AssignSenderEvents goes in through dispatch, the use
 * cases read and change the assign, and a new AssignSenderState comes out on viewState.
 * Step 1 asks whether the owner attends, step 2 picks the owner's ticket (and dependants), step 3
 * gives the remaining tickets to contacts.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.*
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee.TicketSelected.SelectContact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds only the view state and a lock. The assign itself is read back through these use cases
 * after each change; buildStep3, for example, re-reads assignees and free tickets instead of
 * editing the old list.
 */
class AssignSenderViewModel(
    private val getAllTickets: GetAllTicketsUseCase,
    private val selectOwnerTicket: SelectOwnerTicketUseCase,
    private val getTicketsForOwnerDependants: GetTicketsForOwnerDependantsUseCase,
    private val unselectOwnerTicket: UnselectOwnerTicketUseCase,
    private val confirmOwnerTickets: ConfirmOwnerTicketsUseCase,
    private val resetOwnerTickets: ResetOwnerTicketsUseCase,
    private val selectAssigneeTicket: SelectAssigneeTicketUseCase,
    private val unselectAssigneeTicket: UnselectAssigneeTicketUseCase,
    private val getTicketsForAssignee: GetTicketsForAssigneeUseCase,
    private val getAvailableAndConfirmedTicketsForAssignee: GetAvailableAndConfirmedTicketsForAssignee,
    private val contactValidator: ContactValidator,
    private val getRecentContacts: GetRecentContactsUseCase,
    private val selectContact: SelectContactUseCase,
    private val getTicketsForAssigneeDependants: GetTicketsForAssigneeDependants,
    private val unselectContact: UnselectContactUseCase,
    private val confirmAssignee: ConfirmAssigneeUseCase,
    private val getAssignees: GetAssigneesUseCase,
    private val deleteAssignee: DeleteAssigneeUseCase,
    private val areAllTicketsAssigned: AreAllTicketsAssigned,
    private val canDeleteOwnerTickets: CanDeleteOwnerTicketsUseCase,
    private val canLaunchTransferFlowFromStep1: CanLaunchTransferFlowFromStep1UseCase,
    private val canLaunchTransferFlowFromStep3: CanLaunchTransferFlowFromStep3UseCase,
    private val getCurrentStep: GetCurrentStepUseCase,
    private val saveNewContact: SaveNewContactUseCase,
    private val getOwnerTicket: GetOwnerTicketUseCase,
    private val getOwnerDependants: GetOwnerDependantsUseCase,
    private val abortAssign: AbortAssignUseCase,
    private val getAcceptTicketsMessage: GetAcceptTicketsMessageUseCase,
    private val getTransferSentMessage: GetTransferSentMessageUseCase,
    private val getTicketsCancelledMessage: GetTicketsCancelledMessageUseCase,
    private val storeEvent: StoreEventUseCase,
    private val setAssignInProgress: SetAssignInProgressUseCase,
    private val getEvent: GetEventUseCase,
    private val getCountryCodeByCurrentPhoneRegion: GetCountryCodeByCurrentPhoneRegionUseCase,
    private val getCountryCodeOptions: GetCountryCodeOptionsUseCase,
) : ViewModel() {

    // Starts as a default AssignSenderState until NewAssign or EditAssign replaces it wholesale.
    private val _viewState = MutableStateFlow(AssignSenderState())
    val viewState: StateFlow<AssignSenderState> = _viewState

    /** Events are handled one after another, in the order dispatched. */
    private val mutex = Mutex()

    // Each event runs in its own coroutine in viewModelScope, so events sent after the ViewModel
    // is cleared are not handled. reduce is internal, and calling it directly skips the lock.
    fun dispatch(event: AssignSenderEvents) {
        viewModelScope.launch { mutex.withLock { reduce(event) } }
    }

    // Every assignment publishes at once, so a handler that sets state twice can expose the first
    // value to collectors, though StateFlow may also conflate it away.
    private var state: AssignSenderState
        get() = _viewState.value
        set(value) { _viewState.value = value }

    // Does nothing while step3 is null, so step 3 events that arrive before step 3 exists leave
    // the state alone. The lambda cannot suspend, so handlers fetch their data first and pass it
    // in.
    private fun step3Of(block: (Step3) -> Step3) {
        state.step3?.let { state = state.copy(step3 = block(it)) }
    }

    // Leaves assigneeSelection null when no ticket is being assigned.
    private fun selectionOf(block: (AssigneeSelection) -> AssigneeSelection) =
        step3Of { s3 -> s3.copy(assigneeSelection = s3.assigneeSelection?.let(block)) }

    // Likewise for selectContact: once a contact is chosen it is null, and later source changes
    // are ignored.
    private fun sourceOf(block: (AssigneeSelection.SelectContact) -> AssigneeSelection.SelectContact) =
        selectionOf { it.copy(selectContact = it.selectContact?.let(block)) }

    /** Collects a flow use case; on error the sheet shows the error and nothing else changes. */
    private suspend fun <T> Flow<Result<T>>.onSuccess(block: suspend (T) -> Unit) {
        // Runs block for every Success the flow emits, which is one for the use cases here. An
        // Error only sets viewStatus, with an empty message when the exception has none, and the
        // sheet stays on its step.
        collect { result ->
            when (result) {
                is Result.Success -> block(result.data)
                is Result.Error -> state = state.copy(
                    viewStatus = AssignSenderState.ViewStatus.Error(result.exception.message ?: "")
                )
            }
        }
    }

    // Events without a branch of their own fall through to the else branch and change nothing.
    internal suspend fun reduce(event: AssignSenderEvents) {
        when (event) {
            is AssignSenderEvents.NewAssign -> {
                // Discards any earlier state, including step2, step3 and every flag, and starts at
                // step 1 with only the event name.
                storeEvent(event.event)
                state = AssignSenderState(stepper = Stepper.STEP1, step1 = AssignSenderState.Step1(eventName = event.event.name))
            }
            is AssignSenderEvents.EditAssign -> {
                storeEvent(event.event)
                // Must come before getCurrentStep, which decides the step from the owner ticket
                // read back from the repository.
                setAssignInProgress(event.assignInProgress)
                state = AssignSenderState(stepper = Stepper.STEP1, step1 = AssignSenderState.Step1(eventName = event.event.name))
                // With an owner ticket already confirmed, steps 1 and 2 are marked complete and
                // step 3 is built from scratch. Otherwise the sheet stays on step 1.
                if (getCurrentStep() == Stepper.STEP3) {
                    state = state.copy(
                        stepper = Stepper.STEP3,
                        step1 = state.step1.copy(isCompleted = true, confirmed = AssignSenderState.Step1.Confirmed()),
                        step2 = confirmedStep2(),
                        step3 = buildStep3(null)
                    )
                }
            }
            // Clears any options left by a No answer and lists every ticket of the event for the
            // owner to choose from.
            AssignSenderEvents.OnAttending.Yes -> state = state.copy(
                stepper = Stepper.STEP2,
                step1 = state.step1.copy(isCompleted = true, confirmed = AssignSenderState.Step1.Confirmed(), options = null),
                step2 = AssignSenderState.Step2(tickets = getAllTickets())
            )
            // A No answer never leaves step 1. With no assignees yet it raises goToTransferFlow,
            // which OnResetNavigations clears; otherwise it shows the unable-to-unassign warning.
            AssignSenderEvents.OnAttending.No -> state = state.copy(
                step1 = state.step1.copy(
                    options = if (canLaunchTransferFlowFromStep1()) {
                        AssignSenderState.Step1.Options(goToTransferFlow = true)
                    } else {
                        AssignSenderState.Step1.Options(showUnableToUnassign = true)
                    }
                )
            )
            // Refused while any assignee has accepted. Otherwise the repository clears the owner
            // and, on success, step 1 starts again keeping the event name, with steps 2 and 3
            // dropped.
            AssignSenderEvents.OnAttending.Reset -> if (canDeleteOwnerTickets()) {
                resetOwnerTickets(Unit).onSuccess {
                    state = state.copy(
                        stepper = Stepper.STEP1,
                        step1 = AssignSenderState.Step1(eventName = state.step1.eventName),
                        step2 = null, step3 = null
                    )
                }
            } else {
                state = state.copy(step1 = state.step1.copy(options = AssignSenderState.Step1.Options(showUnableToUnassign = true)))
            }
            // Both dismissals clear the whole options object, so a goToTransferFlow flag inside it
            // goes too.
            AssignSenderEvents.OnAttending.DismissTransferDisabledWarning,
            AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning ->
                state = state.copy(step1 = state.step1.copy(options = null))
            // OnResetNavigations sets this back to false.
            AssignSenderEvents.OnLearnMoreClick -> state = state.copy(showTransferFAQ = true)
            is AssignSenderEvents.OnOwner.SelectTicket.Click -> {
                // The selection is stored before the dependant candidates are read, so the
                // repository already holds the owner's ticket when it lists them. The repository
                // call happens even if step2 is null.
                selectOwnerTicket(event.ticket)
                state = state.copy(step2 = state.step2?.copy(
                    dependantSelection = AssignSenderState.Step2.DependantSelection(event.ticket, getTicketsForOwnerDependants())
                ))
            }
            AssignSenderEvents.OnOwner.TicketSelected.Cancel -> {
                // Drops the repository selection along with the dependant picker; the step 2
                // ticket list stays.
                unselectOwnerTicket()
                state = state.copy(step2 = state.step2?.copy(dependantSelection = null))
            }
            is AssignSenderEvents.OnOwner.TicketSelected.SwitchTicketsVisibility -> state = state.copy(
                step2 = state.step2?.copy(dependantSelection = state.step2?.dependantSelection?.copy(isTicketsListVisible = event.isOn))
            )
            is AssignSenderEvents.OnOwner.TicketSelected.Confirm ->
                confirmOwnerTickets(ConfirmOwnerTicketsUseCase.Params(event.ticket, event.dependantTickets)).onSuccess {
                    // Runs only after the repository has confirmed the owner. confirmedStep2 then
                    // reads the owner ticket and dependants back, and step 3 is built with no
                    // previous state, so earlier step 3 flags are gone.
                    state = state.copy(stepper = Stepper.STEP3, step2 = confirmedStep2(), step3 = buildStep3(null))
                }
            // Uses the same acceptance check as step 1's Reset, but the sheet returns to step 2
            // with a fresh ticket list and step 1 stays completed. On refusal the warning goes on
            // step2.confirmed, which does nothing if that is null.
            AssignSenderEvents.OnOwner.TicketConfirmed.Reset -> if (canDeleteOwnerTickets()) {
                resetOwnerTickets(Unit).onSuccess {
                    state = state.copy(stepper = Stepper.STEP2, step2 = AssignSenderState.Step2(tickets = getAllTickets()), step3 = null)
                }
            } else {
                state = state.copy(step2 = state.step2?.copy(confirmed = state.step2?.confirmed?.copy(showUnableToUnassignWarning = true)))
            }
            AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning -> state = state.copy(
                step2 = state.step2?.copy(confirmed = state.step2?.confirmed?.copy(showUnableToUnassignWarning = false))
            )
            is AssignSenderEvents.OnAssignee.SelectTicket.Assign -> {
                // Stores the chosen ticket and fetches recent contacts before entering step3Of,
                // whose lambda cannot suspend.
                selectAssigneeTicket(event.ticket)
                val recentContacts = getRecentContacts()
                step3Of {
                    // Marks each free ticket by id: with free tickets [A, B, C] and B clicked, A
                    // is false, B is true and C is false. Any earlier selection and contact choice
                    // are replaced.
                    it.copy(assigneeSelection = AssigneeSelection(
                        tickets = it.tickets?.map { t -> AssigneeSelection.SelectionTicket(t, t.id == event.ticket.id) },
                        selectContact = AssigneeSelection.SelectContact(recentContacts = recentContacts)
                    ))
                }
            }
            is SelectContact.Cancel -> {
                // Drops the repository's selected ticket and the whole selection panel, contact
                // choice included.
                unselectAssigneeTicket()
                step3Of { it.copy(assigneeSelection = null) }
            }
            is SelectContact.FromRecent.Select -> chooseContact(event.contact)
            is SelectContact.AddFromMyContacts.SelectContact -> chooseContact(event.contact)
            // Recent contacts and device contacts both go through chooseContact above; this branch
            // only switches the input to the device picker.
            SelectContact.AddFromMyContacts.Click -> sourceOf { it.copy(source = AssigneeSelection.SelectContact.Source.Native) }
            // Click and UsePhone both build a new Phone source, so any shown error goes and the
            // country resets to the one for the current phone region.
            SelectContact.EnterManually.Click, SelectContact.EnterManually.UsePhone -> sourceOf {
                it.copy(source = AssigneeSelection.SelectContact.Source.Phone(
                    defaultCountry = getCountryCodeByCurrentPhoneRegion(),
                    countryOptions = getCountryCodeOptions()
                ))
            }
            // A new Mail source carries no error.
            SelectContact.EnterManually.UseMail -> sourceOf { it.copy(source = AssigneeSelection.SelectContact.Source.Mail()) }
            SelectContact.EnterManually.Cancel -> sourceOf { it.copy(source = null) }
            is SelectContact.EnterManually.OpenCountrySelector -> phoneSource { it.copy(isCountrySelectorOpened = true, defaultCountry = event.countryOption) }
            // Opening the selector also sets the country from the event; dismissing keeps the
            // country; selecting sets it and closes the selector. All three do nothing unless the
            // source is Phone.
            SelectContact.EnterManually.DismissCountrySelector -> phoneSource { it.copy(isCountrySelectorOpened = false) }
            is SelectContact.EnterManually.SelectCountryOption -> phoneSource { it.copy(isCountrySelectorOpened = false, defaultCountry = event.countryOption) }
            is SelectContact.EnterManually.Confirm -> {
                // ContactValidator checks emptiness, then format, then the owner's contact, and
                // returns the first failure, so a blank phone shows EMPTY rather than
                // INVALID_PHONE.
                val error = contactValidator.validate(event.contact)
                if (error == null) {
                    // A valid typed contact still faces the same already-assigned check as recent
                    // and device contacts.
                    chooseContact(event.contact)
                } else {
                    sourceOf {
                        // The error goes on a source of the contact's own type, whatever source is
                        // showing.
                        it.copy(source = when (event.contact.type) {
                            // A Mail source holds nothing but the error.
                            Contact.Type.MAIL -> AssigneeSelection.SelectContact.Source.Mail(error)
                            // A Phone source keeps its country and options and only gains the
                            // error. If the current source is not Phone, a fresh Phone source is
                            // made.
                            Contact.Type.PHONE -> (it.source as? AssigneeSelection.SelectContact.Source.Phone
                                ?: AssigneeSelection.SelectContact.Source.Phone()).copy(error = error)
                        })
                    }
                }
            }
            is ContactSelected.Cancel, is ContactSelected.UnselectContact -> {
                // Clears the contact in the repository but keeps the selected ticket, and reloads
                // recent contacts so the picker starts again.
                unselectContact()
                val recentContacts = getRecentContacts()
                selectionOf { it.copy(contactSelected = null, selectContact = AssigneeSelection.SelectContact(recentContacts = recentContacts)) }
            }
            is ContactSelected.SwitchTicketsVisibility -> selectionOf {
                // Does nothing before a contact is chosen.
                it.copy(contactSelected = it.contactSelected?.copy(isTicketsListVisible = event.isOn))
            }
            // Clears the error chooseContact set when the contact already held a ticket.
            ContactSelected.DismissUnableToAssignSeatWarning -> selectionOf { it.copy(contactAlreadyAssignedError = null) }
            is ContactSelected.Confirm ->
                confirmAssignee(ConfirmAssigneeUseCase.Params(event.contact, event.ticket, event.dependantTickets)).onSuccess {
                    // Runs only after confirmAssignee succeeded. getAcceptTicketsMessage takes the
                    // last entry of getAssignees, so calling it after the confirm lets the new
                    // assignee be read.
                    saveNewContact(event.contact)
                    val notification = TransferSentOrCancelledNotification(
                        contact = event.contact,
                        mailOrSmsMessage = TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted(getAcceptTicketsMessage()),
                        toastMessage = TransferSentOrCancelledNotification.ToastMessage.TransferSent(getTransferSentMessage())
                    )
                    // buildStep3 keeps the previous step 3 flags but closes the selection panel.
                    // It also builds Confirmed anew with only its tickets passed, so any dialog or
                    // cancelled notification held there is dropped.
                    state = state.copy(step3 = buildStep3(state.step3).let {
                        // confirmed is never null after buildStep3, so the sent notification is
                        // always attached.
                        it.copy(confirmed = it.confirmed?.copy(transferSentNotification = notification))
                    })
                }
            // Either closing the composer or the sent callback clears the sent notification.
            ContactSelected.MessageComposerClosed, ContactSelected.NotificationSent ->
                step3Of { it.copy(confirmed = it.confirmed?.copy(transferSentNotification = null)) }
            // The same pair of events clears the notification set after a delete.
            ContactSelected.MessageComposerClosedForTransferCancelled, ContactSelected.TransferCancelledNotified ->
                step3Of { it.copy(confirmed = it.confirmed?.copy(transferCancelledNotification = null)) }
            is AssignSenderEvents.OnAssignee.Confirmed.Delete -> step3Of {
                // Only opens the confirmation dialog; nothing is removed until
                // CancelTransferDialog.Confirm.
                it.copy(confirmed = it.confirmed?.copy(
                    showCancelTransferDialog = Step3.Confirmed.ShowCancelTransferDialog(event.contact, event.ticket)
                ))
            }
            // Closing the dialog leaves the assignee in place.
            AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Dismiss ->
                step3Of { it.copy(confirmed = it.confirmed?.copy(showCancelTransferDialog = null)) }
            is AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Confirm -> {
                // Built before the delete runs. When it is null, the notification has no mail or
                // SMS message but still shows the cancelled toast.
                val message = getTicketsCancelledMessage(event.assigneeTicket)
                deleteAssignee(DeleteAssigneeUseCase.Params(event.contact, event.assigneeTicket)).onSuccess {
                    val notification = TransferSentOrCancelledNotification(
                        contact = event.contact,
                        mailOrSmsMessage = message?.let { TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsCancelled(it) },
                        toastMessage = TransferSentOrCancelledNotification.ToastMessage.TransferCancelled
                    )
                    // Rebuilt from what the repository holds after the deletion; the dialog lived
                    // in the old Confirmed and is gone with it.
                    state = state.copy(step3 = buildStep3(state.step3).let {
                        it.copy(confirmed = it.confirmed?.copy(transferCancelledNotification = notification))
                    })
                }
            }
            AssignSenderEvents.OnAssignee.RequestStartTransfer -> {
                // Checked outside step3Of, which cannot suspend. Both flags are written each time,
                // so a later successful request also clears an earlier error.
                val can = canLaunchTransferFlowFromStep3()
                step3Of { it.copy(startTransferFlow = can, showNoTransferrableTicketsError = !can) }
            }
            AssignSenderEvents.OnAssignee.ReturnToMyTickets -> {
                // Read from the stored event before step3Of; OnResetNavigations sets
                // goToManageTickets back to null.
                val eventId = getEvent().id
                step3Of { it.copy(goToManageTickets = Step3.GoToManageTickets(eventId)) }
            }
            AssignSenderEvents.OnAssignee.DismissNoTicketsAvailableForTransferWarning ->
                step3Of { it.copy(showTransferWarning = false) }
            AssignSenderEvents.OnAssignee.DismissNoTransferrableTicketsError ->
                step3Of { it.copy(showNoTransferrableTicketsError = false) }
            // Clears every one-shot signal: the error status, the FAQ, the transfer flow from step
            // 1 or step 3, and the manage-tickets target. Warnings such as showUnableToUnassign
            // stay.
            AssignSenderEvents.OnResetNavigations -> state = state.copy(
                viewStatus = AssignSenderState.ViewStatus.Idle,
                showTransferFAQ = false,
                step1 = state.step1.copy(options = state.step1.options?.copy(goToTransferFlow = false)),
                step3 = state.step3?.copy(startTransferFlow = false, goToManageTickets = null)
            )
            // Only the repository is told; the view state is left as it is.
            AssignSenderEvents.OnAbort -> abortAssign()
            else -> Unit
        }
    }

    // Applies block only when the source is Phone. Any other source, or none, leaves the state
    // unchanged.
    private fun phoneSource(block: (AssigneeSelection.SelectContact.Source.Phone) -> AssigneeSelection.SelectContact.Source.Phone) =
        sourceOf { sc -> (sc.source as? AssigneeSelection.SelectContact.Source.Phone)?.let { sc.copy(source = block(it)) } ?: sc }

    /** A contact already holding a ticket of this assign cannot get another one. */
    private suspend fun chooseContact(contact: Contact) {
        val taken = getAssignees().orEmpty().any { it.contact.info.equals(contact.info, true) }
        if (taken) {
            // The error goes on the selection and the repository is not told, so the picker stays
            // open.
            selectionOf { it.copy(contactAlreadyAssignedError = AssigneeSelection.ContactAlreadyAssignedError(contact)) }
            return
        }
        // Stored before the dependants are fetched, so the repository already holds the contact
        // when it lists candidates.
        selectContact(contact)
        val dependants = getTicketsForAssigneeDependants()
        // Swaps the picker for the chosen contact and its dependant candidates.
        selectionOf { it.copy(selectContact = null, contactSelected = AssigneeSelection.ContactSelected(contact, dependants)) }
    }

    // Only reached once an owner ticket exists: in EditAssign after getCurrentStep returned STEP3,
    // and after confirmOwnerTickets succeeded.
    private suspend fun confirmedStep2() = AssignSenderState.Step2(
        isCompleted = true,
        tickets = getAllTickets(),
        confirmed = AssignSenderState.Step2.Confirmed(
            selectedTicket = getOwnerTicket(),
            dependantTickets = getOwnerDependants()
        )
    )

    /** Step 3 rebuilt from the assign: the free and assigned tickets with their assignees. */
    private suspend fun buildStep3(previous: Step3?): Step3 {
        val assignees = getAssignees().orEmpty()
        // True only while no assignee has accepted, and in that case every row may be deleted.
        val canDelete = canDeleteOwnerTickets()
        // The free tickets plus each assignee's selected ticket, in event order; these become the
        // rows.
        val tickets = getAvailableAndConfirmedTicketsForAssignee()
        // True when no ticket is left free, which marks step 3 completed.
        val allAssigned = areAllTicketsAssigned()
        // previous keeps flags such as startTransferFlow or goToManageTickets. The selection panel
        // is always closed and confirmed is always replaced. Return-to-tickets shows once there is
        // any assignee.
        return (previous ?: Step3()).copy(
            isCompleted = allAssigned,
            showReturnToMyTickets = assignees.isNotEmpty(),
            tickets = getTicketsForAssignee(),
            assigneeSelection = null,
            confirmed = Step3.Confirmed(
                tickets = tickets.map { ticket ->
                    Step3.Confirmed.ConfirmedTicket(ticket, assignees.firstOrNull { it.selectedTicket.id == ticket.id }?.let {
                        // A row's assignee is the first whose selectedTicket matches, and free
                        // rows get null. Delete is allowed if no one has accepted, or if this
                        // assignee has not: X PENDING and Y ACCEPTED give X true and Y false.
                        Step3.Confirmed.Assignee(
                            contact = it.contact,
                            canDelete = canDelete || it.status != Assignee.Status.ACCEPTED,
                            selectedTicket = it.selectedTicket,
                            dependantTickets = it.dependantTickets,
                            status = it.status
                        )
                    })
                }
            )
        )
    }

    // Returns the instance it was built with for every create call. The unchecked cast only holds
    // when modelClass is AssignSenderViewModel or a supertype of it.
    class Factory(private val viewModel: AssignSenderViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
