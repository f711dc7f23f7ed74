/*
 * Formats price strings with a currency symbol taken either from the device's default locale or
 * from an ISO currency code, with Canadian dollars given a CA marker placed according to the UI
 * language.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun getLocaleBasedCurrencySymbol(): String = Currency.getInstance(Locale.getDefault()).symbol

/**
 * Prepends the default locale's symbol, so "12.50" under a US default locale becomes "$12.50".
 */
fun String.getFormattedPriceWithLocaleCurrency(): String =
    String.format("%s%s", getLocaleBasedCurrencySymbol(), this)

fun String?.getFormattedPriceWithCurrencyByLocale(
    originalPrice: String,
    formattedPrice: String
): String {
    // Canadian formatting wins when it applies; otherwise a null or unknown code makes
    // Currency.getInstance throw, and the catch leaves the price with no symbol.
    return getFormattedPriceWithCurrencyForCanada(this, originalPrice) ?: String.format(
        "%s%s",
        try {
            Currency.getInstance(this).symbol
        } catch (e: RuntimeException) {
            ""
        },
        formattedPrice
    )
}

fun getFormattedPriceWithCurrencyForCanada(
    currencyCode: String?,
    originalPrice: String
): String? {
    // originalPrice must parse as a decimal when the code is CAD and the language is English or
    // French; for English, "12.5" becomes "CA $12.50".
    return if (currencyCode == CURRENCY_CODE_CANADA) {
        when (Locale.getDefault().language) {
            Locale.ENGLISH.language -> {
                "$CURRENCY_PREFIX_CANADA " +
                        NumberFormat.getCurrencyInstance(Locale.CANADA)
                            .format(originalPrice.toBigDecimal())
            }
            Locale.FRENCH.language -> {
                NumberFormat.getCurrencyInstance(Locale.CANADA_FRENCH)
                    .format(originalPrice.toBigDecimal()) + CURRENCY_PREFIX_CANADA
            }
            else -> null
        }
    } else {
        null
    }
}

fun List<TmxEventTicketsResponseBody.BreakdownPrice>?.getCurrencyFromPriceBreakdown(): String =
    this?.firstOrNull()?.currency ?: ""

const val CURRENCY_CODE_CANADA = "CAD"
const val CURRENCY_PREFIX_CANADA = "CA"
