/*
 * Drives the terms-of-use screen: start shows a loading state and then the text, and the view's
 * buttons end in acceptTerms or declineTerms. In Archtics-only setups, terms the model already
 * holds are shown without a network call. Otherwise the model loads them, and the response is kept
 * so its version can be sent on acceptance. Any load or accept failure counts as a rejection and
 * dismisses the view.
 */
package com.dranotix.tickets.entrance

import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.login.ConfigManager
import androidx.core.util.Consumer

class TermsOfUsePresenter(private val mModel: TermsOfUseModel,
                          private val mConfigManager: ConfigManager) :
        BasePresenter<TermsOfUseContract.View>(), TermsOfUseContract.Presenter {

    /**
     * Set only on the network load path; it stays null when stored Archtics text was shown.
     */
    private var textResponse: TermsOfUseModel.TermsOfUseTextResponse? = null

    private val isArchticsOnly: Boolean
        get() = mConfigManager.isArchticsOnly()

    override fun start() {
        view?.setLoading(true)
        if (isArchticsOnly && !mModel.getTermsOfUse().isNullOrEmpty()) {
            onTextLoaded(mModel.getTermsOfUse())
        } else {
            mModel.loadTermsOfUse(Consumer { termsOfUse ->
                if (termsOfUse.error != null) {
                    onError()
                } else {
                    onTextLoaded(termsOfUse)
                }
            })
        }
    }

    override fun acceptTerms() {
        // Example: Archtics-only with a stored version "3" sends "3". Otherwise the loaded
        // response's version is sent, or an empty string if nothing was loaded or it had no
        // version.
        val version = if (isArchticsOnly && mModel.getTermsOfUseVersion().isNotEmpty()) {
            mModel.getTermsOfUseVersion()
        } else {
            textResponse?.version ?: ""
        }
        mModel.acceptTermsOfUse(version, Consumer {error ->
            if (error != null) {
                onError()
            } else {
                onTermsAcceptedSuccessfully()
            }
        })
    }

    override fun declineTerms() {
        onTermsDeclined()
    }

    private fun onTextLoaded(termsOfUseText: String) {
        view?.let { view ->
            view.setLoading(false)
            view.showTermsText(termsOfUseText)
        }
    }

    private fun onTextLoaded(termsOfUseTextResponse: TermsOfUseModel.TermsOfUseTextResponse) {
        textResponse = termsOfUseTextResponse
        view?.let { view ->
            view.setLoading(false)
            view.showTermsText(termsOfUseTextResponse.text)
        }
    }

    private fun onTermsAcceptedSuccessfully() {
        view?.let { view ->
            view.onTermsAccepted()
            view.dismissView()
        }
    }

    private fun onTermsDeclined() {
        view?.let { view ->
            view.onTermsRejected()
            view.dismissView()
        }
    }

    private fun onError() {
        view?.let { view ->
            view.setLoading(false)
            view.onTermsRejected()
            view.dismissView()
        }
    }
}
