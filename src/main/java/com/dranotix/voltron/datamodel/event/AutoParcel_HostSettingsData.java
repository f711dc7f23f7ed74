/*
 * Holds four host settings values in an immutable object with value-based equality, hashing and
 * string form, and moves them through an Android Parcel. Instances come from the Builder, whose
 * build() hands its fields to the private constructor, or from CREATOR, which reads the values
 * back in the order writeToParcel wrote them.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.BitSet;

final class AutoParcel_HostSettingsData extends HostSettingsData {

    public final int ticketsReadyOffset;
    public final int ticketsReadyOffsetMobileOverride;
    public final boolean seriesMaster;
    public final String eventType;

    private AutoParcel_HostSettingsData(
            int ticketsReadyOffset,
            int ticketsReadyOffsetMobileOverride,
            boolean seriesMaster,
            String eventType) {
        this.ticketsReadyOffset = ticketsReadyOffset;
        this.ticketsReadyOffsetMobileOverride = ticketsReadyOffsetMobileOverride;
        this.seriesMaster = seriesMaster;
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        return "HostSettingsData{" +
                "ticketsReadyOffset=" + ticketsReadyOffset + ", " +
                "ticketsReadyOffsetMobileOverride=" + ticketsReadyOffsetMobileOverride + ", " +
                "seriesMaster=" + seriesMaster + ", " +
                "eventType=" + eventType +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any HostSettingsData, not just this class, and reads the other side through its
        // accessors. The string is compared null-safely, so two null event types match.
        if (o instanceof HostSettingsData) {
            HostSettingsData that = (HostSettingsData) o;
            return (this.ticketsReadyOffset == that.ticketsReadyOffset())
                    && (this.ticketsReadyOffsetMobileOverride == that.ticketsReadyOffsetMobileOverride())
                    && (this.seriesMaster == that.seriesMaster())
                    && ((this.eventType == null) ? (that.eventType() == null) : this.eventType.equals(that.eventType()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field into the hash in declaration order, multiplying before each XOR so that
        // swapping the two offsets changes the result. The boolean contributes 1231 or 1237, the
        // values Boolean.hashCode uses, and a null eventType contributes 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.ticketsReadyOffset;
        h$ *= 1000003;
        h$ ^= this.ticketsReadyOffsetMobileOverride;
        h$ *= 1000003;
        h$ ^= this.seriesMaster ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= (eventType == null) ? 0 : this.eventType.hashCode();
        return h$;
    }

    /**
     * Passed to readValue so that the values read back are resolved with this class's loader.
     */
    public static final ClassLoader CL = AutoParcel_HostSettingsData.class.getClassLoader();

    /**
     * readValue returns boxed objects, and the Integer and Boolean casts are auto-unboxed into the
     * primitive parameters. If the reads drift from writeToParcel's order, a cast fails.
     */
    private AutoParcel_HostSettingsData(Parcel in) {
        this(
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (String) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so the primitives go out boxed as Integer and
        // Boolean. A null eventType is written as a null value and reads back as null.
        dest.writeValue(ticketsReadyOffset);
        dest.writeValue(ticketsReadyOffsetMobileOverride);
        dest.writeValue(seriesMaster);
        dest.writeValue(eventType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcel_HostSettingsData> CREATOR = new Parcelable.Creator<AutoParcel_HostSettingsData>() {
        @Override
        public AutoParcel_HostSettingsData createFromParcel(Parcel in) {
            return new AutoParcel_HostSettingsData(in);
        }

        @Override
        public AutoParcel_HostSettingsData[] newArray(int size) {
            return new AutoParcel_HostSettingsData[size];
        }
    };

    @Nullable
    @Override
    public String eventType() {
        return eventType;
    }

    @Nullable
    @Override
    public boolean seriesMaster() {
        return seriesMaster;
    }

    @Nullable
    @Override
    public int ticketsReadyOffset() {
        return ticketsReadyOffset;
    }

    @Nullable
    @Override
    public int ticketsReadyOffsetMobileOverride() {
        return ticketsReadyOffsetMobileOverride;
    }

    /**
     * Each setter stores its value and returns the builder for chaining. Any field that was never
     * set keeps the Java default of 0, false or null when build() runs.
     */
    public static final class Builder extends HostSettingsData.Builder {
        public final BitSet set$ = new BitSet();
        public int ticketsReadyOffset;
        public int ticketsReadyOffsetMobileOverride;
        public boolean seriesMaster;
        public String eventType;
        public Builder() {
        }
        /**
         * Copies every value from an existing instance through the setters, so an unchanged copy
         * builds an object equal to the source.
         */
        public Builder(HostSettingsData source) {
            ticketsReadyOffset(source.ticketsReadyOffset());
            ticketsReadyOffsetMobileOverride(source.ticketsReadyOffsetMobileOverride());
            seriesMaster(source.seriesMaster());
            eventType(source.eventType());
        }

        @Override
        public HostSettingsData.Builder eventType(String eventType) {
            this.eventType = eventType;
            return this;
        }
        @Override
        public HostSettingsData.Builder seriesMaster(boolean seriesMaster) {
            this.seriesMaster = seriesMaster;
            return this;
        }
        @Override
        public HostSettingsData.Builder ticketsReadyOffset(int ticketsReadyOffset) {
            this.ticketsReadyOffset = ticketsReadyOffset;
            return this;
        }
        @Override
        public HostSettingsData.Builder ticketsReadyOffsetMobileOverride(int ticketsReadyOffsetMobileOverride) {
            this.ticketsReadyOffsetMobileOverride = ticketsReadyOffsetMobileOverride;
            return this;
        }

        @Override
        public HostSettingsData build() {
            if (set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Passes the current field values to the private constructor. Later builder changes
            // cannot affect the result, because the values are primitives or an immutable String.
            return new AutoParcel_HostSettingsData(
                this.ticketsReadyOffset,
                this.ticketsReadyOffsetMobileOverride,
                this.seriesMaster,
                this.eventType);
        }
    }
}
