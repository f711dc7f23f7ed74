/*
 * Gives the four box office strings Android Parcelable support: writeToParcel flattens each value
 * into a presence flag followed by the string. CREATOR reads them back in the same order and
 * rebuilds an instance through the superclass constructor.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData extends $AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData {
    public static final Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData>() {

        @Override
        public AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData createFromParcel(Parcel in) {
            // Each argument reads one int flag and reads a string only when that flag is 0; a flag
            // of 1 yields null without consuming a string. Java evaluates arguments left to right,
            // so this order must match writeToParcel: hours, phone, payment, then will-call.
            return new AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData[] newArray(int size) {
            return new AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData[size];
        }
    };

    public AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData(
            String boxOfficeHours,
            String boxOfficePhoneNumber,
            String boxOfficePaymentDetails,
            String boxOfficeWillCallDetails) {
        super(boxOfficeHours, boxOfficePhoneNumber, boxOfficePaymentDetails, boxOfficeWillCallDetails);
    }

    /**
     * A null field becomes a single 1, and a present field becomes 0 followed by the string. For
     * example, hours "10-6" with the other three null writes 0, "10-6", 1, 1, 1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (boxOfficeHours() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(boxOfficeHours());
        }
        if (boxOfficePhoneNumber() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(boxOfficePhoneNumber());
        }
        if (boxOfficePaymentDetails() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(boxOfficePaymentDetails());
        }
        if (boxOfficeWillCallDetails() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(boxOfficeWillCallDetails());
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
