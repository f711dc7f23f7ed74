/*
 * Drives the verification widget inside a WebView and forwards its events to MFAViewModel. After
 * each page load it injects a script that renders the widget into the page's mfaWidget element.
 * The script uses properties that MFAJSConfigurationInteractor builds from the configuration, the
 * client properties and the token. The widget reports back by calling the JavascriptInterface
 * methods on this object, and each of them logs and hands off to the view model.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.authenticationsdk.MFAConfiguration
import com.dranotix.authenticationsdk.internal.mfa.domain.MFAJSConfigurationInteractor
import timber.log.Timber

class MFAWebViewClient(
    private val viewModel: MFAViewModel,
    private val isSmartQueue: Boolean,
    mfaConfiguration: MFAConfiguration,
    clientProperties: Map<String, Any>,
    mfaToken: String
) : WebViewClient() {

    private val interactor: MFAJSConfigurationInteractor =
        MFAJSConfigurationInteractor(mfaConfiguration, clientProperties, mfaToken)

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Timber.i("onPageStarted $url")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Timber.i("onPageFinished $url")
        // This runs on every finished page load, so a new navigation renders the widget again. The
        // script's result is only logged.
        view?.evaluateJavascript(javaScript) { value -> Timber.d("onReceiveValue() called with: value = [$value]") }
    }

    /**
     * The then callback reaches onWidgetLoaded only if this object is exposed to the page under
     * the JSInterface name.
     */
    private val javaScript get() = "var container = document.getElementById('mfaWidget');" +
            "TMMFAAdapter.renderVerifyDevice({" + interactor.widgetProperties + "}, container)" +
            ".then(closeWidget => { ${JSInterface}.onWidgetLoaded(); });"

    /**
     * These methods are called from the WebView's JavaScript thread, not the main thread, which is
     * why the view model posts their values.
     */
    @JavascriptInterface
    fun onDeviceVerified(deviceVerificationToken: String?) {
        Timber.d("onDeviceVerified() called with: deviceVerificationToken = [$deviceVerificationToken]")
        viewModel.setDeviceVerificationToken(deviceVerificationToken, isSmartQueue)
    }

    @JavascriptInterface
    fun onWidgetLoaded() {
        Timber.d("onWidgetLoaded")
        viewModel.onHideProgressBar()
    }

    @JavascriptInterface
    fun onClose() {
        Timber.d("onClose() called")
        viewModel.onWebViewClientClose()
    }

    @JavascriptInterface
    fun onCancel() {
        Timber.d("onCancel() called")
        viewModel.onWebViewClientCancel()
    }

    @JavascriptInterface
    fun onError(errorData: String?) {
        Timber.d("onError() called with: errorData = [$errorData]")
        viewModel.onWebViewClientError(errorData)
    }

    companion object {
        const val JSInterface = "PresenceSDK"
    }
}
