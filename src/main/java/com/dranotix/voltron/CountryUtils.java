/*
 * Maps the last dot-separated segment of the app's package name to a region. It yields an
 * uppercase country code, a language tag for the locale, and a boolean that is false only for the
 * ie and uk builds. Each method repeats the same split and switch and returns a fallback when the
 * context is null.
 */
package com.dranotix.voltron;

import android.content.Context;

public class CountryUtils {

    public  String getCountryCode(Context context) {

        if (context != null) {

            // The split argument is a regex, so the dot is escaped. A name without dots gives one
            // element, and that element is the whole name.
            String packagePart[] = context.getPackageName().split("\\.");

            switch (packagePart[packagePart.length - 1]) {
                case "au":
                    return "AU";
                case "ie":
                    return "IE";
                case "mx":
                    return "MX";
                case "nz":
                    return "NZ";
                // The uk suffix maps to GB, the ISO 3166 code, not UK. Unknown suffixes give an
                // empty string.
                case "uk":
                    return "GB";
                default:
                    return "";
            }
        }

        return "";
    }

    /**
     * Depending on the package name of the app set in the build
     * process a type of build has been selected. By this is possible
     * to have different values for different regions.
     *
     * @param context Application context.
     * @return Locale for the region of the app, "en-us" by default
     */
    public  String getCountryLocale(Context context) {

        if (context != null) {

            // Here an unknown suffix falls through to en-us, but a null context returns an empty
            // string instead.
            String packagePart[] = context.getPackageName().split("\\.");
            switch (packagePart[packagePart.length - 1]) {
                case "au":
                    return "en-au";
                case "ie":
                case "uk":
                    return "en-gb";
                case "mx":
                    return "en-mx";
                case "nz":
                    return "en-nz";
                case "us":
                default:
                    return "en-us";
            }
        }

        return "";
    }

    /**
     * Depending on the package name of the app set in the build
     * process a type of build has been selected. By this is possible
     * to have different values for different regions.
     *
     * @param context Application context.
     * @return false for Irish and UK builds or a null context, true otherwise
     */
    public  Boolean getCountryID(Context context) {

        if (context != null) {

            String packagePart[] = context.getPackageName().split("\\.");
            switch (packagePart[packagePart.length - 1]) {
                case "ie":
                case "uk":
                    return false;
                default:
                    return true;
            }
        }

        return false;
    }

}
