/*
 * Holds the state of a device-verification step run in a web page and hands its results to
 * observers as LiveData. getMFAToken runs first: it either takes a token supplied by the caller or
 * fetches one, and records which of those two modes is active in saveDeviceToken. When the page
 * reports a verified device, setDeviceVerificationToken either passes the raw token straight on
 * or, in fetch mode, saves it through the interactor and publishes what comes back. Failures,
 * cancel, close and the end of loading each go out on their own LiveData, and Factory builds the
 * view model from the same four dependencies.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

class MFAViewModel @Inject constructor(
    private val cookieResolver: CookieResolver,
    private val tokenFetcher: MFATokenFetcher,
    private val deviceVerificationInteractor: DeviceVerificationInteractor,
    private val webViewClientErrorHandler: WebViewClientErrorHandler
) : ViewModel() {
    /**
     * Compose state, so screens reading uiState recompose whenever it is replaced; it starts from
     * a default UiState.
     */
    private val uiStateHolder = mutableStateOf(MFAUIStates.UiState())

    /**
     * The token streams start as empty strings, so an observer sees "" before any real token
     * arrives.
     */
    private val _mfaTokenLiveData = MutableLiveData("")
    private val _dvtLiveData = MutableLiveData("")
    private val _mfaErrorState = MutableLiveData<MFAErrorType?>(null)
    private val _closeMfaLiveData = MutableLiveData(false)
    /**
     * Null until the page widget reports that it has loaded, then false.
     */
    private val _loadingStatus = MutableLiveData<Boolean?>(null)

    val mfaTokenLiveData: LiveData<String> get() = _mfaTokenLiveData

    val deviceVerificationTokenLiveData: LiveData<String> get() = _dvtLiveData
    val mfaErrorStateLiveData: LiveData<MFAErrorType?> get() = _mfaErrorState
    val closeMfaLiveData: LiveData<Boolean> get() = _closeMfaLiveData
    val loadingStatusLiveData: LiveData<Boolean?> get() = _loadingStatus

    var uiState: MFAUIStates.UiState
        get() = uiStateHolder.value
        set(value) {
            uiStateHolder.value = value
        }

    /**
     * Starts true, so if setDeviceVerificationToken runs before getMFAToken the token is saved
     * through the interactor.
     */
    private var saveDeviceToken = true

    fun setCookies(host: String) {
        cookieResolver.setCookies(host)
    }

    fun getMFAToken(
        language: String,
        memberId: String,
        additionalProperties: Map<String, Any>
    ) {
        // A caller-supplied clientToken skips the fetch. It must be a String, or the cast throws.
        if (additionalProperties["clientToken"] != null) {
            saveDeviceToken = false
            _mfaTokenLiveData.value = additionalProperties["clientToken"] as String
        } else {
            saveDeviceToken = true
            viewModelScope.launch {
                val token = tokenFetcher.fetchToken(language, memberId)
                if (token != null) {
                    _mfaTokenLiveData.value = token
                } else {
                    _mfaErrorState.value = MFAErrorType.Generic
                }
            }
        }
    }

    fun setDeviceVerificationToken(deviceVerificationToken: String?, isSmartQueueChallenge: Boolean) {
        if (!saveDeviceToken) {
            // Uses postValue because this is reached from the page's JavaScript bridge, which
            // calls in off the main thread. A null token becomes an empty string.
            _dvtLiveData.postValue(deviceVerificationToken ?: "")
            return
        }
        // viewModelScope runs on the main dispatcher, so the results below can be set directly
        // through value.
        viewModelScope.launch {
            val dvt = deviceVerificationInteractor.tryToSaveDeviceVerifiedToken(deviceVerificationToken, isSmartQueueChallenge)
            if (dvt != null) {
                _dvtLiveData.value = dvt
            } else {
                _mfaErrorState.value = MFAErrorType.Generic
            }
        }
    }

    fun onHideProgressBar() {
        _loadingStatus.postValue(false)
    }

    fun onWebViewClientError(data: String?) {
        _mfaErrorState.postValue(webViewClientErrorHandler.onHandleError(data))
    }

    fun onWebViewClientCancel() {
        _mfaErrorState.postValue(MFAErrorType.UserCancelled)
    }

    fun onWebViewClientClose() {
        _closeMfaLiveData.postValue(true)
    }

    class Factory @Inject constructor(
        private val cookieResolver: CookieResolver,
        private val tokenFetcher: MFATokenFetcher,
        private val deviceVerificationInteractor: DeviceVerificationInteractor,
        private val webViewClientErrorHandler: WebViewClientErrorHandler
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MFAViewModel(cookieResolver, tokenFetcher, deviceVerificationInteractor, webViewClientErrorHandler) as T
        }
    }
}
