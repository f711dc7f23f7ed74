/*
 * Chooses which login flow applies from a configuration response; the flows are singleton objects
 * under a sealed, Parcelable parent, so callers can branch on them exhaustively.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
public sealed class LoginFlow : Parcelable {
    @StabilityInferred(parameters = 0)
    public object ModernAccounts : LoginFlow()

    @StabilityInferred(parameters = 0)
    public object Federated : LoginFlow()

    @StabilityInferred(parameters = 0)
    public object SportXR : LoginFlow()

    @StabilityInferred(parameters = 0)
    public object MicroFlex : LoginFlow()

    internal companion object {
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): LoginFlow {
            // Order decides overlaps: a non-blank SportXR key wins over any modern-accounts flag;
            // otherwise any one flag equal to "true" in any case gives ModernAccounts, and a blank
            // key with all flags "false" gives Federated.
            return when {
                !apigeeResponse.sportXRConsumerKey.isNullOrBlank() -> SportXR
                apigeeResponse.hostLoginModernAccountsEnabled.toBoolean()
                        || apigeeResponse.archticsLoginModernAccountsEnabled.toBoolean()
                        || apigeeResponse.mfxLoginModernAccountsEnabled.toBoolean() -> ModernAccounts

                else -> Federated
            }
        }
    }
}
