/*
 * Publishes login state to observers: internal code posts each new state, and callers watch the
 * read-only LiveData.
 */
package com.dranotix.authenticationsdk.loginstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class LoginStateManager {
    private val _loginStateLiveData: MutableLiveData<ServiceLoginState> = MutableLiveData()
    val loginStateLiveData: LiveData<ServiceLoginState> = _loginStateLiveData

    @set:JvmName("changeCurrentState")
    internal var currentState: ServiceLoginState?
        get() = _loginStateLiveData.value
        set(value) {
            value?.let { setCurrentState(it) }
        }

    internal fun setCurrentState(newState: ServiceLoginState) {
        // postValue works from any thread, but if several states arrive before the main thread
        // dispatches, observers see only the last.
        _loginStateLiveData.postValue(newState)
    }
}
