/*
 * Keeps an optional forced locale string in the default shared preferences. From it, or from the
 * device default locale, it derives the locale string, the localized Context and the
 * Accept-Language value. saveForcedLocale writes the value that getLocale and
 * getLocalizedContextIfAvailable read. A device set to Australia is mapped to US English unless a
 * forced value takes precedence. getLocaleForWeb delegates to LocaleDependencies.
 */
package com.dranotix.tickets.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.tickets.util.locale.LocaleDependencies;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

public class LocaleHelper {

    public static final String TAG = "Locale Helper";

    public static final String PREF_LOCALE = "presence_sdk_pref_locale";
    public static final String LOCALE_UK = "en-GB";
    public static final String LOCALE_AUSTRALIA = "en-AU";
    public static final String LOCALE_MEXICO = "es-MX";
    public static final String LOCALE_SE = "sv-SE";
    public static final String LOCALE_NEW_ZEALAND = "en-NZ";
    public static final String LOCALE_IE = "en-IE";

    // fallback Accept-Language value when the device reports no locales
    public static final String TMX_HEADER_ACCEPT_LANGUAGE_VALUE = "en-us";

    /**
     * Lists every device locale in preference order as a JSON array string, turning underscores
     * into hyphens: en_GB then fr_FR gives ["en-GB","fr-FR"].
     */
    public static String getAcceptLanguageHeader() {
        LocaleList localeList = LocaleList.getDefault();
        ArrayList<String> languages = new ArrayList<>();
        if (!localeList.isEmpty()) {
            for (int i = 0; i < localeList.size(); i++) {
                languages.add(localeList.get(i).toString().replace("_", "-"));
            }
        } else {
            languages.add(TMX_HEADER_ACCEPT_LANGUAGE_VALUE);
        }
        return new JSONArray(languages).toString();
    }

    /**
     * Written asynchronously with apply. A null locale removes the key, so getForcedLocale returns
     * null again.
     */
    public static void saveForcedLocale(@NonNull Context context, @Nullable String locale) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(PREF_LOCALE, locale).apply();
    }

    @Nullable
    public static String getForcedLocale(@NonNull Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_LOCALE, null);
    }

    /**
     * A forced value is kept only when it contains "AU" anywhere. Otherwise a device in Australia
     * reports en_US and any other device its own Locale.toString, so the result uses underscores,
     * as in en_GB.
     */
    public static String getLocale(@NonNull Context context) {
        String locale = getForcedLocale(context);
        if (locale != null && locale.contains("AU")) {
            return locale;
        }

        if (Locale.getDefault() != null && "AU".equals(Locale.getDefault().getCountry())){
            return Locale.US.toString();
        } else if (Locale.getDefault() != null) {
            return Locale.getDefault().toString();
        }
        return "";
    }

    public static String getCountryISO() {
        return Locale.getDefault().getCountry();
    }

    /**
     * A forced en_US, written with a hyphen or an underscore, is logged and ignored. In that case
     * the Australia mapping is skipped too and the original context is returned.
     */
    public static Context getLocalizedContextIfAvailable(@NonNull Context context) {
        String locale = getForcedLocale(context);
        if (locale != null) {
            if (Locale.US.toString().equals(locale.replace("-", "_"))){
                Log.e(TAG, "apigee forced 'en_US' locale - do not do that! This prevents user to switch locale on device");
            } else {
                Log.d(TAG, "LOCALE is FORCED:" + locale);
                return getLocalizedContext(context, locale);
            }
        }else if (Locale.getDefault() != null && "AU".equals(Locale.getDefault().getCountry())){
            return getLocalizedContext(context, Locale.US.toLanguageTag());
        }

        return context;
    }

    /**
     * Splits on hyphens: "sv-SE" gives language sv and country SE, "en" gives a language only, and
     * any third part is dropped. The configuration is copied, so the passed context's resources
     * are left unchanged.
     */
    public static Context getLocalizedContext(@NonNull Context context, @NonNull String locale) {
        String[] separated = locale.split("-");
        Locale myLocale = separated.length > 1 ? new Locale(separated[0], separated[1]) : new Locale(separated[0]);
        Resources res = context.getResources();
        Configuration conf = new Configuration(res.getConfiguration());
        conf.setLocale(myLocale);
        return context.createConfigurationContext(conf);
    }

    /**
     * Lower-cases and hyphenates the chosen locale, so en_GB becomes en-gb.
     */
    public static String getLocaleForWeb(Context context) {
        LocaleDependencies locale = new LocaleDependencies(context);
        return locale.getGetLocale()
                .determineValidLocale()
                .toString()
                .toLowerCase()
                .replace("_", "-");
    }

}
