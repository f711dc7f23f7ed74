/*
 * Exercises the assign sender flow at two levels: AssignSenderRepositoryImpl with the use cases
 * that read it, and the view model AssignInjector builds over such a repository. The repository
 * keeps an event's tickets, the owner's choice and the assignees in a cache of ticket, assign and
 * contact sources. Use cases such as GetCurrentStepUseCase and CanDeleteOwnerTicketsUseCase only
 * read that state, so they give different answers as the calls between them change it. storeEvent
 * or a NewAssign event has to come first, and later calls then narrow the tickets still free. The
 * view model test dispatches events and polls its state, because the updates land asynchronously
 * on the main looper.
 */
package com.dranotix.tickets.newarchitecture

import android.content.Context
import android.os.Looper
import android.util.Patterns
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.CountrySelectorRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale.DeviceCountry
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class AssignRulesTest {

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Four tickets, t1 to t4, in section 101 row A, with seats 1 to 4.
     */
    private val tickets = (1..4).map { Ticket(id = "t$it", section = "101", row = "A", seat = "$it") }

    /**
     * Every call builds a new cache with empty sources; only the contacts keep the user's address
     * and a preferences manager on the application context.
     */
    private fun repository(user: String = "owner@example.com") = AssignSenderRepositoryImpl(
        AssignSenderCacheImpl(
            TicketsSource(), AssignSource(),
            ContactsSource(user, ContactsPrefsManagerImpl(context, user))
        ),
        null
    )

    /**
     * A mail contact reused across tests; copy(info = ...) changes only the address and keeps the
     * name and type.
     */
    private val ann = Contact("Ann", "Lee", "ann@example.com", Contact.Type.MAIL)

    @Test
    fun remainingTicketsLeaveOutOwnerDependantsAndAssigneesAndStepsFollow() = runBlocking {
        val repo = repository()
        repo.storeEvent(Event("e1", "Final", tickets.toMutableList()))
        // Right after storing the event the flow is at step 1, and with nobody holding a ticket it
        // may hand all tickets to the transfer flow.
        assertEquals(Stepper.STEP1, GetCurrentStepUseCase(repo)())
        assertTrue(CanLaunchTransferFlowFromStep1UseCase(repo)())

        // The owner keeps t1 with t2 as a dependant, which moves the flow to step 3 and leaves t3
        // and t4 for assignees.
        repo.confirmOwner(tickets[0], listOf(tickets[1]))
        assertEquals(Stepper.STEP3, GetCurrentStepUseCase(repo)())
        assertEquals(listOf("t3", "t4"), repo.getTicketsForAssignee().map { it.id })

        repo.selectAssigneeTicket(tickets[2])
        // The ticket being assigned is not offered again as its own dependant, so only t4 remains.
        assertEquals(listOf("t4"), repo.getTicketsForAssigneeDependants().map { it.id })
        repo.confirmAssignee(ann, tickets[2], emptyList())
        assertEquals(listOf("t4"), repo.getTicketsForAssignee().map { it.id })
        assertFalse(AreAllTicketsAssigned(repo)())
        // One ticket is still free, so step 3 may pass it to the transfer flow.
        assertTrue(CanLaunchTransferFlowFromStep3UseCase(repo)())
        // once someone holds a ticket, step 1 can no longer hand everything to the transfer flow
        assertFalse(CanLaunchTransferFlowFromStep1UseCase(repo)())

        // A second assignee with a different address takes t4; the copy keeps Ann's name, so
        // assignees differ here only by address.
        repo.confirmAssignee(ann.copy(info = "bob@example.com"), tickets[3], emptyList())
        assertTrue(AreAllTicketsAssigned(repo)())
        // With every ticket held, step 3 has nothing left to transfer.
        assertFalse(CanLaunchTransferFlowFromStep3UseCase(repo)())

        // Removing Ann frees only her t3; the other assignee keeps t4.
        repo.deleteAssignee(ann, tickets[2])
        assertEquals(listOf("t3"), repo.getTicketsForAssignee().map { it.id })
    }

    @Test
    fun ownerTicketsMayBeGivenUpOnlyWhileNoAssigneeAccepted() = runBlocking {
        val repo = repository()
        repo.storeEvent(Event("e1", "Final", tickets.toMutableList()))
        // setAssignInProgress sets the whole assign state in one call: the owner's ticket plus a
        // list of assignees with their status.
        repo.setAssignInProgress(
            AssignInProgress(
                ownerTicket = tickets[0],
                assignees = listOf(Assignee(ann, tickets[1], status = Assignee.Status.PENDING))
            )
        )
        // A pending assignee still lets the owner give up the owner tickets.
        assertTrue(CanDeleteOwnerTicketsUseCase(repo)())
        repo.setAssignInProgress(
            AssignInProgress(
                ownerTicket = tickets[0],
                assignees = listOf(Assignee(ann, tickets[1], status = Assignee.Status.ACCEPTED))
            )
        )
        // After one assignee accepts, the owner tickets are locked and that assignee's ticket
        // reports accepted.
        assertFalse(CanDeleteOwnerTicketsUseCase(repo)())
        assertTrue(repo.isAssigneeTicketAccepted(tickets[1]))
    }

    @Test
    fun contactValidationRejectsEmptyMalformedAndTheOwnersOwnContact() {
        // The validator gets the owner's address and the platform's email and phone patterns.
        val validator = ContactValidator("owner@example.com", Patterns.EMAIL_ADDRESS, Patterns.PHONE)
        // Whitespace alone counts as empty, not as a malformed address.
        assertEquals(ContactValidator.ContactErrorType.EMPTY, validator.validate(ann.copy(info = "  ")))
        assertEquals(ContactValidator.ContactErrorType.INVALID_MAIL, validator.validate(ann.copy(info = "ann.example.com")))
        // The contact's type picks the pattern: "call me" fails as a phone number.
        assertEquals(ContactValidator.ContactErrorType.INVALID_PHONE,
            validator.validate(Contact("Ann", "Lee", "call me", Contact.Type.PHONE)))
        // The owner's address in other letter case is still caught, so the check ignores case.
        assertEquals(ContactValidator.ContactErrorType.OWNER_CONTACT, validator.validate(ann.copy(info = "Owner@Example.com")))
        // Valid contacts give null, not an error type.
        assertNull(validator.validate(ann))
        assertNull(validator.validate(Contact("Ann", "Lee", "+1 555 123 4567", Contact.Type.PHONE)))
    }

    @Test
    fun theSenderSheetWalksThroughTheStepsAndRejectsTheOwnersContact() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Resources come from the activity, and the current user's address matches the
        // repository's user and the validator's owner.
        val bridge = object : PSDKBridge {
            override fun getStringResource(resId: Int, vararg args: Any?) = activity.getString(resId)
            override fun getCurrentUser() = CurrentUser("Owen", "Ng", null, "owner@example.com")
            override fun getRetrofit(): Retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:8767/").build()
            override fun openTicketsScreenByEvent(eventId: String) = Unit
            override fun getEventDetailsDescription(rawApiDetailsRequest: Any?) = "-"
            override fun getAssignFlowEnabled() = true
            override fun getBrandingColor() = 0
            override fun getAssignFlowLearnMoreURL(): String? = null
        }
        // The view model works over the repository built here, with a country selector from the
        // device country and the supported list.
        val viewModel = AssignInjector.getAssignSenderViewModel(
            activity, bridge, repository("owner@example.com"),
            CountrySelectorRepositoryImpl(DeviceCountry(activity), SupportedCountriesSource())
        )
        // Polls up to 200 times, idling the main looper and sleeping 10 ms between checks, so it
        // gives up after about two seconds of sleep; it returns the state that passed or throws
        // with the last one.
        fun await(check: (AssignSenderState) -> Boolean): AssignSenderState {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (check(viewModel.viewState.value)) return viewModel.viewState.value
                Thread.sleep(10)
            }
            throw AssertionError("state not reached: ${viewModel.viewState.value}")
        }

        viewModel.dispatch(AssignSenderEvents.NewAssign(Event("e1", "Final", tickets.toMutableList())))
        assertEquals("Final", await { it.stepper == Stepper.STEP1 }.step1.eventName)
        // Saying the owner attends leads to step 2, where all four tickets are offered to the
        // owner.
        viewModel.dispatch(AssignSenderEvents.OnAttending.Yes)
        assertEquals(4, await { it.stepper == Stepper.STEP2 }.step2!!.tickets.size)
        // With t1 confirmed for the owner and no dependants, step 3 offers t2 to t4.
        viewModel.dispatch(AssignSenderEvents.OnOwner.TicketSelected.Confirm(tickets[0], null))
        val step3 = await { it.stepper == Stepper.STEP3 }.step3!!
        assertEquals(listOf("t2", "t3", "t4"), step3.tickets!!.map { it.id })

        // Choosing t2 for an assignee opens the contact choice, which is awaited before entry by
        // mail is picked.
        viewModel.dispatch(AssignSenderEvents.OnAssignee.SelectTicket.Assign(tickets[1]))
        await { it.step3?.assigneeSelection?.selectContact != null }
        viewModel.dispatch(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UseMail)
        // Entering the owner's own address leaves the flow on contact entry, with an OWNER_CONTACT
        // error on the mail source.
        viewModel.dispatch(
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(
                Contact("Me", "Again", "owner@example.com", Contact.Type.MAIL)
            )
        )
        val source = await {
            (it.step3?.assigneeSelection?.selectContact?.source as? AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail)?.error != null
        }.step3!!.assigneeSelection!!.selectContact!!.source as AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail
        assertEquals(ContactValidator.ContactErrorType.OWNER_CONTACT, source.error)

        // A valid contact moves on to picking dependants, which lists t3 and t4 but not t2,
        // already chosen.
        viewModel.dispatch(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(ann))
        val selected = await { it.step3?.assigneeSelection?.contactSelected != null }
        assertEquals(listOf("t3", "t4"), selected.step3!!.assigneeSelection!!.contactSelected!!.dependantTickets!!.map { it.id })
        // Confirming Ann with t2 and dependant t3 leaves only t4 free, and the confirmed list ties
        // t2 to her contact.
        viewModel.dispatch(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Confirm(ann, tickets[1], listOf(tickets[2])))
        val confirmed = await { it.step3?.confirmed?.transferSentNotification != null }.step3!!
        assertEquals(listOf("t4"), confirmed.tickets!!.map { it.id })
        assertEquals(ann, confirmed.confirmed!!.tickets.first { it.ticket.id == "t2" }.assignee!!.contact)
    }
}
