/*
 * The listener a unified web page reports to: its analytics (page views, actions, cart and
 * transaction events) and its fan-cookie login requests.
 */
package com.dranotix.mobile.discovery.unified

import com.dranotix.mobile.discovery.analytics.UnifiedAnalyticsListener
import com.dranotix.mobile.discovery.login.UnifiedFanCookiesListener

interface UnifiedWebListener : UnifiedAnalyticsListener, UnifiedFanCookiesListener
