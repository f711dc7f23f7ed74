/*
 * Renders the step-three assignee card for one ticket: a header row laid out by the three
 * constraint classes, then an optional contact-picking section and an optional selected-contact
 * section. It keeps no state of its own. Which sections appear depends only on which of the two
 * nullable state arguments is non-null. Every user action becomes an AssignSenderEvents value
 * passed to onEvent, with the ticket attached wherever the event carries one.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.DependantSection

/**
 * The contact and selected arguments are checked independently. If both are non-null, the picker
 * and the selected-contact block render together, picker first. If both are null, only the header
 * row shows.
 */
@Composable
fun AssigneeSelection(
    ticket: Ticket,
    contact: AssignSenderState.Step3.AssigneeSelection.SelectContact?,
    selected: AssignSenderState.Step3.AssigneeSelection.ContactSelected?,
    onEvent: (AssignSenderEvents) -> Unit
) {

    val modifier = Modifier
        .fillMaxWidth()
    val cardShape = RoundedCornerShape(3.dp)
    // The border and dividerColor each parse the same hex string, so change both together to keep
    // the card outline and the divider matching.
    val borderStroke = BorderStroke(
        1.dp,
        Color(android.graphics.Color.parseColor("#d6d6d6"))
    )
    val dividerColor = Color(android.graphics.Color.parseColor("#d6d6d6"))

    Card(
        modifier = modifier,
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = borderStroke
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The header row is inset on start, top and end but not bottom, so the Column's 8dp
            // spacing is the only gap below it.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            ) {
                // Each reference is positioned by one constraint class. The icon spans from the
                // title's top to the subtitle's bottom, the title sits 10dp after the icon, and
                // the subtitle hangs under the title's start.
                val (icon, title, subtitle) = createRefs()

                Box(modifier =
                Modifier.constrainAs(icon) {
                    // Despite its name, TextBlockConstraint is applied to the icon reference, not
                    // to the text.
                    TextBlockConstraint(title, subtitle).invoke(this)
                }
                )
                Box(modifier =
                Modifier.constrainAs(title) {
                    TitleConstraint(icon, subtitle).invoke(this)
                })
                Box(modifier =
                Modifier.constrainAs(subtitle) {
                    SubtitleConstraint(title).invoke(this)
                })

            }
            if (contact != null) {
                // Recent-contact selection and cancel put this ticket into their events. The
                // add-from-contacts and enter-manually clicks are emitted as plain values that
                // carry no ticket.
                ContactSelection(
                    onAddFromMyContact = {
                        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Click)
                    },
                    onEnterManually = {
                        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Click)
                    },
                    recentContacts = contact.recentContacts,
                    onRecentContactSelected = { selectedContact ->
                        onEvent(
                            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.FromRecent.Select(
                                ticket = ticket,
                                contact = selectedContact
                            )
                        )
                    },
                    onCancelTicketSelected = {
                        onEvent(
                            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.Cancel(
                                ticket = ticket
                            )
                        )
                    }
                )
            }
            if (selected != null) {
                Column(
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // onContactSelected is a no-op here, so the only action wired to the chosen
                    // contact is the trailing lambda, which emits UnselectContact for this ticket.
                    Contact(
                        contact = selected.contact,
                        onContactSelected = {}
                    ) {
                        onEvent(
                            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected
                                .UnselectContact(ticket = ticket)
                        )
                    }
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 8.dp),
                        color = dividerColor
                    )
                    // When dependantTickets is null, this function adds nothing after the divider,
                    // so no confirm or cancel controls come from here.
                    if (selected.dependantTickets != null) {
                        val title = stringResource(
                            id = R.string
                                .tickets_assign_step3_dependants_question
                        )
                        // Phone contacts get the send label and every other contact type gets the
                        // confirm label. Only the button text differs; the Confirm event is built
                        // the same way.
                        val confirm = if (selected.contact.type == Contact.Type.PHONE){
                            stringResource(
                                id = R.string.tickets_assign_send
                            )
                        } else {
                            stringResource(
                                id = R.string.tickets_assign_confirm
                            )
                        }
                        // The arguments are positional: modifier, title, confirm label, tickets,
                        // cancel callback, confirm callback, list-visibility flag,
                        // visibility-toggle callback. Keep this order in sync with
                        // DependantSection's parameter list.
                        DependantSection(
                            Modifier,
                            title,
                            confirm,
                            selected.dependantTickets,
                            {
                                onEvent(
                                    AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected
                                        .Cancel(ticket = ticket)
                                )
                            },
                            {
                                // The lambda forwards whatever value DependantSection hands to its
                                // confirm callback unchanged, together with the selected contact
                                // and this ticket.
                                onEvent(
                                    AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected
                                        .Confirm(
                                            selected.contact,
                                            ticket,
                                            it
                                        )
                                )
                            },
                            selected.isTicketsListVisible,
                            {
                                // The flag from DependantSection is sent on as it is. The list
                                // changes only once the caller passes an updated
                                // isTicketsListVisible back in.
                                onEvent(
                                    AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected
                                        .SwitchTicketsVisibility(it)
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
