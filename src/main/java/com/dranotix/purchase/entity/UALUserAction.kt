/*
 * User action given as name, category, label, value strings plus payload.
 */
package com.dranotix.purchase.entity

data class UALUserAction(
    val name: String,
    val category: String,
    val label: String,
    val value: String,
    val payload: Map<String,String>
)
