/*
 * Two analytics event kinds: a page view, or a performed action.
 */
package com.dranotix.prepurchase.action;

public enum TMAnalyticsState {

    /**
     * Tracking a page view.
     */
    ViewPage,

    /**
     * Tracking an action.
     */
    PerformAction;

    private TMAnalyticsState() {}

}
