/*
 * Lets a PlaceOfBirth travel inside a Parcel by writing its single free-text string. The CREATOR
 * rebuilds it through the Parcel constructor.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

import android.os.Parcel
import android.os.Parcelable

data class PlaceOfBirth(
    val freeTextPlace: String
) : Parcelable {
    /**
     * The !! operator turns a null string read from the parcel into a NullPointerException rather
     * than an empty place.
     */
    constructor(parcel: Parcel) : this(
        freeTextPlace = parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(freeTextPlace)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaceOfBirth> {
            override fun createFromParcel(parcel: Parcel): PlaceOfBirth {
                return PlaceOfBirth(parcel)
            }

            override fun newArray(size: Int): Array<PlaceOfBirth?> {
                return arrayOfNulls(size)
            }
        }
    }
}
