/*
 * Thin layer that passes binding data to the service and returns its string reply.
 */
package com.dranotix.tickets.safetix

internal class GoogleBindingRepository(private val service: GoogleBindingService) {

    suspend fun startGoogleBinding(googleBindingData: GoogleBindingData): String? {
        return service.googleBindingComplete(googleBindingData)
    }
}
