/*
 * Mutable connection flag, shared by reference between the callback and its readers.
 */
package com.dranotix.tickets.network.monitoring

data class PresenceSdkNetworkStatus(var isConnected: Boolean)
