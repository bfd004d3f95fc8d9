/*
 * Models a national identity document as a parcelable Document value holding a country, a region,
 * an optional subtype title and id, and optional metadata. Country and region can be changed
 * through setters; the other three fields are fixed after construction, and copy or
 * copyWithDefaults build changed instances. The subtype id is exposed as a one-entry extra-fields
 * map, and the metadata as JSON through DocMetadataMapper and kotlinx serialization. writeToParcel
 * and the Creator must keep the same field order, with an int flag before each of the two nested
 * parcelables.
 */
package com.bravirex.sdk_components.common.models.clean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.TuplesKt;

import java.util.Map;

import kotlin.collections.MapsKt;

import mappers.DocMetadataMapper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NationalId implements Document {
    /**
     * Empty holder; it has no members.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Rebuilds instances from a Parcel in the layout that writeToParcel produces.
     */
    public static final Parcelable.Creator<NationalId> CREATOR = new Creator();
    /**
     * Country and region are mutable and take part in equals and hashCode, so changing them
     * changes the instance's hash.
     */
    private Country country;
    private String region;
    private final String documentSubtypeTitle;
    private final String documentSubtypeId;
    private final DocMetadata metadata;

    public NationalId() {
        // Mask 31 sets all five bits, so every field starts null.
        this(null, null, null, null, null, 31, null);
    }

    public NationalId(Country country, String region, String documentSubtypeTitle, String documentSubtypeId,
            DocMetadata metadata) {
        this.country = country;
        this.region = region;
        this.documentSubtypeTitle = documentSubtypeTitle;
        this.documentSubtypeId = documentSubtypeId;
        this.metadata = metadata;
    }

    // Each set bit of defaultsMask replaces the matching argument with null.
    public NationalId(Country country, String region, String documentSubtypeTitle, String documentSubtypeId,
            DocMetadata metadata, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 2 nulls only the region and keeps the other four arguments.
        this((defaultsMask & 1) != 0 ? null : country, (defaultsMask & 2) != 0 ? null : region,
                (defaultsMask & 4) != 0 ? null : documentSubtypeTitle,
                (defaultsMask & 8) != 0 ? null : documentSubtypeId, (defaultsMask & 0x10) != 0 ? null : metadata);
    }

    // Each set bit of defaultsMask keeps the matching value of the given instance.
    public static NationalId copyWithDefaults(NationalId id, Country country, String region,
            String documentSubtypeTitle, String documentSubtypeId, DocMetadata metadata, int defaultsMask,
            Object unused) {
        // For example, mask 0x10 keeps id's metadata and takes the other four values from the
        // arguments, nulls included; the last argument is ignored.
        return id.copy((defaultsMask & 1) != 0 ? id.getCountry() : country,
                (defaultsMask & 2) != 0 ? id.getRegion() : region,
                (defaultsMask & 4) != 0 ? id.documentSubtypeTitle : documentSubtypeTitle,
                (defaultsMask & 8) != 0 ? id.documentSubtypeId : documentSubtypeId,
                (defaultsMask & 0x10) != 0 ? id.metadata : metadata);
    }

    @Override
    public Map<String, String> getExtraFields() {
        String subtypeId = this.documentSubtypeId;
        // Without a subtype id the result is null, not an empty map; otherwise the map has the
        // single key "documentSubtype".
        return subtypeId != null ? MapsKt.mapOf(TuplesKt.to("documentSubtype", subtypeId)) : null;
    }

    @Override
    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String getRegion() {
        return region;
    }

    // Metadata serialized to JSON, or null when there is none.
    @Override
    public String getMetadataJson() {
        DocMetadata metadata = this.metadata;
        String result;
        if (metadata != null) {
            // The metadata is mapped to its DTO first, and the DTO's serializer does the encoding,
            // so the JSON shape follows DocMetadataDto.
            kotlinx.serialization.json.Json json = kotlinx.serialization.json.Json.Default;
            DocMetadataDto dto = DocMetadataMapper.toDto(metadata);
            result = json.encodeToString(DocMetadataDto.Companion.serializer(), dto);
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public void setCountry(Country country) {
        this.country = country;
    }

    public final NationalId copy(Country country, String region, String documentSubtypeTitle,
            String documentSubtypeId, DocMetadata metadata) {
        return new NationalId(country, region, documentSubtypeTitle, documentSubtypeId, metadata);
    }

    @Override
    public boolean hasSubtype() {
        // Returns true whether or not a subtype id is set.
        return true;
    }

    public final String getDocumentSubtypeId() {
        return documentSubtypeId;
    }

    public final String getDocumentSubtypeTitle() {
        return documentSubtypeTitle;
    }

    @Override
    public Country getCountry() {
        return country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final DocMetadata getMetadata() {
        return metadata;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NationalId)) {
            return false;
        }
        NationalId other = (NationalId) o;
        // All five fields are compared with null-aware equality; the order only decides which
        // difference is found first.
        if (!Intrinsics.areEqual(getCountry(), other.getCountry())) {
            return false;
        }
        if (!Intrinsics.areEqual(getRegion(), other.getRegion())) {
            return false;
        }
        if (!Intrinsics.areEqual(documentSubtypeTitle, other.documentSubtypeTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(documentSubtypeId, other.documentSubtypeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(metadata, other.metadata)) {
            return false;
        }
        return true;
    }

    @Override
    public String getId() {
        // The id and the document type are two different constant strings: getId returns the
        // hyphenated form and getDocumentType the camel-case one.
        return "national-id";
    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, using 31 as the multiplier and 0 for
        // each null, so equal instances hash equally.
        int result = ((getCountry() == null ? 0 : getCountry().hashCode()) * 31
                + (getRegion() == null ? 0 : getRegion().hashCode())) * 31;
        String title = this.documentSubtypeTitle;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        String subtypeId = this.documentSubtypeId;
        result = (result + (subtypeId == null ? 0 : subtypeId.hashCode())) * 31;
        DocMetadata metadata = this.metadata;
        return result + (metadata != null ? metadata.hashCode() : 0);
    }

    @Override
    public String getDocumentType() {
        return "nationalId";
    }

    @Override
    public String toString() {
        return "NationalId(country=" + getCountry() + ", region=" + getRegion() + ", documentSubtypeTitle="
                + documentSubtypeTitle + ", documentSubtypeId=" + documentSubtypeId + ", metadata=" + metadata + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each nested parcelable is preceded by 1 when present and 0 when null, and the strings
        // are written directly.
        Country country = this.country;
        if (country == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            country.writeToParcel(out, flags);
        }
        // The write order is country, region, title, subtype id, metadata. createFromParcel reads
        // in the same order, so any change must be made on both sides.
        out.writeString(region);
        out.writeString(documentSubtypeTitle);
        out.writeString(documentSubtypeId);
        DocMetadata metadata = this.metadata;
        if (metadata == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            metadata.writeToParcel(out, flags);
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Creator implements Parcelable.Creator<NationalId> {
        @Override
        public final NationalId createFromParcel(Parcel parcel) {
            // Java evaluates arguments from left to right, so the reads happen in the order
            // writeToParcel wrote them. A 0 flag yields null without reading a nested object.
            return new NationalId(
                    (Country) (parcel.readInt() == 0 ? null : Country.CREATOR.createFromParcel(parcel)),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    (DocMetadata) (parcel.readInt() != 0 ? DocMetadata.CREATOR.createFromParcel(parcel) : null));
        }

        @Override
        public final NationalId[] newArray(int size) {
            return new NationalId[size];
        }
    }
}
