/*
 * Shows the terms of use in a dialog the user cannot dismiss without choosing, and routes that
 * choice to a presenter and an optional host listener. The presenter is built lazily on first use.
 * In onViewCreated it receives this fragment as its view and is started. From then on it drives
 * the view through setLoading, showTermsText, dismissView and the accept and reject callbacks.
 * Both buttons also notify the listener and dismiss the dialog themselves.
 */
package com.dranotix.tickets.entrance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.dranotix.tickets.databinding.TicketsFragmentTermsAndConditionsBinding
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue

class TermsOfUseDialogFragment : DialogFragment(), TermsOfUseContract.View {

    interface TermsOfUseListener {
        fun onTermsAccepted()
        fun onTermsRejected()
    }

    companion object {
        fun newInstance(): TermsOfUseDialogFragment = TermsOfUseDialogFragment()

        const val ENCODING = "UTF-8"
        const val MIME_TYPE = "text/html"

        /**
         * Shared across all instances: it is set when the user taps agree and stays true until
         * clearJustAcceptedFlag is called.
         */
        var justAccepted = false

        fun clearJustAcceptedFlag() {
            justAccepted = false
        }
    }

    private lateinit var binding: TicketsFragmentTermsAndConditionsBinding
    private var mListener: TermsOfUseListener? = null

    /**
     * Lazy, so requireActivity and requireContext run only once the fragment is attached; the !!
     * throws if ConfigManager returns no instance.
     */
    val mPresenter: TermsOfUsePresenter by lazy {
        TermsOfUsePresenter(
            TermsOfUseModel(
                TermsOfUseApi(
                    requireActivity(),
                    TmxNetworkRequestQueue.getInstance(requireActivity())
                ), UserInfoManager.getInstance(requireContext())
            ),
            ConfigManager.getInstance(requireContext())!!
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TicketsFragmentTermsAndConditionsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ticketsAgreeBtn.setOnClickListener {
            // The flag is set and the dialog closes at once, without waiting for the accept
            // request to finish.
            justAccepted = true
            mPresenter.acceptTerms()
            mListener?.onTermsAccepted()
            dismiss()
        }
        binding.ticketsDisagreeBtn.setOnClickListener {
            mPresenter.declineTerms()
            mListener?.onTermsRejected()
            dismiss()
        }
        // setView comes before start so that the presenter already has its view when it begins.
        mPresenter.setView(this)
        mPresenter.start()

        // Together with setCanceledOnTouchOutside in onStart, this stops back presses and outside
        // taps from closing the dialog, leaving only the buttons or the presenter to end it.
        isCancelable = false
    }

    /**
     * While loading, the progress bar replaces the web view and both buttons are disabled, so no
     * choice can be made before the text appears.
     */
    override fun setLoading(isLoading: Boolean) {
        binding.ticketsTermsProgressBar.visibility =
            if (isLoading) View.VISIBLE else View.GONE
        binding.ticketsTermsTextWV.visibility =
            if (!isLoading) View.VISIBLE else View.GONE
        binding.ticketsAgreeBtn.isEnabled =
            !isLoading
        binding.ticketsDisagreeBtn.isEnabled =
            !isLoading
    }

    override fun showTermsText(text: String) {
        // The text is rendered as HTML and decoded as UTF-8.
        binding.ticketsTermsTextWV.loadDataWithBaseURL("", text, MIME_TYPE, ENCODING, "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener keeps later presenter callbacks from reaching the host after the
        // view is gone.
        mListener = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onTermsAccepted() {
        mListener?.onTermsAccepted()
    }

    override fun onTermsRejected() {
        mListener?.onTermsRejected()
    }

    override fun dismissView() {
        dismiss()
    }

    fun setListener(listener: TermsOfUseListener?) {
        mListener = listener
    }
}
