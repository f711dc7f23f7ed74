/*
 * What the next-home-game module needs to know of the device: the screen width in pixels, the
 * widest image worth loading.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device

interface NextHomeDevice {
    val deviceWidth: Int
}
