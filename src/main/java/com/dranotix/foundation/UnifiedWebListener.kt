/*
 * The listener a unified web page reports to: its analytics (page views, actions, cart and
 * transaction events) and its fan-cookie login requests.
 */
package com.dranotix.foundation

interface UnifiedWebListener : UnifiedAnalyticsListener, UnifiedFanCookiesListener
