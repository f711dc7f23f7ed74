/*
 * Holds the site table for web content: supported locale lists per site, a parser from a site tag
 * to WebLocaleType, and the builders of the base host URL and cookie domain. getBaseHostUrl picks
 * a host by web environment; test hosts are fixed, while the other hosts start from a base name,
 * have their prefix adjusted by action or site, and end with the site's domain extension. The same
 * extension table gives the cookie domain, so host and cookie stay on the same top-level domain.
 */
package com.dranotix.tickets.util.locale

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import java.util.Locale

/* web hosts */
const val LIVENATION_BASE_HOST: String = "concerts.livenation"
const val TICKETMASTER_BASE_HOST: String = ".ticketmaster"

/* supported locales */
val US_LOCALES: List<Locale> = listOf(
    Locale("en", "us"),
    Locale("en", "ca"),
    Locale("fr", "ca"),
    Locale("es", "us")
)
/**
 * The first entry of each list is the site's own locale and becomes the picker's fallback, so AU
 * and NZ list the same two locales in opposite order.
 */
val AU_LOCALES: List<Locale> = listOf(
    Locale("en", "au"),
    Locale("en", "nz")
)
val NZ_LOCALES: List<Locale> = listOf(
    Locale("en", "nz"),
    Locale("en", "au")
)
val UK_LOCALES: List<Locale> = listOf(
    Locale("en", "gb")
)
val IE_LOCALES: List<Locale> = listOf(
    Locale("en", "ie")
)
val MX_LOCALES: List<Locale> = listOf(
    Locale("es", "mx"),
    Locale("en", "mx")
)
val FR_LOCALES: List<Locale> = listOf(
    Locale("fr", "ca"),
    Locale("en", "ca")
)
val SV_LOCALES: List<Locale> = listOf(
    Locale("sv", "se")
)

val AT_LOCALES: List<Locale> = listOf(
    Locale("de", "at")
)

val PL_LOCALES: List<Locale> = listOf(
    Locale("pl", "pl")
)

val NO_LOCALES: List<Locale> = listOf(
    Locale("no", "no")
)

val FI_LOCALES: List<Locale> = listOf(
    Locale("fi", "fi")
)

val BE_LOCALES: List<Locale> = listOf(
    Locale("nl", "be")
)

val CZ_LOCALES: List<Locale> = listOf(
    Locale("cs", "cz")
)

val ZA_LOCALES: List<Locale> = listOf(
    Locale("en", "za")
)

val ES_LOCALES: List<Locale> = listOf(
    Locale("es", "es")
)
val DE_LOCALES: List<Locale> = listOf(
    Locale("de", "de")
)
val AE_LOCALES: List<Locale> = listOf(
    Locale("en", "ae")
)

val NL_LOCALES: List<Locale> = listOf(
    Locale("nl", "nl")
)
val CH_LOCALES: List<Locale> = listOf(
    Locale("de", "ch")
)
val DK_LOCALES: List<Locale> = listOf(
    Locale("da", "dk")
)

/* fallback locale */
val FALLBACK_LOCALE: Locale = Locale("en", "us")

/**
 * Matches the whole tag ignoring case, so "EN-gb" gives UK; partial or unlisted tags such as
 * "en-CA" give NONE, which takes the .com extension and the single fallback locale.
 */
fun String.getWebLocale(): WebLocaleType {
    return when {
        this.equals("en-US", true) -> WebLocaleType.US
        this.equals("en-AU", true) -> WebLocaleType.AU
        this.equals("en-NZ", true) -> WebLocaleType.NZ
        this.equals("en-GB", true) -> WebLocaleType.UK
        this.equals("en-IE", true) -> WebLocaleType.IE
        this.equals("es-MX", true) -> WebLocaleType.MX
        this.equals("fr-CA", true) -> WebLocaleType.FR
        this.equals("sv-se", true) -> WebLocaleType.SV
        this.equals("de-at", true) -> WebLocaleType.AT
        this.equals("pl-pl", true) -> WebLocaleType.PL
        this.equals("no-no", true) -> WebLocaleType.NO
        this.equals("fi-fi", true) -> WebLocaleType.FI
        this.equals("nl-be", true) -> WebLocaleType.BE
        this.equals("cs-cz", true) -> WebLocaleType.CZ
        this.equals("en-za", true) -> WebLocaleType.ZA
        this.equals("es-es", true) -> WebLocaleType.ES
        this.equals("de-de", true) -> WebLocaleType.DE
        this.equals("en-ae", true) -> WebLocaleType.AE
        this.equals("nl-nl", true) -> WebLocaleType.NL
        this.equals("de-ch", true) -> WebLocaleType.CH
        this.equals("da-dk", true) -> WebLocaleType.DK
        else -> WebLocaleType.NONE
    }
}

/**
 * The host comes only from the global web environment and the site; the context is needed only to
 * detect the Live Nation app and may be null, which means not Live Nation.
 */
fun getBaseHostUrl(
    context: Context?,
    webActionPrefix: WebActionPrefix = WebActionPrefix.OTHERS,
    webLocaleType: WebLocaleType
): String {
    val host: String = when (TmxGlobalConstants.webEnvironment) {
        TicketsSDKSingleton.WebEnvironment.Staging -> "www1.stage.dranotix.com" // no extension
        TicketsSDKSingleton.WebEnvironment.Preprod -> getPreprodBaseHostByGivenWebLocale(webLocaleType) // no extension
        TicketsSDKSingleton.WebEnvironment.Preprod2 -> getPreprod2BaseHostByGivenWebLocale(webLocaleType) // no extension
        TicketsSDKSingleton.WebEnvironment.Preprod3 -> getPreprod3BaseHostByGivenWebLocale(webLocaleType, context) // no extension
        TicketsSDKSingleton.WebEnvironment.QA -> "www1-int.ticketmaster.net" // no extension
        // ".ticketmaster" becomes "alpha.ticketmaster", so the UK site gets
        // "alpha.ticketmaster.co.uk".
        TicketsSDKSingleton.WebEnvironment.Alpha -> "${TICKETMASTER_BASE_HOST.replace(".", "alpha.")}".addExtensionByGivenWebLocale(webLocaleType)
        TicketsSDKSingleton.WebEnvironment.Beta -> "${TICKETMASTER_BASE_HOST.replace(".", "beta.")}".addExtensionByGivenWebLocale(webLocaleType)
        // The prefix is changed before the extension is added, so the UK site gets
        // "app.alpha.ticketmaster.co.uk" while the US site gets "app.demo.dranotix.com".
        TicketsSDKSingleton.WebEnvironment.AppDemo -> "${TICKETMASTER_BASE_HOST.replace(".", "app.demo.")}".modifyPrefixByGivenWebLocale(webLocaleType).addExtensionByGivenWebLocale(webLocaleType)
        // The setting tm.tickets.webUrl (a JVM system property) points the production site at another
        // host, e.g. the local tickets stand-in; getBaseCookie follows it.
        else -> System.getProperty("tm.tickets.webUrl")?.let { return it } ?: getProdBaseHost(context, webActionPrefix).addExtensionByGivenWebLocale(webLocaleType)
    }
    return "https://$host"
}

/**
 * Keeps the leading dot, so the UK site gives ".ticketmaster.co.uk", a domain that also covers
 * subdomains such as www and my.
 */
fun getBaseCookie(webLocaleType: WebLocaleType) =
    System.getProperty("tm.tickets.webUrl")?.let { java.net.URI(it).host } ?: TICKETMASTER_BASE_HOST.addExtensionByGivenWebLocale(webLocaleType)

private fun getProdBaseHost(context: Context?, webActionPrefix: WebActionPrefix) = if (context != null && CommonUtils.checkIfLnApp(context)) LIVENATION_BASE_HOST else "${TICKETMASTER_BASE_HOST.replace(".", "www.")}".changePrefixByGivenWebAction(webActionPrefix)

/**
 * Only the fr-CA site gets its own preprod host; every other site, including NONE, shares one.
 */
private fun getPreprodBaseHostByGivenWebLocale(webLocaleType: WebLocaleType) = if (webLocaleType == WebLocaleType.FR) "ca-new2.tmol.co" else "beta.tmol.co"

private fun getPreprod2BaseHostByGivenWebLocale(webLocaleType: WebLocaleType) = if (webLocaleType == WebLocaleType.FR) "ca-new2.tmol.co" else "beta2.tmol.co"

/**
 * Unlike the other preprod hosts, this one also splits non-FR sites by Live Nation app versus
 * Ticketmaster app.
 */
private fun getPreprod3BaseHostByGivenWebLocale(webLocaleType: WebLocaleType, context: Context?): String {
    return when (webLocaleType) {
        WebLocaleType.FR -> "my.tmca.preprod.ticketmaster.net"
        else -> {
            val isLn = context != null && CommonUtils.checkIfLnApp(context)
            if (isLn) "my.lnus.preprod.ticketmaster.net" else "my.tmus.preprod.ticketmaster.net"
        }
    }
}

/**
 * Only the UK site is changed: "demo" becomes "alpha"; every other site keeps the host unchanged.
 */
private fun String.modifyPrefixByGivenWebLocale(webLocaleType: WebLocaleType): String {
    return when (webLocaleType) {
        WebLocaleType.UK -> replace("demo", "alpha")
        else -> this
    }
}

/**
 * Appends the site's domain ending to the host name; US and NONE fall through to ".com", and fr-CA
 * uses ".ca".
 */
private fun String.addExtensionByGivenWebLocale(webLocaleType: WebLocaleType): String {
    return when (webLocaleType) {
        WebLocaleType.FR -> "${this}.ca"
        WebLocaleType.UK -> "${this}.co.uk"
        WebLocaleType.IE -> "${this}.ie"
        WebLocaleType.NZ -> "${this}.co.nz"
        WebLocaleType.AU -> "${this}.com.au"
        WebLocaleType.MX -> "${this}.com.mx"
        WebLocaleType.SV -> "${this}.se"
        WebLocaleType.AT -> "${this}.at"
        WebLocaleType.PL -> "${this}.pl"
        WebLocaleType.NO -> "${this}.no"
        WebLocaleType.FI -> "${this}.fi"
        WebLocaleType.BE -> "${this}.be"
        WebLocaleType.CZ -> "${this}.cz"
        WebLocaleType.ZA -> "${this}.co.za"
        WebLocaleType.ES -> "${this}.es"
        WebLocaleType.DE -> "${this}.de"
        WebLocaleType.AE -> "${this}.ae"
        WebLocaleType.NL -> "${this}.nl"
        WebLocaleType.CH -> "${this}.ch"
        WebLocaleType.DK -> "${this}.dk"
        else -> "${this}.com"
    }
}

private fun String.changePrefixByGivenWebAction(webActionPrefix: WebActionPrefix): String {
    return when (webActionPrefix) {
        WebActionPrefix.ORDERS -> replace("www", "my")
        WebActionPrefix.IOMEDIA -> replace("www", "am")
        else -> this
    }
}
