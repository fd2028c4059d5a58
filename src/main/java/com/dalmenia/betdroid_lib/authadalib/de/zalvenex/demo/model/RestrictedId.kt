/*
 * Lets a RestrictedId travel inside a Parcel as two consecutive strings. The secondary constructor
 * reads them back in the order writeToParcel writes them.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

import android.os.Parcel
import android.os.Parcelable

data class RestrictedId(
    val id: String,
    val id2: String
) : Parcelable {
    /**
     * The read order must match the write order of id then id2. Swapping these lines would
     * silently exchange the two values. A null string makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        id2 = parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(id2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestrictedId> {
            override fun createFromParcel(parcel: Parcel): RestrictedId {
                return RestrictedId(parcel)
            }

            override fun newArray(size: Int): Array<RestrictedId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
