/*
 * Retrofit service of the Google binding: posts the host id token and the Google id token and
 * returns the server's reply ("OK" once the accounts are bound).
 */
package com.dranotix.tickets.safetix

import retrofit2.http.Body
import retrofit2.http.POST

internal interface GoogleBindingService {

    @POST("safetix/google/binding")
    suspend fun googleBindingComplete(@Body googleBindingData: GoogleBindingData): String?
}
