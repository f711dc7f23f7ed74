/*
 * Extends the unified web listener with ticket-page callbacks. It has direct notifications for the
 * loading animation, list or map views, errors, offer cards and queue pages. It also has nullable
 * Kotlin function slots for queue, sign-in, MFA, login-status, page-view and user-action events,
 * which the host installs through setters.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import com.dranotix.mobile.discovery.unified.UnifiedWebListener
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction

interface TicketWebViewListener : UnifiedWebListener {

    fun stopAnimating()

    fun startAnimating()

    fun didViewList()

    fun didViewMap()

    /**
     * The event code is nullable, so an error can be reported without one.
     */
    fun didPresentError(eventCode: String?)

    fun didViewOfferCard()

    /**
     * Takes a non-null URL, the same String type that the didViewQueueIt function slot accepts.
     */
    fun didViewQueueIt(url: String)

    fun didStopOfferCard()

    var didViewQueueIt: ((String) -> Unit)?

    var onShowSignInWithJsonCallback: ((String) -> Unit)?

    var onInitMFACallback: ((String) -> Unit)?

    /**
     * The login-status slot takes no argument, unlike the String-based sign-in and MFA slots.
     */
    var onLoginStatusRequestedCallback: (() -> Unit)?

    var onPageViewed: ((UALPageView) -> Unit)?

    var onActionPerformed: ((UALUserAction) -> Unit)?
}
