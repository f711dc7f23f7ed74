/*
 * Carries the launch settings taken from a configuration response as a Parcelable value whose
 * fields are fixed once built.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
public class LaunchAction internal constructor(
    public val typeOfLaunchActionUrlViewer: String? = null,
    public val webviewURL: String? = null
) : Parcelable {

    public companion object {
        /**
         * The response's launchURL becomes typeOfLaunchActionUrlViewer, and webviewURL passes
         * through unchanged; neither value is checked or parsed here.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): LaunchAction {
            return LaunchAction(
                typeOfLaunchActionUrlViewer = apigeeResponse.launchURL, webviewURL = apigeeResponse.webviewURL
            )
        }
    }
}
