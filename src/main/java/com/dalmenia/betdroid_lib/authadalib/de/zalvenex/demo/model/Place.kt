/*
 * Lets a Place travel inside a Parcel as a StructuredPlace written inline, followed by two
 * strings. The secondary constructor reads the fields back in the same order that writeToParcel
 * writes them.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

import android.os.Parcel
import android.os.Parcelable

data class Place(
    val structuredPlace: StructuredPlace,
    val freeTextPlace: String,
    val noPlaceInfo: String
) : Parcelable {
    /**
     * Reads must follow the write order: structured place, then free text, then noPlaceInfo. If a
     * null string was written, the !! operator throws a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        structuredPlace = StructuredPlace.CREATOR.createFromParcel(parcel),
        freeTextPlace = parcel.readString()!!,
        noPlaceInfo = parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        structuredPlace.writeToParcel(parcel, 0)
        // Write order defines the parcel layout, so reordering these lines breaks reading data
        // parcelled earlier.
        parcel.writeString(freeTextPlace)
        parcel.writeString(noPlaceInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Place> {
            override fun createFromParcel(parcel: Parcel): Place {
                return Place(parcel)
            }

            override fun newArray(size: Int): Array<Place?> {
                return arrayOfNulls(size)
            }
        }
    }
}
