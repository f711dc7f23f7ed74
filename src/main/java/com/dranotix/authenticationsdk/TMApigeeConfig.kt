/*
 * The client configuration fetched at build time, mapped from the configuration server's answer.
 * Its base.loginFlow decides which login flow, token refresh and logout the library uses. The
 * optional switches stay null when the server does not send them, so callers keep their defaults.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

/**
 * Only base is required. The sections with non-null defaults (analytics, fan education, game day
 * and launch action) always exist, so readers need no null checks for them. Parcelize requires
 * each section type to be parcelable as well.
 */
@Parcelize
class TMApigeeConfig(
    val base: Base,
    val federated: Federated? = null,
    val modernAccounts: ModernAccounts? = null,
    val sportXR: SportXR? = null,
    val mfaConfiguration: MFAConfiguration? = null,
    val analytics: Analytics = Analytics(),
    val fanEducation: FanEducation = FanEducation(),
    val gameday: GameDay = GameDay(),
    val launchAction: LaunchAction = LaunchAction(),
    val createExternalGuestUser: Boolean? = null,
    val shouldUseICCPTicketsFetch: Boolean? = null,
    val assignFlowEnabled: Boolean? = null,
    val isSafetixDeviceBindingEnabled: Boolean? = null,
    val isTransferEnabled: Boolean? = null,
    val venueUnsuppressRuleIdentifier: String? = null,
    val venueSuppressionRule: List<VenueSuppressionRule>? = null,
    val upsellAddOnsEnabled: Boolean? = null,
    val forceHostWebTransfer: Boolean = false,
    val forceArchticsWebTransfer: Boolean = false,
    val forceMicroflexWebTransfer: Boolean = false,
    val googleStartBindingURL: String? = null,
    val googleStartBindingMarket: String? = null
) : Parcelable {
    companion object {
        /**
         * Maps every section from one server answer. Federated, modern accounts, MFA and venue
         * suppression are mapped whatever the login flow is.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): TMApigeeConfig {
            // Base is mapped first and kept in a local because its loginFlow decides below whether
            // the SportXR section is read at all.
            val base = Base.fromApigeeResponse(apigeeResponse)
            // Switches read with ?.toBoolean() keep three states: an absent value stays null so
            // callers apply their own default, "false" gives false and "True" gives true. The
            // three force...WebTransfer switches use plain toBoolean and are never null, so
            // anything but "true" in any letter case turns them off.
            return TMApigeeConfig(
                base = base,
                federated = Federated.fromApigeeResponse(apigeeResponse),
                modernAccounts = ModernAccounts.fromApigeeResponse(apigeeResponse),
                sportXR = if (base.loginFlow == LoginFlow.SportXR) {
                    // Only the SportXR flow maps its section. With any other login flow, sportXR
                    // stays null even when the server sends SportXR values.
                    SportXR.fromApigeeResponse(apigeeResponse)
                } else {
                    null
                },
                mfaConfiguration = MFAConfiguration.fromApigeeResponse(apigeeResponse),
                analytics = Analytics.fromApigeeResponse(apigeeResponse),
                fanEducation = FanEducation.fromApigeeResponse(apigeeResponse),
                gameday = GameDay.fromApigeeResponse(apigeeResponse),
                launchAction = LaunchAction.fromApigeeResponse(apigeeResponse),
                createExternalGuestUser = apigeeResponse.createExternalGuestUser?.toBoolean(),
                shouldUseICCPTicketsFetch = apigeeResponse.shouldUseICCPTicketsFetch?.toBoolean(),
                assignFlowEnabled = apigeeResponse.assignFlowEnabled?.toBoolean(),
                isSafetixDeviceBindingEnabled = apigeeResponse.isSafetixDeviceBindingFeatureEnabled?.toBoolean(),
                isTransferEnabled = apigeeResponse.isTransferEnabled?.toBoolean(),
                venueUnsuppressRuleIdentifier = apigeeResponse.venueUnsuppressRuleIdentifier,
                venueSuppressionRule = VenueSuppressionRule.fromApigeeResponse(apigeeResponse),
                upsellAddOnsEnabled = apigeeResponse.upsellAddOnsEnabled?.toBoolean(),
                forceHostWebTransfer = apigeeResponse.forceHostWebTransfer.toBoolean(),
                forceArchticsWebTransfer = apigeeResponse.forceArchticsWebTransfer.toBoolean(),
                forceMicroflexWebTransfer = apigeeResponse.forceMicroflexWebTransfer.toBoolean(),
                googleStartBindingURL = apigeeResponse.googleStartBindingURL,
                googleStartBindingMarket = apigeeResponse.googleStartBindingMarket
            )
        }
    }
}
