/*
 * Sends UI intents through an unlimited channel to one collector started in init. That collector
 * passes each intent and the current state to the subclass's onIntent, then publishes the returned
 * state through uiState.
 */
package com.dranotix.tickets.newarchitecture.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * - BaseViewModel processes intents in a FIFO manner
 *       This ensures that intents are handled in the order they are received.
 *
 * - BaseViewModel's onIntent function is a suspend function that must be implemented by subclasses.
 *       This allows for asynchronous operations within intent handling
 *       while maintaining the sequential processing of intents through the channel.
 *
 */
abstract class BaseViewModel<Intent : BaseIntent, State : BaseState>(
    initialState: State
) : ViewModel() {

    /**
     * Unlimited capacity means trySend is never refused for lack of buffer space.
     */
    private val intentChannel = Channel<Intent>(capacity = Channel.UNLIMITED)

    private val _uiState: MutableStateFlow<State> = MutableStateFlow(initialState)
    val uiState: StateFlow<State> = _uiState

    init {
        // consumeAsFlow can be collected only once, so this is the channel's one consumer for the
        // ViewModel's lifetime.
        viewModelScope.launch {
            handleIntents()
        }
    }

    operator fun invoke(intent: Intent) {
        viewModelScope.launch {
            intentChannel.trySend(intent)
        }
    }

    private suspend fun handleIntents() {
        intentChannel
            .consumeAsFlow()
            .collect { intent ->
                val newState = onIntent(uiState.value, intent)
                // The returned state replaces the current one as is; an equal state emits nothing,
                // because StateFlow ignores equal values.
                _uiState.update { newState }
            }
    }

    abstract suspend fun onIntent(currentState: State, intent: Intent): State
}
