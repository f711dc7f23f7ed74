/*
 * Turns a raw page-view map into UALPageView. The page name is empty when its key is missing, and
 * the page info is the map as returned by UalUtils.cleanPageView.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.foundation.UalUtils
import com.dranotix.purchase.entity.UALPageView

internal class UALPageViewMapper {
    fun fromMap(pageView: Map<String, String>) = UALPageView(
        name = pageView[PAGE_NAME] ?: "",
        payload = UalUtils.cleanPageView(pageView)
    )

    companion object {
        const val PAGE_NAME = "page.pageInfo.pageName"
    }
}
