/* What a BaseViewModel's screen renders. */
package com.dranotix.tickets.newarchitecture.core.presentation

interface BaseState
