/*
 * Holds the Google binding flow's state: completeGoogleBinding sends the host token and a Google
 * token through the repository and posts the reply to response. The getAndroidWalletUrl pair finds
 * a stored ticket by id and turns its wallet JWT into a save link. Factory hands an existing
 * instance to ViewModelProvider.
 */
package com.dranotix.tickets.safetix

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.event_tickets.EventTicketsListView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils

import kotlinx.coroutines.launch

internal class GoogleBindingModel(
    private val googleBindingRepository: GoogleBindingRepository,
) : ViewModel() {

    private val _response = MutableLiveData<String?>()
    val response: LiveData<String?>
        get() = _response


    /**
     * Runs in viewModelScope, so it is cancelled when the model is cleared; nothing is posted if
     * authentication or the HOST token is missing.
     */
    fun completeGoogleBinding(googleToken: String) {
        viewModelScope.launch {
            val tmAuthentication = TicketsSDKSingleton.getTMAuthentication() ?: return@launch
            val tmToken = tmAuthentication.getToken(AuthSource.HOST)
            if (tmToken != null) {
                // viewModelScope runs on the main dispatcher, so value can be set directly.
                _response.value = googleBindingRepository.startGoogleBinding(
                    GoogleBindingData(
                        tmToken,
                        googleToken,
                    )
                )
            }
        }
    }

    /**
     * Reads the serialized ticket list from the barcode view file and returns null when the list
     * can't be read or no ticket matches.
     */
    fun getAndroidWalletUrl(context: Context, ticketId: String): String? {
        var URI: String? = null

        val fileName: String = "presence_sdk_tickets_for_barcode_view.ser"
        if (fileName.isEmpty()) {
            Log.e(EventTicketsListView.TAG, "Error retrieving file name where event tickets are stored.")
        } else {
            val ticketsList: List<TmxEventTicketsResponseBody.EventTicket>? =
                PresenceSdkFileUtils.retrieveTicketList(context, fileName)
            if (ticketsList != null) {
                // Ids are compared ignoring case and the first match wins.
                val currentRelevantTicket = ticketsList.firstOrNull { ticketId.equals(it.mTicketId, ignoreCase = true) }
                URI = currentRelevantTicket
                    ?.takeIf { !it.mDelivery?.getAndroidWalletJwt().isNullOrEmpty() }
                    ?.let { getAndroidWalletUrl(it) }
            }
        }

        return URI
    }

    fun getAndroidWalletUrl(ticket: TmxEventTicketsResponseBody.EventTicket): String {
        val androidWalletJWT =
            if (ticket.mDelivery != null && !ticket.mDelivery!!.getAndroidWalletJwt()
                    .isNullOrEmpty()
            ) {
                ticket.mDelivery!!.getAndroidWalletJwt()
            } else {
                null
            }
        return "https://pay.google.com/gp/v/save/$androidWalletJWT"
    }



    /**
     * Returns the instance it was given whatever class is requested, so every owner using this
     * factory shares one model.
     */
    class Factory(
        private val viewModel: GoogleBindingModel,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModel as T
        }
    }
}
