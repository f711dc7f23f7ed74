package com.dranotix.tickets.util

/**
 * TM Tickets Sdk Unauthorized user Exception
 */
object UnauthorizedException : Exception()
