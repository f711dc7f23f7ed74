/*
 * Holds the logo, small logo and splash image addresses from the config; any of them may be null.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class AppConfigImages {
    var logo_image: String? = null
    var logo_image_small: String? = null
    var splash_image: String? = null
}
