/*
 * Parses a phone number with the device country as the default region and returns it in E.164
 * form. It throws NumberInvalidException when libphonenumber judges the number invalid.
 */
package com.dranotix.tickets.util

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

object PhoneNumberHelper {
    private val deviceCountryISO: String
        get() = LocaleHelper.getCountryISO()

    fun validateAndFormatPhoneNumber(phoneNumber: String): String {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        // Input that cannot be parsed throws libphonenumber's NumberParseException here, not
        // NumberInvalidException.
        val phoneNumberFormatted: Phonenumber.PhoneNumber = phoneNumberUtil.parse(phoneNumber, deviceCountryISO)

        if (!phoneNumberUtil.isValidNumber(phoneNumberFormatted)) {
            throw NumberInvalidException
        }

        return phoneNumberUtil.format(phoneNumberFormatted, PhoneNumberUtil.PhoneNumberFormat.E164)
    }

}
