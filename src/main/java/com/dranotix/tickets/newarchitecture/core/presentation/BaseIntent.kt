/* What a BaseViewModel's screen sends it. */
package com.dranotix.tickets.newarchitecture.core.presentation

interface BaseIntent
