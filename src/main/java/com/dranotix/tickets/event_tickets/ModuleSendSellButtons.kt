/*
 * Compound action-button row that inflates its layout on construction and forwards button clicks
 * to a pager presenter. setViews must run first, because it binds the send, sell, experience and
 * more-options buttons and the progress bars into lateinit fields that every other setter reads.
 * Each action then has three separate controls: enabled state on the button, the button's own
 * visibility, and the visibility of its wrapper frame. Transfer and resale intents come from a
 * TransferSellHandler, not from this view.
 */
package com.dranotix.tickets.event_tickets

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.annotation.RequiresApi

import com.google.android.material.button.MaterialButton
import com.dranotix.tickets.R
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsThemeUtil

/**
 * Row of send, sell, experience and more-options action buttons for an event.
 */
class ModuleSendSellButtons : LinearLayout {
    /**
     * The display* methods toggle these wrapper frames and the set* methods toggle the buttons, so
     * a slot can be hidden whole or only its button.
     */
    private lateinit var flSendTicketsWrapper: FrameLayout
    private lateinit var flSellTicketsWrapper: FrameLayout
    private lateinit var flExperienceWrapper: FrameLayout
    private lateinit var btnSendTickets: MaterialButton
    private lateinit var btnSellTickets: MaterialButton
    private lateinit var btnExperience: MaterialButton
    private lateinit var flMoreOptionsWrapper: FrameLayout
    private lateinit var btnMoreOptions: MaterialButton
    /**
     * Shown instead of the send and sell labels while an action is in progress.
     */
    private lateinit var btnSendProgress: ProgressBar
    private lateinit var btnSellProgress: ProgressBar

    /**
     * Every constructor ends in init(), so the layout is inflated whether the view is created from
     * code or from XML.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    fun init() {
        // Inflates with this LinearLayout as parent, attaching the children directly; the lateinit
        // fields stay unset until setViews.
        inflate(context, R.layout.tickets_action_buttons_events, this)
    }

    /**
     * Binds the button views and wires their clicks to the presenter.
     */
    fun setViews(presenter: TmxTicketsPagerContract.Presenter) {
        flSendTicketsWrapper = findViewById<FrameLayout>(R.id.tickets_fl_send_tickets_wrapper)
        btnSendTickets = findViewById<MaterialButton>(R.id.tickets_btn_send_tickets)
        btnSendTickets.setOnClickListener { presenter.handleTransfer() }

        btnSendProgress = findViewById(R.id.tickets_btn_send_progress)
        flSellTicketsWrapper = findViewById<FrameLayout>(R.id.tickets_fl_sell_tickets_wrapper)
        btnSellTickets = findViewById<MaterialButton>(R.id.tickets_btn_sell_tickets)
        btnSellTickets.setOnClickListener { presenter.handleSell() }
        btnSellProgress = findViewById(R.id.tickets_btn_sell_progress)

        flExperienceWrapper =
            findViewById<FrameLayout>(R.id.tickets_fl_experience_wrapper)
        btnExperience = findViewById<MaterialButton>(R.id.tickets_btn_experience)
        btnExperience.setOnClickListener { presenter.experienceBtnClick() }

        flMoreOptionsWrapper =
            findViewById<FrameLayout>(R.id.tickets_fl_more_options_wrapper)
        btnMoreOptions =
            findViewById<MaterialButton>(R.id.tickets_btn_more_options)
        btnMoreOptions.setOnClickListener { presenter.onMoreOptionsTapped() }

        // Theming runs only after all four buttons and both progress bars are bound, since both
        // calls read those fields.
        setButtonTheme(btnSendTickets, btnSellTickets, btnExperience, btnMoreOptions)
        tintProgressIndicators()
    }

    fun setTransferButtonProgress(showProgress: Boolean) {
        if (showProgress)
            // Clearing the label leaves only the spinner visible; passing false restores the send
            // label from resources, so any other text set earlier is lost.
            btnSendTickets.text = ""
        else btnSendTickets.setText(R.string.tickets_send_tickets)
        btnSendProgress.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    fun setResaleButtonProgress(showProgress: Boolean) {
        if (showProgress)
            btnSellTickets.text = ""
        else btnSellTickets.setText(R.string.tickets_sell_tickets)
        btnSellProgress.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    fun setSendTicketsState(state: Boolean) {
        // Only toggles enabled state; the tint list from setButtonTheme then shows its disabled
        // color.
        btnSendTickets.isEnabled = state
    }

    fun setSellButtonState(state: Boolean) {
        btnSellTickets.isEnabled = state
    }

    fun setSendButtonVisibility(visType: Boolean) {
        // Hides only the button; its wrapper frame stays, unlike displaySendActionButton.
        btnSendTickets.visibility = if (visType) VISIBLE else GONE
    }

    fun setSellButtonVisibility(visType: Boolean) {
        btnSellTickets.visibility = if (visType) VISIBLE else GONE
    }

    fun setExperienceButtonState(state: Boolean) {
        btnExperience.isEnabled = state
    }

    fun setMoreOptionsButtonState(state: Boolean) {
        btnMoreOptions.isEnabled = state
    }

    fun displaySendActionButton(display: Boolean) {
        flSendTicketsWrapper.visibility = if (display) VISIBLE else GONE
    }

    fun displaySellActionButton(display: Boolean) {
        flSellTicketsWrapper.visibility = if (display) VISIBLE else GONE
    }

    fun displayExperienceActionButton(display: Boolean) {
        flExperienceWrapper.visibility = if (display) VISIBLE else GONE
    }

    fun displayMoreOptionsButton(display: Boolean) {
        flMoreOptionsWrapper.visibility = if (display) VISIBLE else GONE
    }

    /**
     * Fills the caller's array with the button's x and y screen coordinates, so it needs at least
     * two elements.
     */
    fun getSendBtnLocationOnScreen(screenPos: IntArray) {
        btnSendTickets.getLocationOnScreen(screenPos)
    }

    val sendTicketsButton: Button
        get() = btnSendTickets

    private fun setButtonTheme(vararg buttons: Button) {
        // Index 0 matches enabled buttons and index 1 disabled ones; ColorStateList picks the
        // first matching state, so the colors array must keep the same order.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),  // enabled
            intArrayOf(-android.R.attr.state_enabled) // disabled
        )
        // For example, the brand color is used as-is when enabled and passed with 0.5f through
        // getColorWithAlpha for the disabled tint.
        val brandColor: Int = TMTicketsBrandingColor.getBrandingOrTMColor(context)
        val colors = intArrayOf(
            brandColor,  // enabled
            CommonUtils.getColorWithAlpha(brandColor, 0.5f) // disabled
        )
        val colorStateList = ColorStateList(states, colors)
        // Text uses the theme color, the same one tintProgressIndicators gives the spinners, so
        // labels and spinners match.
        val buttonTextColor: Int = TMTicketsThemeUtil.getTheme(context).color
        for (button in buttons) {
            button.backgroundTintList = colorStateList
            button.setTextColor(buttonTextColor)
        }
    }

    fun tintProgressIndicators() {
        val buttonTextColor: Int = TMTicketsThemeUtil.getTheme(context).color
        btnSendProgress.progressTintList = ColorStateList.valueOf(buttonTextColor)
        btnSellProgress.progressTintList = ColorStateList.valueOf(buttonTextColor)
    }

    /**
     * Returns the transfer intent for the given event.
     */
    fun startTransfer(eventId: String, transferSellHandler: TransferSellHandler): Intent {
        // Starts nothing itself despite its name; the returned Intent is left to the caller.
        return transferSellHandler.transfer(eventId)
    }

    /**
     * Returns the resale intent for the given event.
     */
    fun startResale(eventId: String, transferSellHandler: TransferSellHandler): Intent {
        return transferSellHandler.sell(eventId)
    }

    fun setupSellForSeatgeek(clickListener: OnClickListener) {
        // Replaces the presenter's sell listener from setViews and forces the button enabled,
        // overriding any earlier setSellButtonState(false).
        btnSellTickets.isEnabled = true
        btnSellTickets.setOnClickListener(clickListener)
    }
}
