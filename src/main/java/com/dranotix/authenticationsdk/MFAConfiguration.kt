/*
 * Gathers multi-factor and modern-accounts settings from a configuration response into one
 * Parcelable value; the companion does the mapping, and callers only read the fixed fields.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
public class MFAConfiguration internal constructor(
    public val language: String? = null,
    public val mfaHostEnabled: Boolean = false,
    public val mfaArchticsEnabled: Boolean = false,
    public val mfaMicroflexEnabled: Boolean = false,
    public val mfaAndroidClientId: String? = null,
    public val modernAccountsIntSiteToken: String? = null,
    public val modernAccountsVisualPresets: String? = null,
    public val mfaBarcodeEnabled: Boolean = false
) : Parcelable {

    internal companion object {
        /**
         * Text fields pass through unchanged, with locale becoming language; each flag is parsed
         * from text, so "TRUE" enables it while "1" or "yes" leave it false.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): MFAConfiguration {
            return MFAConfiguration(
                language = apigeeResponse.locale,
                mfaHostEnabled = apigeeResponse.mfaHostEnabled.toBoolean(),
                mfaArchticsEnabled = apigeeResponse.mfaArchticsEnabled.toBoolean(),
                mfaMicroflexEnabled = apigeeResponse.mfaMicroflexEnabled.toBoolean(),
                mfaAndroidClientId = apigeeResponse.mfaAndroidClientId,
                modernAccountsIntSiteToken = apigeeResponse.modernAccountsIntSiteToken,
                modernAccountsVisualPresets = apigeeResponse.modernAccountsVisualPresets,
                mfaBarcodeEnabled = apigeeResponse.mfaBarcodeEnabled.toBoolean()
            )
        }
    }
}
