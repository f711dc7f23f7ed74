/*
 * Removes one of the SDK's cache files by name.
 */
package com.dranotix.tickets.event_tickets

interface FileDeleter {
    suspend fun deleteFile(fileName: String)
}
