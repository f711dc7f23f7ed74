/*
 * Web-level analytics of the purchase flow: load and page errors, and the UAL commerce events,
 * page views and user actions the web pages report.
 */
package com.dranotix.purchase.listener

import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import java.io.Serializable
import java.net.URL

interface TMPurchaseWebAnalyticsListener : Serializable {
    fun errorOnPageLoad(url: URL, error: Exception)
    fun errorOnWebpage(url: URL, error: Exception)
    fun onWebpageReportedUALCommerceEvent(commerceEvent: UALCommerceEvent)
    fun onWebpageReportedUALPageView(pageView: UALPageView)
    fun onWebpageReportedUALUserAction(action: UALUserAction)
}
