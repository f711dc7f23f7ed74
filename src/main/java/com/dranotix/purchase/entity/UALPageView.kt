/*
 * Named page view with string payload; data class equality compares both.
 */
package com.dranotix.purchase.entity

data class UALPageView(
    val name: String,
    val payload: Map<String,String>
)
