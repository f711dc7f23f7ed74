/*
 * Process-wide singleton holding a mutable list of cached invite entities and lastCacheTime.
 */
package com.dranotix.tickets.transfer.inapp.common.cache

import com.dranotix.tickets.transfer.inapp.common.cache.model.InviteEntity

object InvitesLocalStorage {
    val invitesList = mutableListOf<InviteEntity>()
    var lastCacheTime = 0L
}
