/*
 * Resolves the signed-in user's country code for an event source and compares it with a code the
 * caller supplies. For HOST, the stored member info carries a numeric country id, which is looked
 * up in a bundled JSON country list to get its abbreviation. ARCHTICS and MICROFLEX read a country
 * id string directly from their stored member info, and every other source yields null.
 * isCountryMatches turns that string into one of the three COUNTRY_ constants.
 */
package com.dranotix.tickets.util

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.resale.TmxCreatePaymentRequestBody
import java.io.InputStreamReader
import kotlin.jvm.JvmStatic

object CountryHelper {

    /**
     * Result codes returned by isCountryMatches.
     */
    const val COUNTRY_MATCH = 1
    const val COUNTRY_NOMATCH = 0
    const val COUNTRY_ERROR = -1



    @SuppressLint("DiscouragedApi")
    @JvmStatic
    fun getCountriesFromRawFile(
        context: Context,
        fileName: String
    ): List<TmxCreatePaymentRequestBody.Address.Country>? {
        // The raw resource is found by name at runtime; if no such resource exists the id is 0 and
        // openRawResource throws Resources.NotFoundException.
        val resId =
            context.resources.getIdentifier(fileName, "raw", context.packageName)
        return context.resources.openRawResource(resId).use { inputStream ->
            InputStreamReader(inputStream).use { reader ->
                val gson = Gson()
                val jsonObject: JsonObject =
                    gson.fromJson(reader, JsonObject::class.java)
                // Only the "regions" array of the top-level JSON object is deserialized into
                // Country entries.
                val regions = jsonObject.getAsJsonArray("regions")
                val countryListType =
                    object : TypeToken<List<TmxCreatePaymentRequestBody.Address.Country>>() {}.type
                gson.fromJson<List<TmxCreatePaymentRequestBody.Address.Country>>(
                    regions,
                    countryListType
                )
            }
        }
    }

    fun getHostCountryCode(memberInfo: UserInfoManager.MemberInfo?): Int? {
        return memberInfo?.hostCountry?.mId
    }

    fun getArchticsCountryCode(memberInfo: UserInfoManager.MemberInfo?): String? {
        return memberInfo?.archticsCountry?.mCountryId
    }

    fun decodeUserInfoCountry(
        context: Context?,
        source: EventSource?
    ): String? {
        val userInfoManager = context?.let { UserInfoManager.getInstance(it) }

        val countryId = when (source) {
            EventSource.HOST -> {
                // The elvis at the end covers the whole lookup, so a null context, no stored
                // member info or no matching country all give an empty string rather than null.
                val hostCountryId = getHostCountryCode(
                    context?.let {
                        userInfoManager?.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
                    }
                )
                // The host country code may match either the country's calling code or its id
                context?.let { getCountriesFromRawFile(it, "presence_sdk_countries") }
                    ?.find { it.mCC == hostCountryId || it.mId == hostCountryId }?.mCountryAbbrev ?: ""
            }
            EventSource.ARCHTICS -> {
                getArchticsCountryCode(
                    context?.let {
                        userInfoManager?.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
                    }
                )
            }
            EventSource.MICROFLEX -> {
                getArchticsCountryCode(
                    context?.let {
                        userInfoManager?.getMemberInfoFromStorage(TMLoginApi.BackendName.MICROFLEX)
                    }
                )
            }
            // Sources without a stored country give null, which isCountryMatches reports as
            // COUNTRY_NOMATCH.
            EventSource.SPORTXR -> null
            EventSource.THIRD_PARTY -> null
            EventSource.THIRD_PARTY_AGENT -> null
            EventSource.THIRD_PARTY_PRIMARY -> null
            null -> null
        }

        return countryId
    }

    @JvmStatic
    fun isCountryMatches(
        context: Context?,
        inCode: String,
        source: EventSource?
    ): Int {
        var result = 0

        val fromCode = decodeUserInfoCountry(context, source)

        when{
             // Matching is by substring: a fromCode of "US" matches an inCode of "US" or "U", and
             // a null fromCode falls through to COUNTRY_NOMATCH. Only an empty string, as HOST
             // produces when its lookup fails, gives COUNTRY_ERROR.
             fromCode?.length == 0 -> result = COUNTRY_ERROR
             fromCode?.contains(inCode) == true -> result =  COUNTRY_MATCH
            else -> result =  COUNTRY_NOMATCH
        }

        return result

    }

}
