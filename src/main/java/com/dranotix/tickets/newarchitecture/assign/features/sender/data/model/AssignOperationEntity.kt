/*
 * Pairs an assign operation's id with its url string.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class AssignOperationEntity(
    val id: String,
    val url: String
)
