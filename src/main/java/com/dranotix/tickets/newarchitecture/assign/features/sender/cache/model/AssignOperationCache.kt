/*
 * Holds an assign operation's id and URL as one value.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class AssignOperationCache(val id: String, val url: String)
