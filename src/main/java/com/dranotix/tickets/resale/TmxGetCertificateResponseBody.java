/*
 * Parses a certificate response into its id and value strings with Gson. fromJson returns null for
 * null or empty input and throws JsonSyntaxException for malformed JSON.
 */
package com.dranotix.tickets.resale;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class TmxGetCertificateResponseBody {

    @SerializedName("id")
    @Nullable
    private String mId;

    @SerializedName("value")
    @Nullable
    private String mCertificate;

    @Nullable
    public static final TmxGetCertificateResponseBody fromJson(String jsonString) {
        return new GsonBuilder().create().fromJson(jsonString, TmxGetCertificateResponseBody.class);
    }

    public String getCertificate() {
        return mCertificate;
    }

    public String getId() {
        return mId;
    }

}
