/*
 * Manual entry of an assignee: first and last name, then an email or a phone number (with its
 * country code chosen from the supported countries). The text lives in three MutableStates that
 * the change listeners write and the confirm actions read; each step of the keyboard moves focus
 * on, and the last one confirms.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact.Source
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

/**
 * The entered text comes from this composable's own remembered state; source decides the mode
 * (mail or phone), the error shown and the country data, and is passed on to the actions.
 */
@Composable
fun ManualContactEntry(
    source: Source,
    onEvent: (AssignSenderEvents) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // The three fields' text is remembered without a key, so it survives recomposition and changes
    // of source while this call stays in the composition; the listeners write these holders and
    // the confirm actions read them.
    val firstName = remember { mutableStateOf("") }
    val lastName = remember { mutableStateOf("") }
    val value = remember { mutableStateOf("") }
    // Focus requesters for the Next chain: first name moves to lastNameFocus, last name to
    // valueFocus.
    val lastNameFocus = remember { FocusRequester() }
    val valueFocus = remember { FocusRequester() }

    val phone = source as? Source.Phone
    val isMail = source is Source.Mail
    // Resolves the default country's dialling code on each composition; for a mail source, or a
    // phone source with no default country, it is the empty string.
    val countryCode = phone?.defaultCountry?.let { stringResource(it.codeRes) } ?: ""
    val onConfirm = ConfirmManualContactAction(onEvent)
    // The MutableState holders themselves are passed, not their current strings, so this action
    // reads whatever the user has typed at the moment it runs.
    val confirmWithCountry = ConfirmCountryContactAction(onConfirm, source, countryCode, firstName, lastName, value)
    // Only the Phone and Mail sources carry a validation error; any other Source gives null, which
    // hides the message and clears the field's error state.
    val error = when (source) {
        is Source.Phone -> source.error
        is Source.Mail -> source.error
        else -> null
    }

    Column(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        OutlinedTextField(
            value = firstName.value,
            onValueChange = FirstNameChangeListener(firstName),
            label = { Text(stringResource(R.string.tickets_assign_first_name)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = RequestLastNameFocus(lastNameFocus)),
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = lastName.value,
            onValueChange = LastNameChangeListener(lastName),
            label = { Text(stringResource(R.string.tickets_assign_last_name)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = RequestValueFocus(valueFocus)),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(lastNameFocus)
        )
        // Country code and number share one row; the code picker appears only when a phone source
        // has a default country, and the number field takes the remaining width.
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (phone?.defaultCountry != null) {
                // A missing options list is passed as empty, so the picker parameters never hold
                // null.
                CountryCode(
                    CountriesSelectorParams(
                        selectedCountryOption = phone.defaultCountry,
                        countryOptions = phone.countryOptions.orEmpty(),
                        onOpenCountriesSelector = OpenCountrySelectorAction(onEvent, phone)
                    )
                )
                Spacer(Modifier.width(8.dp))
            }
            // The number or email field: its label, keyboard type and confirm path all switch on
            // isMail, and it is flagged as an error whenever source carries one.
            OutlinedTextField(
                value = value.value,
                onValueChange = ValueChangeListener(value),
                label = {
                    Text(stringResource(if (isMail) R.string.tickets_assign_email else R.string.tickets_assign_phone))
                },
                singleLine = true,
                isError = error != null,
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (isMail) KeyboardType.Email else KeyboardType.Phone,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = if (isMail) {
                        // Done on mail confirms through its own action, which gets the focus
                        // manager and the holders but no country code; on phone it clears focus
                        // and runs confirmWithCountry, the same action the Confirm button uses.
                        ConfirmContactAction(focusManager, onConfirm, source, firstName, lastName, value)
                    } else {
                        { focusManager.clearFocus(); confirmWithCountry() }
                    }
                ),
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(valueFocus)
            )
        }
        if (error != null) {
            // Shows the message for the source's error under the fields; see errorText for the
            // mapping.
            Text(text = errorText(error), color = Color(0xFFD32F2F), style = MaterialTheme.typography.bodySmall)
        }
        // Offers the other contact type, so its label names phone while in mail mode and email
        // while in phone mode; the action also receives the value holder.
        TextButton(onClick = ChangeManualContactTypeAction(ContactTypeSelectedAction(onEvent), source, value)) {
            Text(
                text = stringResource(if (isMail) R.string.tickets_assign_use_phone else R.string.tickets_assign_use_email),
                color = AssignTheme.colors.primaryContainer,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The Confirm button always runs confirmWithCountry, for mail as well as phone; with a
        // mail source the country code it holds is the empty string.
        Button(
            onClick = confirmWithCountry,
            shape = RoundedCornerShape(4.dp),
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primaryContainer)
        ) {
            ConfirmButtonLabel(source)
        }
        // Cancel goes through CancelEnterManuallyAction wrapped in CancelContactAction; neither
        // action is given the text holders.
        OutlinedButton(
            onClick = CancelContactAction(CancelEnterManuallyAction(onEvent)),
            shape = RoundedCornerShape(4.dp),
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(stringResource(R.string.tickets_assign_cancel), color = AssignTheme.colors.primaryContainer)
        }
    }

    // The country list dialog sits outside the column and is driven only by
    // isCountrySelectorOpened in state, so selecting or dismissing closes it only once the events
    // change that flag.
    if (phone?.isCountrySelectorOpened == true) {
        CountriesSelector(
            options = phone.countryOptions.orEmpty(),
            onSelect = SelectCountryOptionAction(onEvent),
            onDismiss = DismissCountrySelectorAction(onEvent)
        )
    }
}

/** The chosen country's flag and dialling code; tapping it opens the country list. */
@Composable
private fun CountryCode(params: CountriesSelectorParams) {
    // The whole flag-and-code row opens the selector through the callback held in params.
    Row(
        modifier = Modifier
            .clickable(onClick = OpenCountriesSelectorAction(params))
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The flag carries the country's name as its content description, since the row shows only
        // the dialling code in text.
        Image(
            painter = painterResource(params.selectedCountryOption.flagRes),
            contentDescription = stringResource(params.selectedCountryOption.nameRes),
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text(stringResource(params.selectedCountryOption.codeRes), style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun CountriesSelector(
    options: List<CountryOption>,
    onSelect: (CountryOption) -> Unit,
    onDismiss: () -> Unit
) {
    // The dialog has no confirm button: picking a row is the choice, while the Cancel button and a
    // tap outside both call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.tickets_assign_cancel)) }
        },
        title = { Text(stringResource(R.string.tickets_assign_country)) },
        text = {
            Column {
                // One row per option in list order; an empty list gives a dialog with only the
                // title and Cancel.
                options.forEach { option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelect(option) }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The flag has no content description here because the country name
                        // follows it as text.
                        Image(painterResource(option.flagRes), contentDescription = null, modifier = Modifier.size(24.dp))
                        Spacer(Modifier.width(8.dp))
                        Text(stringResource(option.nameRes), modifier = Modifier.weight(1f))
                        Text(stringResource(option.codeRes), color = Color(0xFF646464))
                    }
                }
            }
        }
    )
}

/**
 * A when expression over the enum with no else branch, so a new ContactErrorType fails to compile
 * until it gets a string here.
 */
@Composable
private fun errorText(error: ContactValidator.ContactErrorType): String = stringResource(
    when (error) {
        ContactValidator.ContactErrorType.EMPTY -> R.string.tickets_assign_error_empty
        ContactValidator.ContactErrorType.INVALID_MAIL -> R.string.tickets_assign_error_invalid_mail
        ContactValidator.ContactErrorType.INVALID_PHONE -> R.string.tickets_assign_error_invalid_phone
        ContactValidator.ContactErrorType.OWNER_CONTACT -> R.string.tickets_assign_error_owner_contact
    }
)
