/*
 * The page data this library shares with the pre-purchase library and the discovery API: the same
 * JSON shapes under this package's names.
 */
package com.dranotix.mobile.discovery.data

typealias Error = com.dranotix.prepurchase.data.Error
typealias FavoriteState = com.dranotix.prepurchase.data.FavoriteState
typealias Location = com.dranotix.prepurchase.data.Location
typealias EventID = com.dranotix.prepurchase.data.EventDetail
typealias Coordinates = com.dranotix.prepurchase.data.Coordinates
typealias MemberInfo = com.dranotix.discoveryapi.models.MemberInfo
