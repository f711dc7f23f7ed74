/*
 * Pairs a page-view name with its map of string key-value details.
 */
package com.dranotix.prepurchase.discovery.entity

data class UALPageView(val name: String, val payload: Map<String, String>)
