/*
 * Maps an error reported by the MFA widget to the error type returned to the caller: the widget
 * reports a user who closed it with an error code of "cancel"; anything else is generic.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.MFAErrorType
import javax.inject.Inject

class WebViewClientErrorHandler @Inject constructor() {
    fun onHandleError(data: String?): MFAErrorType =
        if (data?.contains("cancel", ignoreCase = true) == true) {
            MFAErrorType.UserCancelled
        } else {
            MFAErrorType.Generic
        }
}
