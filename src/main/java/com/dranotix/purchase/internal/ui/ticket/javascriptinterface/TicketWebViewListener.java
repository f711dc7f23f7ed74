/*
 * Extends the unified web listener with ticket-page callbacks. It has direct notifications for the
 * loading animation, list or map views, errors, offer cards and queue pages. It also has nullable
 * Kotlin function slots for queue, sign-in, MFA, login-status, page-view and user-action events,
 * which the host installs through setters.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface;

import com.dranotix.mobile.discovery.unified.UnifiedWebListener;
import com.dranotix.purchase.entity.UALPageView;
import com.dranotix.purchase.entity.UALUserAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TicketWebViewListener extends UnifiedWebListener {

    void stopAnimating();

    void startAnimating();

    void didViewList();

    void didViewMap();

    /**
     * The event code is nullable, so an error can be reported without one.
     */
    void didPresentError(@Nullable String eventCode);

    void didViewOfferCard();

    /**
     * Takes a non-null URL, the same String type that the didViewQueueIt function slot accepts.
     */
    void didViewQueueIt(@NotNull String url);

    void didStopOfferCard();

    void setDidViewQueueIt(@Nullable Function1<? super String, Unit> function1);

    @Nullable
    Function1<String, Unit> getDidViewQueueIt();

    @Nullable
    Function1<String, Unit> getOnShowSignInWithJsonCallback();

    @Nullable
    Function1<String, Unit> getOnInitMFACallback();

    /**
     * The login-status slot takes no argument, unlike the String-based sign-in and MFA slots.
     */
    @Nullable
    Function0<Unit> getOnLoginStatusRequestedCallback();

    @Nullable
    Function1<UALPageView, Unit> getOnPageViewed();

    void setOnPageViewed(@Nullable Function1<? super UALPageView, Unit> function1);

    @Nullable
    Function1<UALUserAction, Unit> getOnActionPerformed();

    void setOnActionPerformed(@Nullable Function1<? super UALUserAction, Unit> function1);

    void setOnShowSignInWithJsonCallback(@Nullable Function1<? super String, Unit> function1);

    void setOnInitMFACallback(@Nullable Function1<? super String, Unit> function1);

    void setOnLoginStatusRequestedCallback(@Nullable Function0<Unit> function0);
}
