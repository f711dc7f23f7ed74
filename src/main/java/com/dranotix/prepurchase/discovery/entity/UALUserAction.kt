/*
 * Bundles a user action's name, category, label, value and string details map.
 */
package com.dranotix.prepurchase.discovery.entity

data class UALUserAction(val name: String, val category: String, val label: String, val value: String, val payload: Map<String, String>)
