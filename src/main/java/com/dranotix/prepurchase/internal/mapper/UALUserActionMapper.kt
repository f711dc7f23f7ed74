/*
 * Builds a UALUserAction from a flattened event map, using empty strings for missing data.event
 * fields and keeping the full map.
 */
package com.dranotix.prepurchase.internal.mapper

import com.dranotix.prepurchase.discovery.entity.UALUserAction

class UALUserActionMapper {
    fun fromMap(action: Map<String, String>) = UALUserAction(
        action["data.event.action"] ?: "",
        action["data.event.category"] ?: "",
        action["data.event.label"] ?: "",
        action["data.event.value"] ?: "",
        action
    )
}
