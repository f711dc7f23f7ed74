/*
 * Fetches the terms-of-use text from a fixed endpoint, turns the raw API reply into a
 * TermsOfUseTextResponse, and sends an acceptance through the same TermsOfUseApi. Every load
 * outcome reaches the caller's consumer as one response object: either parsed content or an
 * instance whose error field is set. Locally held terms and their version come from
 * UserInfoManager instead of the network.
 */
package com.dranotix.tickets.entrance

import androidx.annotation.VisibleForTesting
import androidx.core.util.Consumer
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager

class TermsOfUseModel(private val mApi: TermsOfUseApi,
                               private val mUserInfoManager: UserInfoManager) {

     /**
      * Gson fills version and text from the JSON keys; every failure path below builds an instance
      * through createTermsOfUseErrorResponse, which sets error and leaves text empty.
      */
     data class TermsOfUseTextResponse(@SerializedName("version")
                                             val version: String? = null,
                                      @SerializedName("text")
                                             var text: String = "",
                                             var error: String? = null)

    companion object {
        private const val TERMS_OF_USE_PATH = "/member/account/termsOfUse.json"
    }

    @VisibleForTesting
    fun getTermsOfUseUrl(): String {
        // Built by plain concatenation, so the constants must supply any slashes between their
        // parts; the path already begins with one.
        return TmxGlobalConstants.TMX_BASE_URL +
                TmxGlobalConstants.TMX_URL_CONFIG + TERMS_OF_USE_PATH
    }

    fun loadTermsOfUse(consumer: Consumer<TermsOfUseTextResponse>?) {
        // Three failures are told apart by message: an API error is forwarded as is, an empty or
        // null body becomes "Empty response", and JSON that Gson cannot parse becomes "Malformed
        // response".
        val provisionalConsumer: Consumer<TermsOfUseApi.Response> = Consumer { response ->
            if (response.getError().isNullOrEmpty()) {
                // Valid Response
                if (!isEmpty(response.getResponse())) {
                    val gson = GsonBuilder().create()
                    var termsOfUseText: TermsOfUseTextResponse? = null
                    // Parse exceptions are dropped here; termsOfUseText then stays null and the
                    // fallback on the next line reports the malformed body.
                    try {
                        termsOfUseText = gson.fromJson(response.getResponse(), TermsOfUseTextResponse::class.java)
                    } catch (ignored: Exception) { }
                    consumer?.accept(termsOfUseText ?: createTermsOfUseErrorResponse("Malformed response") )
                } else {
                    consumer?.accept(createTermsOfUseErrorResponse("Empty response"))
                }
            } else {
                consumer?.accept(createTermsOfUseErrorResponse(response.getError()))
            }
        }
        mApi.loadTermsOfUse(getTermsOfUseUrl(), provisionalConsumer)
    }

    fun getTermsOfUse(): String {
        return mUserInfoManager.termsOfUse
    }

    fun getTermsOfUseVersion(): String {
        return mUserInfoManager.termsOfUseVersion
    }

    fun acceptTermsOfUse(version: String?, consumer: Consumer<String?>?) {
        val provisionalConsumer: Consumer<TermsOfUseApi.Response> = Consumer { response ->
            consumer?.accept(response.getError())
        }
        mApi.acceptTermsOfUse(version, provisionalConsumer)
    }

    private fun createTermsOfUseErrorResponse(error: String?): TermsOfUseTextResponse {
        return TermsOfUseTextResponse().apply { this.error = error }
    }

    private fun isEmpty(str: CharSequence?): Boolean { return str == null || str.isEmpty() }
}
