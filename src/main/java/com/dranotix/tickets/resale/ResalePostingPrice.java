/*
 * Holds a resale posting price as a decimal amount string, a cent count and a currency, and
 * converts it to and from JSON text, JSONObject and Parcel forms. fromJSON parses with Gson and
 * fills in the cent count from the amount when the payload left it at zero. toJSON recomputes the
 * cent count from the amount before serializing, so on the way out the amount string decides the
 * value. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.dranotix.tickets.resale;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.dranotix.tickets.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ResalePostingPrice implements Parcelable {
    public static final String TAG = "ResalePostingPrice";

    @SerializedName("amount") @Nullable public String mAmount;
    /**
     * Defaults to 0 when the JSON has no "amountInCents" key, and fromJSON treats 0 as not
     * supplied.
     */
    @SerializedName("amountInCents") int mAmountInCents;
    @SerializedName("currency") @Nullable String mCurrency;

    public ResalePostingPrice() {

    }
    /**
     * Reads currency, then amount, then cents, exactly as writeToParcel writes them. Reordering
     * either side would shift values into the wrong fields.
     */
    public ResalePostingPrice(Parcel in) {
        mCurrency = in.readString();
        mAmount = in.readString();
        mAmountInCents = in.readInt();
    }

    @Nullable
    public static ResalePostingPrice fromJSON(String jsonString) {

        final Gson gson = new GsonBuilder().create();

        ResalePostingPrice price;
        try {
            price = gson.fromJson(jsonString, ResalePostingPrice.class);
        } catch (JsonSyntaxException | IllegalStateException e) {
            Log.e(TAG, "Price: JSON parsing exception:" + e.getMessage() + "  (" + jsonString + ")" );
            return null;
        }

        // Gson yields null for a null or empty input
        if (price == null) {
            return null;
        }

        if (price.mAmount != null) {
            // Rounds instead of truncating because the double product can land just below the
            // whole number. Example: amount "12.34" gives 1234.
            int calculatedAmountInCents = (int) Math.round(Double.parseDouble(price.mAmount) * 100);
            // Only a zero cent count is replaced. {"amount":"12.34"} ends with 1234, while
            // {"amount":"12.34","amountInCents":1200} keeps 1200.
            if (price.mAmountInCents == 0 && calculatedAmountInCents != price.mAmountInCents) {
                price.mAmountInCents = calculatedAmountInCents;
            }
        } else {
            Log.e(TAG, "Price: incorrect value. Price.mAmount is null");
            return null;
        }

        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.mCurrency);
        dest.writeString(this.mAmount);
        dest.writeInt(this.mAmountInCents);

    }

    public static final Creator<ResalePostingPrice> CREATOR = new Creator<ResalePostingPrice>() {
        @Override
        public ResalePostingPrice createFromParcel(Parcel in) {
            return new ResalePostingPrice(in);
        }

        @Override
        public ResalePostingPrice[] newArray(int size) {
            return new ResalePostingPrice[size];
        }
    };

    @Nullable
    public JSONObject toJSON() {
        if (mAmount != null) {
            // Unlike fromJSON, this always overwrites the cent count, and it changes this object
            // too. A price holding "12.34" and 1200 is written with 1234 and keeps 1234
            // afterwards.
            int calculatedAmountInCents = (int) Math.round(Double.parseDouble(mAmount) * 100);
            if (calculatedAmountInCents != mAmountInCents) {
                mAmountInCents = calculatedAmountInCents;
            }
        }

        JSONObject jsonObject = null;
        Gson gson = new Gson();
        // Gson writes the @SerializedName keys and leaves out null fields and the static TAG and
        // CREATOR, so a null currency produces no "currency" key.
        final String priceJson = gson.toJson(this);

        try {
            jsonObject = new JSONObject(priceJson);

        } catch (JSONException e) {
            // When conversion fails, jsonObject stays null and null is returned.
            Log.e(TAG, "Error converting Price to JSON");
        }

        return jsonObject;
    }
}
