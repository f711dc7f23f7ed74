/*
 * A stored recent contact, with its type kept as a name string.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class ContactCache(val firstName: String, val lastName: String, val info: String, val type: String)
