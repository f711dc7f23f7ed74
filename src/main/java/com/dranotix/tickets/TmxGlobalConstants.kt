/*
 * Holds the endpoint URLs, URL paths and redirect scheme the SDK uses, as mutable fields that
 * start out holding the production values and are replaced as a set when an environment is chosen.
 * setEnvironment is the entry point: it picks a base host from the host environment, hands off to
 * one per-environment setter, then calls RetrofitObject.build with the context. Each setter copies
 * constants from its matching nested object into the top-level vars, which are the shared state
 * other code reads. Code that copied a value before a switch keeps the old one.
 */
package com.dranotix.tickets

import android.content.Context
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.HostEnvironment
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.SDKEnvironment
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.WebEnvironment
import java.util.UUID

object TmxGlobalConstants {

    const val FAN_WALLET_API_KEY = "presence.sdk"
    /**
     * Ends with an open client_id query parameter, so callers append the id directly to this
     * string.
     */
    const val GAMEDAY_URL = "https://mobileentry.boxoffice.example/?client_id="

    @JvmField
    var TMX_BASE_URL = ProductionEnv.TMX_BASE_URL

    @JvmField
    var TMX_URL_CONFIG = ProductionEnv.TMX_URL_CONFIG

    /**
     * Fixed path suffixes that no environment setter changes. Only the base URL and config prefix
     * vary per environment.
     */
    const val TMX_EVENTTICKET_URL_PATH = "/events/securetickets"
    const val TMX_ALL_EVENTTICKET_URL_PATH = "/events/securetickets.json"
    const val TMX_EVENTLIST_URL_PATH = "/events.json"
    const val TMX_GETPOSTINGS_URL_PATH = "/postings/postings"
    const val TMX_GETTRANSFERS_URL_PATH = "/transfers.json"
    const val TMX_GET_MFA_TRANSFERS_URL_PATH = "/mfa/transfers.json"
    const val TMX_RESALE_PAYMENT_PATH = "/member/wallet"

    /**
     * The production and staging forms of the new-password URL contain a %s format slot. The
     * preprod, QA and test forms have none, and String.format ignores surplus arguments, so
     * formatting those returns them unchanged.
     */
    var NEW_FORGET_PASSWORD_BASE_URL = ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL
    var NEW_FORGET_PASSWORD_BASE_URL_CA = ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
    var OLD_FORGOT_PASSWORD_URL = ProductionEnv.OLD_FORGOT_PASSWORD_URL

    @JvmField
    var MODERN_ACCOUNTS_REDIRECT_SCHEME = ProductionEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME

    /**
     * Only Production, Staging and Preprod reassign the first two host fields.
     * HOST_MY_TICKETMASTER is never reassigned by any setter, so it always holds the production
     * value.
     */
    var HOST_AM_TICKETMASTER = ProductionEnv.HOST_AM_TICKETMASTER
    var HOST_AM_DOMAIN_COOKIE = ProductionEnv.HOST_AM_DOMAIN_COOKIE
    var HOST_MY_TICKETMASTER = ProductionEnv.HOST_MY_TICKETMASTER

    @JvmField
    var SPORTSXR_IDENTITY_URL = ProductionEnv.SPORTSXR_IDENTITY_URL
    /**
     * Reassigned only by the Production and Staging setters, which both use the production page,
     * and by the Preprod setter.
     */
    var UPSELL_WIDGET_URL = ProductionEnv.UPSELL_WIDGET_URL

    /**
     * Generated once when the object is first initialised and never reassigned, so it stays the
     * same for the whole process, across environment switches.
     */
    val SESSION_ID_HOST_VALUE = UUID.randomUUID().toString()

    @JvmStatic
    var environment = SDKEnvironment.Production
        private set

    /**
     * None of the setters in this object assign this field; it keeps Production unless something
     * else sets it.
     */
    var webEnvironment = WebEnvironment.Production

    /**
     * The UK host only matters for Production and Preprod, since those are the only setters that
     * take the chosen host. For example, (Preprod, UK) sets TMX_BASE_URL to the UK production host
     * and TMX_URL_CONFIG to /tmx-preprod/v1.
     */
    fun setEnvironment(env: SDKEnvironment, hostEnvironment: HostEnvironment, context: Context) {
        val hostNameURL =
            if (hostEnvironment == HostEnvironment.UK) ProductionEnv.HOSTNAME_UK_BASE_URL else ProductionEnv.TMX_BASE_URL

        // Any SDKEnvironment value not listed here falls to the empty branch, which leaves every
        // field as it was.
        when (env) {
            SDKEnvironment.Production -> setProductionEnvironment(hostNameURL)
            SDKEnvironment.Staging -> setStagingEnvironment()
            SDKEnvironment.Preprod -> setPreprodEnvironment(hostNameURL)
            SDKEnvironment.QA -> setQAEnvironment()
            SDKEnvironment.TEST -> setTestEnvironment()
            else -> {}
        }

        // Runs after the when block, and runs for every env value, including one that matched no
        // setter. It therefore always comes after the fields have been reassigned.
        RetrofitObject.build(context)
    }

    /**
     * The argument is whichever host setEnvironment chose, either the UK or the default production
     * host. It is not read from ProductionEnv here.
     */
    fun setProductionEnvironment(tmxBaseUrlPROD: String) {

        environment = SDKEnvironment.Production
        TMX_BASE_URL = tmxBaseUrlPROD
        TMX_URL_CONFIG = ProductionEnv.TMX_URL_CONFIG

        NEW_FORGET_PASSWORD_BASE_URL = ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = ProductionEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = ProductionEnv.OLD_FORGOT_PASSWORD_URL

        MODERN_ACCOUNTS_REDIRECT_SCHEME = ProductionEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME

        HOST_AM_TICKETMASTER = ProductionEnv.HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = ProductionEnv.HOST_AM_DOMAIN_COOKIE
        SPORTSXR_IDENTITY_URL = ProductionEnv.SPORTSXR_IDENTITY_URL

        UPSELL_WIDGET_URL = ProductionEnv.UPSELL_WIDGET_URL
    }

    /**
     * Ignores the host environment and takes its base URL from StagingEnv. StagingEnv has no
     * identity or upsell entries, so the production values are used for those two.
     */
    fun setStagingEnvironment() {

        environment = SDKEnvironment.Staging
        TMX_BASE_URL = StagingEnv.TMX_BASE_URL
        TMX_URL_CONFIG = StagingEnv.TMX_URL_CONFIG

        NEW_FORGET_PASSWORD_BASE_URL = StagingEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = StagingEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = StagingEnv.OLD_FORGOT_PASSWORD_URL

        MODERN_ACCOUNTS_REDIRECT_SCHEME = StagingEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME

        HOST_AM_TICKETMASTER = StagingEnv.HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = StagingEnv.HOST_AM_DOMAIN_COOKIE
        SPORTSXR_IDENTITY_URL = ProductionEnv.SPORTSXR_IDENTITY_URL

        UPSELL_WIDGET_URL = ProductionEnv.UPSELL_WIDGET_URL
    }

    /**
     * The base URL comes from the parameter, so the base-URL entries inside PreprodEnv are not
     * read here.
     */
    fun setPreprodEnvironment(tmxBaseUrl: String) {

        environment = SDKEnvironment.Preprod
        TMX_BASE_URL = tmxBaseUrl
        TMX_URL_CONFIG = PreprodEnv.TMX_URL_CONFIG

        NEW_FORGET_PASSWORD_BASE_URL = PreprodEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = PreprodEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = PreprodEnv.OLD_FORGOT_PASSWORD_URL

        MODERN_ACCOUNTS_REDIRECT_SCHEME = PreprodEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME

        HOST_AM_TICKETMASTER = PreprodEnv.HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = PreprodEnv.HOST_AM_DOMAIN_COOKIE
        SPORTSXR_IDENTITY_URL = PreprodEnv.SPORTSXR_IDENTITY_URL

        UPSELL_WIDGET_URL = PreprodEnv.UPSELL_WIDGET_URL
    }

    /**
     * The account host, cookie domain and upsell fields are not assigned here. They keep whatever
     * the previously applied environment set, and the identity URL is taken from PreprodEnv.
     */
    fun setQAEnvironment() {

        environment = SDKEnvironment.QA
        TMX_BASE_URL = QAEnv.TMX_BASE_URL
        TMX_URL_CONFIG = QAEnv.TMX_URL_CONFIG

        NEW_FORGET_PASSWORD_BASE_URL = QAEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = QAEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = QAEnv.OLD_FORGOT_PASSWORD_URL

        MODERN_ACCOUNTS_REDIRECT_SCHEME = QAEnv.MODERN_ACCOUNTS_REDIRECT_SCHEME

        SPORTSXR_IDENTITY_URL = PreprodEnv.SPORTSXR_IDENTITY_URL
    }

    /**
     * Besides the host, cookie and upsell fields, this setter also leaves
     * MODERN_ACCOUNTS_REDIRECT_SCHEME untouched, so that value carries over from the previous
     * environment too.
     */
    fun setTestEnvironment() {

        environment = SDKEnvironment.TEST
        TMX_BASE_URL = TestEnv.TMX_BASE_URL
        TMX_URL_CONFIG = TestEnv.TMX_URL_CONFIG

        NEW_FORGET_PASSWORD_BASE_URL = TestEnv.NEW_FORGET_PASSWORD_BASE_URL
        NEW_FORGET_PASSWORD_BASE_URL_CA = TestEnv.NEW_FORGET_PASSWORD_BASE_URL_CA
        OLD_FORGOT_PASSWORD_URL = TestEnv.OLD_FORGOT_PASSWORD_URL

        SPORTSXR_IDENTITY_URL = PreprodEnv.SPORTSXR_IDENTITY_URL
    }

    /**
     * Always reads the production constant, regardless of which environment is currently applied.
     */
    val hostAmTicketmasterProdEndpoint: String
        get() = ProductionEnv.HOST_AM_TICKETMASTER

    /**
     * HOSTNAME_UK_BASE_URL here is read only by setEnvironment, when the host environment is UK.
     */
    object ProductionEnv {

        const val HOSTNAME_UK_BASE_URL = "https://app.boxoffice-uk.example"
        // The setting tm.tickets.baseUrl (a JVM system property) points the API at another host,
        // e.g. the local tickets stand-in.
        val TMX_BASE_URL: String = System.getProperty("tm.tickets.baseUrl") ?: "https://app.boxoffice.example"
        const val TMX_URL_CONFIG = "/tmx-prod/v1"

        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://am.boxoffice.example/%s/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://am.boxoffice.example/%s/fr-ca/interstitial-oauth-signup"

        const val OLD_FORGOT_PASSWORD_URL = "https://oss.boxoffice.example/aps/m/%s/EN/apimobile/#/forgot-password"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkprodscheme"

        // The setting tm.tickets.accountManagerUrl points the account manager's pages (and their
        // cookie's domain) at another host, e.g. the local tickets stand-in.
        val HOST_AM_TICKETMASTER: String = System.getProperty("tm.tickets.accountManagerUrl") ?: "https://am.boxoffice.example/"
        val HOST_AM_DOMAIN_COOKIE: String = System.getProperty("tm.tickets.accountManagerUrl")?.let { java.net.URI(it).host } ?: ".boxoffice.example"
        const val HOST_MY_TICKETMASTER = "https://my.boxoffice.example/"

        const val SPORTSXR_IDENTITY_URL = "https://web-identity.sportsgate.example"

        const val UPSELL_WIDGET_URL =
            "https://spon.boxoffice.example/rokt-psdk-integration/prod/index.html"
    }

    /**
     * Lists only the fields the Staging setter copies from this object.
     */
    object StagingEnv {

        const val TMX_BASE_URL = "https://gateway-test.example"
        const val TMX_URL_CONFIG = "/tmx-prod/v1"

        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://am.boxoffice.example/%s/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://am.boxoffice.example/%s/fr-ca/interstitial-oauth-signup"

        const val OLD_FORGOT_PASSWORD_URL = "https://oss.boxoffice.example/aps/m/%s/EN/apimobile/#/forgot-password"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkprodscheme"

        const val HOST_AM_TICKETMASTER = "https://stg1-am.boxoffice.example/"
        const val HOST_AM_DOMAIN_COOKIE = ".boxoffice.example"
    }

    object PreprodEnv {

        const val TMX_BASE_URL = "https://app.boxoffice.example"
        const val TMX_URL_CONFIG = "/tmx-preprod/v1"

        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://stg1-am.boxoffice.example/genesis/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://stg1-am.boxoffice.example/genesis/interstitial-oauth-signup"

        const val OLD_FORGOT_PASSWORD_URL = "https://stg1.acctmgr.preprod.example/aps/%s"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkpreprodscheme"

        const val HOST_AM_TICKETMASTER = "https://am.preprod.boxoffice-net.example/"
        const val HOST_AM_DOMAIN_COOKIE = ".boxoffice-net.example"
        const val SPORTSXR_IDENTITY_URL = "https://web-identity.uat.sportsgate.example"
        const val HOSTNAME_UK_BASE_URL = "https://app.boxoffice-uk.example"

        const val UPSELL_WIDGET_URL =
            "https://spon.boxoffice.example/rokt-psdk-integration/preprod/index.html"
    }

    /**
     * Lists only the fields the QA setter copies from this object; every other field is either
     * left as it was or taken from PreprodEnv.
     */
    object QAEnv {

        const val TMX_BASE_URL = "https://gateway-test.example"
        const val TMX_URL_CONFIG = "/tmx-preprod/v1"

        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://qa.nonprod.example/unitas/interstitial-oauth-signup"
        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://qa.nonprod.example/unitas/interstitial-oauth-signup"

        const val OLD_FORGOT_PASSWORD_URL = "https://qa1.acctmgr.nonprod.example/aps/%s"
        const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkqascheme"
    }

    object TestEnv {

        /*
        * Test environment points the API at a local server.
        * */

        const val TMX_BASE_URL = "http://localhost:8080"

        /**
         * Uses the preprod config prefix, so requests to the local server use the same path prefix
         * as preprod.
         */
        const val TMX_URL_CONFIG = "/tmx-preprod/v1"

        const val NEW_FORGET_PASSWORD_BASE_URL =
            "https://stg1-am.boxoffice.example/genesis/interstitial-oauth-signup"

        const val NEW_FORGET_PASSWORD_BASE_URL_CA =
            "https://stg1-am.boxoffice.example/genesis/interstitial-oauth-signup"

        const val OLD_FORGOT_PASSWORD_URL = "https://stg1.acctmgr.preprod.example/aps/%s"
    }
}
