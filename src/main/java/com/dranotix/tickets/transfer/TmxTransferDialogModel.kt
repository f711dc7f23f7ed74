/*
 * Holds the state of a ticket transfer dialog: the selected tickets, the recipient details the
 * user types in, and the result of the transfer request. initiateTransfer builds a JSON body with
 * createTransferPostBody, picks the URL by whether MFA is on for the tickets' source, attaches a
 * DVT, sets backend flags and queues the request. The caller then passes the outcome to
 * handleTransferResponse or handleTransferErrorResponse. createTransferPostBody also fills
 * transferringTickets and recipient, which the response handlers and the transfer-details methods
 * read later, so it must run first. Set the contact fields before initiating, because the body
 * copies their values at that point.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.TransferRecipientType.RECIPIENT_TYPE_EMAIL
import com.dranotix.tickets.transfer.TransferRecipientType.RECIPIENT_TYPE_SMS
import com.dranotix.tickets.util.PhoneNumberHelper
import com.dranotix.tickets.util.TransferUrlUtils
import java.util.Locale
import java.util.regex.Pattern

/**
 * Factories defaults to the ConfigManager and TokenManager singletons for the context. Callers can
 * pass other providers instead.
 */
class TmxTransferDialogModel(
    val context: Context,
    val emailPattern: Pattern,
    val requestQueue: TmxNetworkRequestQueue,
    val eventTickets: List<EventTicket>?,
    val transferDetailsRepo: TmxTransferDetailsRepo,
    private val userInfoManager: UserInfoManager,
    val factories: Factories = Factories(
        configManagerFactory = { ConfigManager.getInstance(context) },
        tokenManagerFactory = { TokenManager.getInstance(context) }
    )
) {

    companion object {
        /**
         * handleTransferErrorResponse compares the status code with this. A match whose error text
         * contains "Unauthorized" triggers a token refresh.
         */
        const val UNAUTHORIZED_ERROR_CODE = 401
        const val FORBIDDEN_ERROR_CODE = 403
        /**
         * Used in the post body whenever contactEmail is null or empty. This happens for SMS
         * recipients, because setEmailOrPhone blanks the email for them.
         */
        const val DEFAULT_EMAIL = "noreply@mail.example"
    }

    data class Factories(
        val configManagerFactory: () -> ConfigManager,
        val tokenManagerFactory: () -> TokenManager
    )

    // Lazy, so the factory runs only on first use and then the same instance is reused.
    private val configManager by lazy { factories.configManagerFactory() }
    private val tokenManager by lazy { factories.tokenManagerFactory() }

    // Base public vars
    var selectedGroupKey: String? = null
    var selectedTickets: List<EventTicket>? = null

    // Taken from the first selected ticket, and null when nothing is selected. Both
    // initiateTransfer and the 403 handling use it for the MFA check.
    val source: EventSource?
        get() = selectedTickets?.firstOrNull()?.source

    // The selected tickets that share the first ticket's order id, or its event id for Archtics.
    // createTransferPostBody sets this; error handling and clearTransferringTickets clear it.
    var transferringTickets: List<EventTicket>? = null
    var transferRecipientType: TransferRecipientType? = null
    var transferInitiateResponseBody: TmxInitiateTransferResponseBody? = null
    // The caller sets this. It is read only to choose which backend token to refresh after an
    // unauthorized error.
    var isArchticsRequest = false

    // Member fields that are collected from the user
    var contactFirstName: String? = null
        private set
    var contactLastName: String? = null
        private set
    var contactEmail: String? = null
        private set
    var contactPhone: String? = null
        private set
    var note: String? = null
    // Built by createTransferPostBody and copied into the parsed response by
    // handleTransferResponse.
    private var recipient: InitiateTransferPostBody.TransferRecipient? = null

    // Each of these token getters reads the TokenManager on every access. An empty string turns
    // off that backend's request flag in initiateTransfer.
    val mfxToken: String
        get() = tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX)

    val hostAccessToken: String
        get() = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)

    val archticsAccessToken: String
        get() = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)

    /**
     * Store the recipient as an email address if it matches the email pattern, otherwise as a phone number
     */
    fun setEmailOrPhone(emailOrPhone: String) {
        // The whole input must match the pattern; a partial match counts as a phone number. The
        // email branch leaves contactPhone alone, but createTransferPostBody nulls the phone for
        // any type other than SMS.
        if (emailPattern.matcher(emailOrPhone).matches()) {
            transferRecipientType = RECIPIENT_TYPE_EMAIL
            contactEmail = emailOrPhone
        } else {
            transferRecipientType = RECIPIENT_TYPE_SMS
            contactEmail = ""
            contactPhone = emailOrPhone
        }
    }

    /**
     * Name of the recipient, trimmed of surrounding whitespace
     */
    fun setContactName(firstName: String?, lastName: String?) {
        // The predicate trims every character up to and including a space, so control characters
        // go too; "  Ann\t" becomes "Ann". A null name becomes "".
        contactFirstName = firstName?.trim { it <= ' ' } ?: ""
        contactLastName = lastName?.trim { it <= ' ' } ?: ""
    }

    suspend fun getDVT(): String? {
        // Reads the member id from the UserInfoManager singleton, not the injected
        // userInfoManager. A missing id is passed as "".
        val memberId = UserInfoManager.getInstance(context).memberId ?: ""
        return MFATokenVerifier().getDVT(memberId)
    }

    /**
     * Given the current state of the dialog, attempt to initiate a transfer
     */
    suspend fun initiateTransfer(
        tmxNetworkRequestListener: TmxNetworkRequestListener,
        tmxNetworkRequestFactory: (String, String?, TmxNetworkRequestListener, Context, Boolean, String?) -> TmxNetworkRequest = this::getNewInitiateTransferNetworkRequest
    ): String? {
        // Copied to a local so the nullable var can be smart-cast. With no selection, nothing is
        // queued and null is returned.
        val selectedTickets = selectedTickets
        if (selectedTickets.isNullOrEmpty())
            return null

        // We just need one ticket to get the url and config
        val ticket = selectedTickets.first()
        val transferBody = createTransferPostBody(selectedTickets)
        val isMFAEnabled = configManager.isMfaEnabledForSource(source)
        val url = if (isMFAEnabled) {
            TransferUrlUtils.getTransferUrlForMfa(ticket)
        } else {
            TransferUrlUtils.getTransferUrl(ticket)
        }

        // getDVT suspends here, and it is fetched whether or not MFA is enabled.
        val networkRequest = tmxNetworkRequestFactory(
            url,
            transferBody,
            tmxNetworkRequestListener,
            context,
            isMFAEnabled,
            getDVT()
        )

        // Make sure to set the right flags to work with the appropriate backend
        when (ticket.source) {
            // HOST turns Archtics off explicitly. ARCHTICS only sets its own flag, and MICROFLEX
            // sets the host and Microflex flags. Other sources set no flags.
            EventSource.HOST -> {
                networkRequest.enableHostRequest(hostAccessToken.isNotEmpty())
                networkRequest.enableArchticsRequest(false)
            }

            EventSource.ARCHTICS -> {
                networkRequest.enableArchticsRequest(archticsAccessToken.isNotEmpty())
            }

            EventSource.MICROFLEX -> {
                networkRequest.enableHostRequest(hostAccessToken.isNotEmpty())
                networkRequest.enableMfxRequest(mfxToken.isNotEmpty())
            }

            else -> {}
        }

        networkRequest.tag = RequestTag.START_TRANSFER
        requestQueue.addNewRequest(networkRequest)
        // Returns the exact JSON that was queued, so the caller can reuse it.
        return transferBody
    }

    // The default request factory for initiateTransfer. It also hands the injected userInfoManager
    // to the request.
    fun getNewInitiateTransferNetworkRequest(
        url: String,
        transferBody: String?,
        tmxNetworkRequestListener: TmxNetworkRequestListener,
        context: Context,
        isMFAEnabled: Boolean,
        dvt: String?
    ): TmxNetworkRequest {
        return InitiateTransferNetworkRequest(
            url,
            transferBody,
            tmxNetworkRequestListener,
            context,
            isMFAEnabled,
            dvt,
            userInfoManager
        )
    }

    /**
     * Create the JSON body to initiate a transfer
     */
    fun createTransferPostBody(tickets: List<EventTicket>): String? {
        // Stays null for an empty list, so no body is produced.
        var bodyStr: String? = null
        if (tickets.isNotEmpty()) {
            val ticket = tickets.first()
            var orderToken: String? = null
            var encodedOrderId: String? = null

            // Only HOST tickets send an order token and an encoded order id.
            if (ticket.source == EventSource.HOST) {
                orderToken = ticket.orderToken
                encodedOrderId = ticket.mEncodedOrderId
            }

            // The group key is the order id for HOST and SPORTXR, the event id for Microflex and
            // Archtics, and null for third-party sources.
            val eventOrOrderId:String? =
                when(ticket.source) {
                    EventSource.HOST,
                    EventSource.SPORTXR -> ticket.mOrderId
                    EventSource.MICROFLEX,
                    EventSource.ARCHTICS -> ticket.mEventId
                    EventSource.THIRD_PARTY,
                    EventSource.THIRD_PARTY_AGENT,
                    EventSource.THIRD_PARTY_PRIMARY,
                    null -> null
                }

            // Only HOST sends seat transfer ids. They are limited to tickets whose order id equals
            // the first ticket's, ignoring case, and tickets without one are skipped.
            val seatTransferIds:List<String>? = when(ticket.source) {
                EventSource.HOST ->  tickets.filter { it.mOrderId.equals(eventOrOrderId, true) }.mapNotNull {
                    it.mSeatTransferId
                }
                else -> null
            }

            // Archtics ids are limited to the first ticket's event. For every other source, ticket
            // ids come from all passed tickets with no grouping filter.
            val ticketIds:List<String> = when(ticket.source) {
                EventSource.ARCHTICS ->  tickets.filter { it.mEventId.equals(eventOrOrderId, true) }.mapNotNull {
                    it.mTicketId
                }
                else ->  tickets.mapNotNull {
                    it.mTicketId
                }
            }

            // Keep only the tickets that belong to the same event or order as the first one
            transferringTickets = when(ticket.source){
                // With a null key, Kotlin's nullable equals keeps only tickets whose id is also
                // null. This is the case for third-party sources when filtering on order id.
                EventSource.ARCHTICS -> {tickets.filter { it.mEventId.equals(eventOrOrderId, true)}}
                else -> {tickets.filter { it.mOrderId.equals(eventOrOrderId, true)}}
            }

            // SMS numbers need to be formatted a certain way
            if (transferRecipientType == RECIPIENT_TYPE_SMS) {
                // This overwrites the stored contactPhone with the formatted value, so a second
                // build formats the already formatted number again.
                contactPhone =
                    contactPhone?.let { PhoneNumberHelper.validateAndFormatPhoneNumber(it) }
            } else {
                contactPhone = null
            }

            // Set the email to the contact email and if that's null or empty set it to the default
            val transferContactEmail = contactEmail
            // A null or empty contact email falls back to DEFAULT_EMAIL.
            val email = if (transferContactEmail == null || transferContactEmail.isEmpty()) {
                DEFAULT_EMAIL
            } else {
                transferContactEmail
            }
            // Kept on the model so handleTransferResponse can attach it to the parsed response.
            recipient = InitiateTransferPostBody.TransferRecipient(
                contactFirstName,
                contactLastName,
                email,
                contactPhone
            )

            // Build the post body object counterpart and then write it to a string
            val postBody = InitiateTransferPostBody(
                eventId = ticket.mEventId,
                orderToken = orderToken,
                encodedOrderId = encodedOrderId,
                seatTransferIds = seatTransferIds,
                ticketIds = ticketIds,
                forceV2 = if (ticket.source == EventSource.ARCHTICS) true else null,
                message = note,
                transferRecipient = recipient!!
            )
            val gson = GsonBuilder().disableHtmlEscaping().create()
            bodyStr = gson.toJson(postBody)
        }
        return bodyStr
    }

    // Uses the event id of the first transferring ticket. It does nothing if the body was never
    // built, the list is empty, or the event id is null.
    fun getTransferDetailsArchtics(tmxNetworkRequestListener: TmxNetworkRequestListener) {
        transferringTickets?.firstOrNull()?.mEventId?.let { eventId ->
            transferDetailsRepo.getTransferDetailsArchtics(
                eventId,
                tmxNetworkRequestListener
            )
        }
    }

    fun handleTransferErrorResponse(statusCode: Int, error: String?): TmxTransferError {
        // Every error clears transferringTickets, whatever the status code.
        transferringTickets = null
        return when (statusCode) {
            UNAUTHORIZED_ERROR_CODE -> {
                if (error != null && error.contains("Unauthorized")){
                    // The refresh goes through the TokenManager singleton, not the
                    // factory-provided one, and isArchticsRequest chooses the backend. The
                    // "Unauthorized" check is case-sensitive. The result is GENERIC either way.
                    TokenManager.getInstance(context).refreshAccessToken(
                        if (isArchticsRequest) {
                            TMLoginApi.BackendName.ARCHTICS
                        } else {
                            TMLoginApi.BackendName.HOST
                        }
                    )
                }
                TmxTransferError.GENERIC
            }
            FORBIDDEN_ERROR_CODE -> {
                // A 403 means INVALID_DVT only when MFA is enabled for the current source;
                // otherwise it is GENERIC.
                if (configManager.isMfaEnabledForSource(source)) {
                    TmxTransferError.INVALID_DVT
                } else {
                    TmxTransferError.GENERIC
                }
            }
            else -> {
                TmxTransferError.GENERIC
            }
        }
    }

    // Gson returns null for a null or empty response, so the !! throws then. The locally held
    // recipient, note and recipient type replace those fields in the parsed body.
    fun handleTransferResponse(response: String?) {
        transferInitiateResponseBody =
            Gson().fromJson(response, TmxInitiateTransferResponseBody::class.java)!!
                .copy(
                    recipient = recipient,
                    note = note,
                    transferRecipientType = transferRecipientType
                )
    }

    fun processTransferDetailsResponse(response: String) {
        // Only a JsonSyntaxException is caught. In that case no ticket gets a transfer id.
        try {
            // An anonymous TypeToken subclass captures the generic list type for Gson.
            val transferDetailsType = object : TypeToken<List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>() {}.type
            val transfers: List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> =
                Gson().fromJson(response, transferDetailsType)
            // Create list of all tickets retrieved where they are not null so we can work with it
            transferringTickets?.let {
                // The tickets from all transfers are joined into one list. Transfers whose tickets
                // are null are skipped.
                val tickets: List<TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket> = transfers
                    .mapNotNull { transfer -> transfer.tickets }
                    .flatten()
                // There is one id per transfer. zip pairs these ids with the flattened tickets by
                // index and stops at the shorter list.
                val transferIdList: List<String?> = transfers.map { it.transferId }

                for ((ticket, tId) in tickets.zip(transferIdList)) {
                    val seat = ticket.seatLabel
                    val section = ticket.sectionLabel
                    val row = ticket.rowLabel
                    // Tickets are matched by their seat-section-row combination
                    for (eventTicket in it) {
                        // Builds a "seat-section-row" key for each event ticket. A null label
                        // formats as "null", so two null labels still match.
                        val ticketSeat: String = String.format(Locale.getDefault(),
                            "%s-%s-%s",
                            eventTicket.mSeatLabel,
                            eventTicket.mSectionLabel,
                            eventTicket.mRowLabel)
                        val compareSeat = String.format(
                            Locale.getDefault(),
                            "%s-%s-%s",
                            seat,
                            section,
                            row
                        )
                        // Every event ticket whose key matches gets the id, ignoring case. A later
                        // matching pair overwrites an earlier one.
                        if (ticketSeat.equals(
                                compareSeat,
                                ignoreCase = true
                            )
                        ) {
                            // This changes the EventTicket objects themselves, which are the same
                            // instances held in selectedTickets.
                            eventTicket.mTransferId = tId
                        }
                    }
                }
            }
        } catch (syntaxException: JsonSyntaxException) {
            // Malformed transfer details responses are ignored
        }
    }

    fun isRecipientEqualSender(): Boolean {
        // The sender's email comes from the stored HOST member info, and "" is used when it is
        // missing. If contactEmail is also "" (an SMS recipient), the result is true.
        val memberInfo = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
        val currentEmail = memberInfo?.email ?: ""
        return currentEmail.equals(contactEmail, ignoreCase = true)
    }

    fun clearTransferringTickets() {
        transferringTickets = null
    }

    /**
     * Reset the transfer details to the default
     */
    fun resetContactDetails() {
        // Sets the fields to "" rather than null. The note, recipient type and built recipient are
        // not changed.
        contactFirstName = ""
        contactLastName = ""
        contactEmail = ""
        contactPhone = ""
    }
}
