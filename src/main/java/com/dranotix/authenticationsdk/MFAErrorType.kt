/*
 * Why a multi-factor authentication challenge ended without a device verification token. Sent back
 * to the caller as the "MFA_ERROR" extra, so it is Serializable.
 */
package com.dranotix.authenticationsdk

import java.io.Serializable

sealed class MFAErrorType : Serializable {
    object Generic : MFAErrorType()
    object UserCancelled : MFAErrorType()
}
