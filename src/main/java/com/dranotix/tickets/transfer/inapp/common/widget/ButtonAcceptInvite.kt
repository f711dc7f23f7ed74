/*
 * Frame layout that inflates an accept-invite layout into itself and switches between showing its
 * label and showing a progress bar. All three constructors run the same inflate-and-bind step.
 * That step sets the lateinit text and loader views, which must be set before any click listener
 * or state method is used.
 */
package com.dranotix.tickets.transfer.inapp.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.dranotix.tickets.R

class ButtonAcceptInvite : FrameLayout {
    lateinit var textView: TextView
    lateinit var progressBar: ProgressBar
    constructor(context: Context) : super(context) {
        // The layout is attached to this frame as its root, and the views are looked up only when
        // inflate returns non-null.
        if (inflate(context, R.layout.tickets_action_buttons_accept_transfer_invite, this) != null) {
            textView = findViewById(R.id.tickets_transfer_inapp_accept_button_text)
            progressBar = findViewById(R.id.tickets_transfer_inapp_accept_button_loader)
        }
    }

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        if (inflate(context, R.layout.tickets_action_buttons_accept_transfer_invite, this) != null) {
            textView = findViewById(R.id.tickets_transfer_inapp_accept_button_text)
            progressBar = findViewById(R.id.tickets_transfer_inapp_accept_button_loader)
        }
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context, attrs, defStyleAttr
    ) {
        if (inflate(context, R.layout.tickets_action_buttons_accept_transfer_invite, this) != null) {
            textView = findViewById(R.id.tickets_transfer_inapp_accept_button_text)
            progressBar = findViewById(R.id.tickets_transfer_inapp_accept_button_loader)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Registering on the label too means taps that land on the text view reach the same
        // handler as taps on the frame.
        textView.setOnClickListener(l)
        super.setOnClickListener(l)
    }

    fun setNormalState() {
        textView.visibility = View.VISIBLE
        progressBar.visibility = View.INVISIBLE
    }

    fun setLoadingState() {
        progressBar.visibility = View.VISIBLE
        textView.visibility = View.INVISIBLE
    }
}
