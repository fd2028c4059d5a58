/*
 * Lets a PlaceOfResidence travel inside a Parcel by writing its StructuredPlace inline with no
 * extra fields. Reading back relies on StructuredPlace's CREATOR consuming exactly what its own
 * writeToParcel wrote.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

import android.os.Parcel
import android.os.Parcelable

data class PlaceOfResidence(
    val structuredPlace: StructuredPlace
) : Parcelable {
    constructor(parcel: Parcel) : this(
        structuredPlace = StructuredPlace.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested place is written with flags 0 rather than the caller's flags.
        structuredPlace.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaceOfResidence> {
            override fun createFromParcel(parcel: Parcel): PlaceOfResidence {
                return PlaceOfResidence(parcel)
            }

            override fun newArray(size: Int): Array<PlaceOfResidence?> {
                return arrayOfNulls(size)
            }
        }
    }
}
