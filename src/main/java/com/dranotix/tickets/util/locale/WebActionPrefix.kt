/*
 * Sub-domain kind of a web link: order pages, the iomedia ticket pages, or any other page;
 * WebLocale.kt changes the host prefix by it.
 */
package com.dranotix.tickets.util.locale

enum class WebActionPrefix { OTHERS, ORDERS, IOMEDIA }
