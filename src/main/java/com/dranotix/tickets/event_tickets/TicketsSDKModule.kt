/*
 * Marker of everything that can be shown as a module under the tickets: ModuleBase views and the
 * module builders (more ticket actions, seat upgrades, invoice) that the tickets screen builds.
 */
package com.dranotix.tickets.event_tickets

interface TicketsSDKModule
