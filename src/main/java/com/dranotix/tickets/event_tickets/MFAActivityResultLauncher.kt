/*
 * Starts the authentication SDK's MFA challenge for a fragment and hands back its outcome: the
 * device verification token on success (empty when the screen sent none), the MFA error
 * otherwise (Generic when the screen gave no reason). Registered when the fragment is built, as
 * the activity result API requires.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.dranotix.authenticationsdk.MFAErrorType

class MFAActivityResultLauncher(
    fragment: Fragment,
    private val onSuccess: (String) -> Unit,
    private val onError: (MFAErrorType) -> Unit
) {
    private val launcher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onSuccess(result.data?.getStringExtra(EXTRA_DEVICE_VERIFIED_TOKEN) ?: "")
            } else {
                @Suppress("DEPRECATION")
                val error = result.data?.getSerializableExtra(EXTRA_MFA_ERROR) as? MFAErrorType
                onError(error ?: MFAErrorType.Generic)
            }
        }

    fun launch(intent: Intent) {
        launcher.launch(intent)
    }

    companion object {
        const val EXTRA_DEVICE_VERIFIED_TOKEN = "DEVICE_VERIFIED_TOKEN"
        const val EXTRA_MFA_ERROR = "MFA_ERROR"
    }
}
