/*
 * Terms of use dialog: what the presenter asks of the dialog and what the dialog asks of the
 * presenter.
 */
package com.dranotix.tickets.entrance

interface TermsOfUseContract {

    interface View {
        fun setLoading(isLoading: Boolean)
        fun showTermsText(text: String)
        fun onTermsAccepted()
        fun onTermsRejected()
        fun dismissView()
    }

    interface Presenter {
        fun start()
        fun acceptTerms()
        fun declineTerms()
    }
}
