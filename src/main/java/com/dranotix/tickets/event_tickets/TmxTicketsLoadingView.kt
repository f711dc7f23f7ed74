/*
 * Shows a placeholder ticket layout while tickets load, and seven placeholder shapes pulse with
 * one repeating alpha animation. The binding exists only from onCreateView until onDestroyView.
 * The lazy view properties read it on first access and then keep those view references.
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
     * The lazy properties are first read in onCreateView after _binding has been assigned, and
     * each one then caches its view.
     */
    private val topLeftGroup: RelativeLayout by lazy { binding.ticketsRlLeftGroup }
    private val topCenterGroup: RelativeLayout by lazy { binding.ticketsRlCenterGroup }
    private val topRightGroup: RelativeLayout by lazy { binding.ticketsRlRightGroup }
    private val middleTitleBar: View by lazy { binding.ticketsViewTitleBar }
    private val middleDescBar: View by lazy { binding.ticketsViewDescriptionBar }
    private val captionBar: View by lazy { binding.ticketsViewCaptionBar }
    private val barcodeBar: View by lazy { binding.ticketsViewBarcode }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must run before the first startAnimation call, because each lazy property reaches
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
        // These clearAnimation calls use the cached lazy views and run before the binding is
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
