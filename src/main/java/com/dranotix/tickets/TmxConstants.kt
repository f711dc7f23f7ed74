/*
 * Gathers the fixed strings and numbers used across the tickets code: bundle and preference keys,
 * serialized cache file names, HTTP header names and values, request parameter names, status
 * values and request defaults, grouped by area in nested objects. Most members are compile-time
 * constants that are inlined where they are read. A few @JvmField vars act as process-wide
 * settings that any caller can reassign, and a read sees whatever was last written. The three date
 * formatters are single shared instances.
 */
package com.dranotix.tickets

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.UUID

/**
 * Suppresses the lint check on SimpleDateFormat without an explicit Locale, so the formatters
 * below use the device's default locale and time zone.
 */
@SuppressLint("SimpleDateFormat")
object TmxConstants {

    /**
     * The quoted 'T' is a literal separator between date and time, and the pattern has no zone or
     * offset, so parsed text is read in the default time zone.
     */
    @JvmField
    val DATE_TIME_FORMAT: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    @JvmField
    val DATE_FORMAT: DateFormat = SimpleDateFormat("yyyy-MM-dd")
    @JvmField
    val TIME_FORMAT: DateFormat = SimpleDateFormat("HH:mm:ss")


    /**
     * NTP server host name; a var so callers can point time lookups elsewhere, and a change
     * affects only later reads.
     */
    @JvmField
    var sNtpHost = "pool.ntp.org"

    @JvmField
    var sForceUps = false

    @JvmField
    var sForceFlashSeats = false

    @JvmField
    var sForceTmApp = false

    // Default request timeout/retry settings.
    // The timeout is specified in milliseconds.
    const val DEFAULT_TMX_TIMEOUT_MS = 30000
    /**
     * A single retry, so a failed request is attempted at most twice in total.
     */
    const val DEFAULT_TMX_MAX_RETRIES = 1

    /**
     * Appended to the serialized file names below; const concatenation keeps them compile-time
     * constants, e.g. "host_member_info" becomes "host_member_info.ser".
     */
    const val SERIALIZED_FILE_EXTENSION = ".ser"

    object Global {

        /**
         * A Float of zero, kept next to the timeout and retry defaults above.
         */
        const val DEFAULT_TMX_BACKOFF_MULTIPLIER = 0.0f

        const val TICKETS_FOR_BARCODE_VIEW_FILE_NAME = "presence_sdk_tickets_for_barcode_view" + SERIALIZED_FILE_EXTENSION

        const val TICKETS_STORE_FOR_RESELL_FLOW_FILE_NAME = "presence_sdk_tickets_store_for_resell_flow" + SERIALIZED_FILE_EXTENSION

        const val SELECTED_TICKETS_STORE_FOR_RESELL_FLOW_FILE_NAME = "presence_sdk_tickets_store_for_selected_ticket_in_resell_flow" + SERIALIZED_FILE_EXTENSION

        const val TICKETS_STORE_FOR_SEND_FLOW_FILE_NAME = "presence_sdk_tickets_store_for_send_flow" + SERIALIZED_FILE_EXTENSION

        const val VOUCHERS_FOR_BARCODE_VIEW_FILE_NAME = "presence_sdk_vouchers_for_barcode_view" + SERIALIZED_FILE_EXTENSION

        /**
         * Holds the same string as Login.HOST_ACCESS_TOKEN_KEY, so a value stored under either
         * constant is found under the other; the same holds for the Archtics token key.
         */
        const val HOST_ACCESS_TOKEN = "host_access_token"
        const val ARCHTICS_ACCESS_TOKEN = "archtics_access_token"
        const val MFX_ACCESS_TOKEN = "mfx_access_token"

    }

    object AccountDetails {

        const val HEADER_KEY_CONTENT_TYPE = "Content-Type"
        const val HEADER_VALUE_CONTENT_TYPE = "application/json"
        const val HEADER_KEY_SESSION_ID_HOST = "Session-Id-Host"
        /**
         * Not const because it is computed at run time: one random UUID is made when
         * AccountDetails is first initialized and stays the same for the rest of the process.
         */
        val HEADER_VALUE_SESSION_ID_VALUE = UUID.randomUUID().toString()
        const val HEADER_KEY_EMAIL_HOST = "x-tmx-email-host"
        const val HEADER_KEY_ACCESS_TOKEN_HOST = "Access-Token-Host"
        const val HEADER_KEY_INTEGRATION_CLIENT = "Integration-Client"
        const val HEADER_KEY_ACCESS_TOKEN_ARCHTICS = "Access-Token-Archtics"
        const val HEADER_KEY_EMAIL_ARCHTICS = "x-tmx-email-archtics"
        const val HOST_MEMBER_INFO_SERIALIZED_FILE_NAME = "host_member_info" + SERIALIZED_FILE_EXTENSION
        const val ARCHTICS_MEMBER_INFO_SERIALIZED_FILE_NAME = "archtics_member_info" + SERIALIZED_FILE_EXTENSION
        const val HEADER_KEY_ACCEPT = "Accept"
        /**
         * Vendor-specific media type sent as the Accept header value.
         */
        const val HEADER_VALUE_ACCEPT = "application/vnd.amgr.v1.2+json"
        const val HEADER_KEY_MEMBER_ID = "Member-Id"
        const val HEADER_KEY_ACCEPT_LANGUAGE = "Accept-Language"
        /**
         * Under HTTP content negotiation, US English has weight 1.0 and Canadian French 0.9, so US
         * English is preferred.
         */
        const val HEADER_VALUE_ACCEPT_LANGUAGE = "en-US;q=1.0, fr-CA;q=0.9"
    }

    object Login {

        const val ARCHTICS_ACCESS_TOKEN_KEY = "archtics_access_token"
        const val HOST_ACCESS_TOKEN_KEY = "host_access_token"
        /**
         * Unlike most file names here, this one has no ".ser" extension.
         */
        const val APIGEE_SERIALIZED_FILE_NAME = "ApigeeConfig"
    }

    object Tickets {

        const val TICKET_TYPE_UPSELL = "UPSELL"

        const val TICKET_DELIVERY_TYPE_FLASH_SEAT = "FLASH"
        const val TICKET_DELIVERY_TYPE_SUPERBOWL = "WILLCALL"
        const val TICKET_DELIVERY_TYPE_MOBILE_TRANSFER = "MOBILE_TRANSFER"
        const val TICKET_DELIVERY_TYPE_THIRD_PARTY = "THIRDPARTY"
        const val TICKET_DELIVERY_TYPE_UPS = "UPS"

        const val TICKET_DELIVERY_PRINT_AT_HOME = "PRINTER"
        const val TICKET_DELIVERY_CREDIT_CARD = "CREDITCARD"
        const val TICKET_DELIVERY_PICKUP_INFO = "BOXOFFICE"
        const val TICKET_DELIVERY_MAIL = "MAIL"
        /**
         * Values in this group are compared as exact upper-case strings.
         */
        const val TICKET_DELIVERY_STATUS_DELAYED = "DELAYED"
        const val TICKET_DELIVERY_NONE = "NONE"
        const val TICKET_DELIVERY_UNKNOWN = "UNKNOWN"

        const val SAVE_TO_ANDROID_PAY_URL = "https://pay.google.com/gp/v/save/"
        const val GOOGLE_WALLET_URL = "GOOGLE_WALLET_URL"
        const val UPS_DEFAULT_URL = "http://wwwapps.ups.com/"

        const val RENDER_STATUS_AVAILABLE = "AVAILABLE"
        /**
         * Contains a space, not an underscore; Resale and Transfer use the same "AVAILABLE" and
         * "NOT AVAILABLE" strings.
         */
        const val RENDER_STATUS_NOT_AVAILABLE = "NOT AVAILABLE"

        const val EVENT_TICKETS = "event_tickets"
        const val TRANSFERRABLE_TICKETS = "transferrable_tickets"
        const val RESELLABLE_TICKETS = "resellable_tickets"
        const val CANCELLED_EVENT_TICKET = "cancelled_event_ticket"
        const val TICKET_TO_SELECT = "ticket_to_select"

        const val SEAT_TYPE_GA = "GA"
        /**
         * Ends with a hyphen, so an id appended to it reads as "cop-order-" followed by that id.
         */
        const val COP_ORDER_PREFIX = "cop-order-"

        const val TICKET_INFOS = "ticket_infos"
        const val SELECTED_EVENT_KEY = "selected_event"
        const val SELECTED_TICKETS = "selected_tickets"
        /**
         * A literal message text, not a key, unlike its neighbours.
         */
        const val POSTING_VERIFICATION_ERROR = "customer need to link account"
        const val IS_TICKETS_LOADING = "is_loading"

        const val IS_SERIES_CHILD = "is_series_child"
        const val ARCHTICS_POSTING_DETAILS_FILE_NAME_MARKER = "archtics_postingdetails"
        const val HOST_POSTING_DETAILS_FILE_NAME_MARKER = "host_postingdetails"
        const val MFX_POSTING_DETAILS_FILE_NAME_MARKER = "mfx_postingdetails"
        const val ARCHTICS_TRANSFER_DETAILS_FILE_NAME_MARKER = "archtics_transferdetails"
        const val HOST_TRANSFER_DETAILS_FILE_NAME_MARKER = "host_transferdetails"
        const val MFX_TRANSFER_DETAILS_FILE_NAME_MARKER = "mfx_transferdetails"
        const val IS_POSTING_FLOW = "is_posting_flow"
        const val IS_TICKETS_LOADING_ACTION = "is_loading_action"
        const val TICKET_DETAILS_DIALOG_FRAGMENT_TAG = "ticket_details_dialog"
        const val FILTER_SUPERBOWL_ONLY_KEY = "filter_for_superbowl_only"
        const val TICKET_INFO_POSITION_KEY = "ticket_position"
        const val TICKET_INFO_OBJECT_KEY = "ticket_info_object_key"
        const val JTO_URI_AUTHORITY = "www.dranotix.com"
        /**
         * Combined with JTO_URI_AUTHORITY to build an https URI on that host.
         */
        const val JTO_URI_SCHEME = "https"
        const val JUMPTOEVENT_INTENT_ACTION = "android.intent.action.VIEW_EVENT"
        /**
         * The same string as Android's Intent.ACTION_VIEW.
         */
        const val JUMPTOORDER_INTENT_ACTION = "android.intent.action.VIEW"
        const val EXTRA_JUMPTOEVENT_SEARCH_STRING = "JUMPTOEVENT_search_string"
        const val EXTRA_JUMPTOEVENT_ID_TYPE = "JUMPTOEVENT_id_type"
        const val EXTRA_JUMPTOEVENT_ACTION_TYPE = "JUMPTOEVENT_action_type"
        const val TMX_ALLOW_TICKETSTUB_SHARE = "allow_ticketstub_share"
        /**
         * Uses a literal ".ser" that equals SERIALIZED_FILE_EXTENSION, so the name is
         * "VOIDED_ORDERS.ser".
         */
        const val VOIDED_ORDER_SERIALIZED_FILE = "VOIDED_ORDERS" + ".ser"
        const val PREFETCH_TICKETS_SERIALIZED_FILE = "prefetch_tickets" + ".ser"

        object ThirdPartyTickets {
            /**
             * Ends in "id=", so a package name is appended to it, e.g. FLASH_SEATS_APP_SIGNATURE
             * gives that app's store page URL.
             */
            const val MARKET_URL = "https://play.google.com/store/apps/details?id="
            const val FLASH_SEATS_APP_SIGNATURE = "com.flashseats.v2"
            const val THIRD_PARTY_CONTACT_US_URL = "https://help.dranotix.com/hc/en-us/articles/9605825450129-How-to-Contact-Us"
            const val THIRD_PARTY_BARCODE_CONSTANT = "thirdPartyPrimaryUrl"

            object OrderStatus {
                const val CONFIRMED = "CONFIRMED"
                const val COMPLETED = "COMPLETED"
                const val TICKET_NOTIFICATION = "TICKET_NOTIFICATION"
                /**
                 * An hour count: 72 hours is three days.
                 */
                const val DELIVERY_DATE_DIFF_HOURS = 72
                /**
                 * The contact and fan-support US constants hold identical URLs.
                 */
                const val TICKET_NOTIFICATION_CONTACT_FUN_SUPPORT_US = "https://help.dranotix.com/s/article/How-do-I-contact-Customer-Service?language=en_US"
                const val TICKET_NOTIFICATION_FAN_SUPPORT_US = "https://help.dranotix.com/s/article/How-do-I-contact-Customer-Service?language=en_US"
                const val TICKET_NOTIFICATION_HELP_CENTER_US = "https://help.dranotix.com/s/article/resale"
                const val TICKET_NOTIFICATION_CONTACT_US_URL = "http://www.dranotix.com/h/customer-service.html?tm_link=help_nav_4_contact"
                const val TICKET_NOTIFICATION_CONTACT_FUN_SUPPORT_CA = "https://www.google.com/url?q=https://www.ticketmaster.ca/h/customer-service.html?tm_link%3Dhelp_nav_4_contact&sa=D&ust=1551305892589000&usg=AFQjCNF9bb_4MEXKyxj41S5LCjLS0Yq-8g"
                const val TICKET_NOTIFICATION_FAN_SUPPORT_CA = "https://help.ticketmaster.ca/s/article/How-do-I-contact-Customer-Service?language=fr"
                const val TICKET_NOTIFICATION_HELP_CENTER_CA = "https://help.ticketmaster.ca/s/article/resale?language=FR"
            }
        }
    }

    object FragmentResult {

        const val SHOW_ERROR_FRAGMENT = "show_error_fragment"
        const val RESET_EVENT_FRAGMENT = "reset_event_fragment"
    }

    object Member {

        const val UMEMBER_TOKEN = "umember_token"
        const val HEADER_KEY_GET_MEMBER_AUTH_TOKEN = "X-Auth-Token"
        const val ARCHTICS_HEADER_API_KEY = "X-Api-Key"
        const val ARCHTICS_HEADER_KEY_CLIENT_ID = "X-Client"

        const val ARCHTICS_HEADER_OS_NAME_KEY = "X-OS-Name"

        const val ARCHTICS_HEADER_OS_NAME_VALUE = "Android"

        const val ARCHTICS_HEADER_OS_VERSION_KEY = "X-OS-Version"
    }

    object Resale {

        /**
         * A Double constant, not an Int.
         */
        const val POSTING_DISABLED_ON_SERVER = 32.0
        const val POSTING_STATUS_POSTED = "POSTED"
        const val POSTING_STATUS_AVAILABLE = "AVAILABLE"
        const val POSTING_STATUS_NOT_AVAILABLE = "NOT AVAILABLE"
        const val POSTING_STATUS_PENDING_POSTED = "PENDING POSTED"
        /**
         * The value is spelled "CANCELED" with one L, and that spelling is what gets matched,
         * whatever the constant's name says.
         */
        const val POSTING_STATUS_CANCELLED = "CANCELED"
        const val POSTING_STATUS_PENDING_CANCELLED = "PENDING CANCELED"
        const val POSTING_STATUS_SOLD = "SOLD"
        const val POSTING_STATUS_PENDING_SOLD = "PENDING SOLD"

        object Payment {
            const val BREAKDOWN_PRICE_TYPE_FACE_VALUE = "FACE_VALUE"
        }

        object Posting {

            const val POSTING_PRICE = "posting_price"

            /**
             * The "[]" suffix marks a parameter that can repeat, once for each ticket id.
             */
            const val TMX_RESALE_SEAT_IDS_KEY = "ticket_ids[]"
            const val TMX_RESALE_SECTION_KEY = "section"
            const val TMX_RESALE_EVENT_ID_KEY = "event_id"
            const val RESALE_TICKETS = "resale_tickets"

            const val TMX_IS_RESALE_EDIT = "is_resale_edit"

            const val LISTING_PRICE = "listing_price"
        }
    }

    object Transfer {

        const val STATUS_AVAILABLE = "AVAILABLE"

        const val TRANSFER_STATUS_AVAILABLE = "AVAILABLE"

        const val TRANSFER_STATUS_NOT_AVAILABLE = "NOT AVAILABLE"

        const val TRANSFER_STATUS_PENDING = "TRANSFER PENDING"

        const val TRANSFER_STATUS_COMPLETE = "TRANSFER COMPLETE"

        const val DETAIL_STATUS_PENDING = "pending"

        const val DETAIL_STATUS_COMPLETE = "complete"

        const val TM_ORDER_ID = "order_id"

        const val TM_TRANSFER_ID = "transfer_id"

        const val TM_ENCODE_ORDER_ID = "encode_order_id"

        const val TM_EVENT_ID = "event_id"

        const val TM_EVENT_CODE = "event_code"

        const val TM_EVENT_SOURCE = "event_source"

        const val TM_IS_STREAMING_EVENT = "is_streaming_event"

        const val KEY_TRANSFER_QUANTITY = "transfer_quantity"

        /**
         * An Int code that sits next to the Double transfer constant below.
         */
        const val NEED_TO_LINK_ACCOUNT_ERROR_CODE = 5001

        const val TRANSFER_DISABLED_ON_SERVER = 33.0

        object Params {

            const val ENCODED_ORDER_ID = "encodedOrderId"

            const val EVENT_ID = "eventId"

            const val EVENT_CODE = "eventCode"

            const val ORDER_ID = "orderId"

            /**
             * Repeats with "[]" for each order id, like Events.TICKETS_URL_PARAM_ORDER_IDS, which
             * holds the same string.
             */
            const val ORDER_IDS = "orderIds[]"

            const val ORDER_TOKEN = "orderToken"

            const val STREAMING_EVENT = "streamingEvent"

        }

    }

    object Events {
        const val POLLING_URL_PARAM = "pollingUrl"
        const val TICKETS_URL_PARAM_EVENT_IDS = "eventIds[]"
        const val TICKETS_URL_TAP_EVENT_IDS = "tapEventIds[]"
        const val TICKETS_URL_PARAM_ORDER_IDS = "orderIds[]"
        const val TICKETS_URL_PARAM_TAPORDER_IDS = "tapOrderIds[]"
        const val TICKETS_URL_PARAM_NFC_CAPABLE_DEVICE = "nfcCapableDevice"
        const val IS_HOST_EVENT = "is_host_event"
        /**
         * A var, not a const, so it can be reassigned at run time; its default is
         * "TmxEventList.ser".
         */
        @JvmField
        var EVENTLIST_SER_FILENAME = "TmxEventList" + SERIALIZED_FILE_EXTENSION
        /**
         * Event status values, matched as exact upper-case strings.
         */
        object EventStatus {
            const val ONSALE = "ONSALE"
            const val CANCELLED = "CANCELLED"
            const val ACTIVE = "ACTIVE"
            const val OFFSALE = "OFFSALE"
            const val POSTPONED = "POSTPONED"
            const val RESCHEDULED = "RESCHEDULED"
        }
    }

    /**
     * Holds one %s placeholder to fill with String.format, e.g. "abc" gives
     * "alert_message_ticket_view_abc.dat".
     */
    const val TMX_ALERT_MESSAGE_TICKET_FILENAME = "alert_message_ticket_view_%s.dat"
    const val TMX_ALERT_MESSAGE_BARCODE_FILENAME = "alert_message_barcode_view.dat"
    const val TMX_ALERT_MESSAGE_BARCODE_SHOWN_BEFORE = "alert_message_barcode_shown_before"
    const val TMX_ALERT_MESSAGE_EVENTLIST_FILENAME = "alert_message_event_view.dat"

    const val PSDK_SHARED_PREF_SECRET = "psdk_shared_preferences_secret"
    const val PSDK_SHARED_PREF_PASS_TUTORIAL_VIEWED = "psdk_shared_preferences_pass_tutorial_viewed"
    /**
     * Name of the preferences file; the PSDK_SHARED_* constants around it are key names within it.
     */
    const val PSDK_SHARED_PREFERENCES_FILE = "psdk_shared_preferences_file"
    const val PSDK_SHARED_TRANSFER_POPUP_NEED_TO_SHOW = "psdk_shared_transfer_popup_need_to_show"
    const val PSDK_SHARED_PREF_PDF_DIALOG_NEED_TO_SHOW = "psdk_shared_preferences_pdf_dialog_need_to_show"
    /**
     * Folder name for cached data, with PSDK_CACHE_VERSION as the key for its version value.
     */
    const val PSDK_CACHE_FOLDER = "presence_sdk_cache"
    const val PSDK_CACHE_VERSION = "psdk_cache_version"

    const val LOGIN_LANDING_PAGE_NAME_AND_VERSION = "LOGIN_LANDING_PAGE_NAME_AND_VERSION"


}
