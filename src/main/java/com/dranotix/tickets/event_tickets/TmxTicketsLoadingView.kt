/*
 * Shows a placeholder ticket layout while tickets load, and seven placeholder shapes pulse with
 * one repeating alpha animation. The binding exists only from onCreateView until onDestroyView.
 * The view properties read it on every access and keep no view references.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentLoadingTicketsBinding

class TmxTicketsLoadingView : Fragment() {

    private var _binding: TicketsFragmentLoadingTicketsBinding? = null
    /**
     * The !! throws when _binding is null, so this may only be read while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * These properties are read in onCreateView after _binding has been assigned, and each
     * one returns the view of the current binding.
     */
    private val topLeftGroup: RelativeLayout get() = binding.ticketsRlLeftGroup
    private val topCenterGroup: RelativeLayout get() = binding.ticketsRlCenterGroup
    private val topRightGroup: RelativeLayout get() = binding.ticketsRlRightGroup
    private val middleTitleBar: View get() = binding.ticketsViewTitleBar
    private val middleDescBar: View get() = binding.ticketsViewDescriptionBar
    private val captionBar: View get() = binding.ticketsViewCaptionBar
    private val barcodeBar: View get() = binding.ticketsViewBarcode

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must run before the first startAnimation call, because each view property reaches
        // its view through binding.
        _binding = TicketsFragmentLoadingTicketsBinding.inflate(inflater, container, false)

        // One Animation instance is shared by all the views, so they pulse in step.
        val animation = AnimationUtils.loadAnimation(context, R.anim.tickets_alpha_repeat)
        topLeftGroup.startAnimation(animation)
        topCenterGroup.startAnimation(animation)
        topRightGroup.startAnimation(animation)
        middleTitleBar.startAnimation(animation)
        middleDescBar.startAnimation(animation)
        captionBar.startAnimation(animation)
        barcodeBar.startAnimation(animation)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These clearAnimation calls use the current binding's views and run before the binding is
        // released.
        topLeftGroup.clearAnimation()
        topCenterGroup.clearAnimation()
        topRightGroup.clearAnimation()
        middleTitleBar.clearAnimation()
        middleDescBar.clearAnimation()
        captionBar.clearAnimation()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // stays alive.
        _binding = null
    }

    companion object {
        /**
         * JvmStatic lets Java callers use TmxTicketsLoadingView.newInstance() directly.
         */
        @JvmStatic
        fun newInstance() = TmxTicketsLoadingView()
    }
}
