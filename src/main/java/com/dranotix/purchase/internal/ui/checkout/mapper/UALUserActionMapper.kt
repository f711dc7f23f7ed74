/*
 * Turns a raw action map into UALUserAction. The four event fields fall back to empty strings when
 * their keys are absent, and the full input map is kept as eventInfo.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.purchase.entity.UALUserAction

internal class UALUserActionMapper {
    fun fromMap(action: Map<String, String>) = UALUserAction(
        name = action[EVENT_ACTION] ?: "",
        category = action[EVENT_CATEGORY] ?: "",
        label = action[EVENT_LABEL] ?: "",
        value = action[EVENT_VALUE] ?: "",
        payload = action
    )

    companion object {
        // Keys are matched as exact, case-sensitive dotted strings.
        const val EVENT_ACTION = "data.event.action"
        const val EVENT_LABEL = "data.event.label"
        const val EVENT_CATEGORY = "data.event.category"
        const val EVENT_VALUE = "data.event.value"
    }
}
