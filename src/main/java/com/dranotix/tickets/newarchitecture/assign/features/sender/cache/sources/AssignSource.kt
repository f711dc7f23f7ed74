/*
 * Keeps the current AssignData and the assignee being processed in mutable fields; clear() resets
 * both to empty.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache

class AssignSource {

    var assigneeInProgress: AssigneeCache? = null
    var assignData: AssignData = AssignData()

    fun clear() {
        assignData = AssignData()
        assigneeInProgress = null
    }

}
