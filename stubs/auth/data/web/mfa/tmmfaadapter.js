/*
 * Stand-in for the MFA widget script of the MFA host (served by the auth stand-in at
 * /mfa/tmmfaadapter.js). TMMFAAdapter.renderVerifyDevice(properties, container) shows a form for
 * the one-time code texted to the member (the stand-in's code: the last six digits of their
 * phone); the code goes with the properties' clientToken to this host's /mfa/device/verify, and the
 * device verification token it answers is handed to the app through the page's PresenceSDK bridge
 * (onDeviceVerified). Cancel calls onCancel, a failed check onError; a wrong code asks again. The
 * promise it returns gives the function that closes the widget (onClose).
 */
var TMMFAAdapter = (function () {
    var host = new URL(document.currentScript.src).origin;
    function sdk() {
        var none = function () {};
        return window.PresenceSDK || { onDeviceVerified: none, onCancel: none, onClose: none, onError: none };
    }
    function renderVerifyDevice(properties, container) {
        container.innerHTML = '<h2>Verify your device</h2><p>Enter the 6-digit code we texted you.</p>' +
            '<input id="mfaCode" inputmode="numeric" maxlength="6"><p id="mfaMessage"></p>' +
            '<button id="mfaVerify">Verify</button> <button id="mfaCancel">Cancel</button>';
        var message = container.querySelector('#mfaMessage');
        container.querySelector('#mfaVerify').onclick = function () {
            // sent as plain text, so the cross-origin request needs no preflight
            fetch(host + '/mfa/device/verify', {
                method: 'POST',
                headers: { 'Content-Type': 'text/plain' },
                body: JSON.stringify({ clientToken: properties.clientToken, otp: container.querySelector('#mfaCode').value.trim() })
            }).then(function (response) {
                return response.json().then(function (body) {
                    if (response.ok) sdk().onDeviceVerified(body.deviceVerificationToken);
                    else if (response.status === 403) message.textContent = 'That code is not right. Try again.';
                    else sdk().onError(JSON.stringify(body));
                });
            }).catch(function (e) { sdk().onError(String(e)); });
        };
        container.querySelector('#mfaCancel').onclick = function () { sdk().onCancel(); };
        return Promise.resolve(function closeWidget() {
            container.innerHTML = '';
            sdk().onClose();
        });
    }
    return { renderVerifyDevice: renderVerifyDevice };
})();
