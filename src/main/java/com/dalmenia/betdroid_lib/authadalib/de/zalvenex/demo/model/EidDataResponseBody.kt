/*
 * Lets an Eid travel inside a Parcel by writing it inline with no length or marker of its own.
 * Reading back therefore relies on Eid's CREATOR consuming exactly the bytes that
 * Eid.writeToParcel produced.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

import android.os.Parcel
import android.os.Parcelable

data class EidDataResponseBody(
    val eid: Eid
) : Parcelable {
    constructor(parcel: Parcel) : this(
        eid = (Eid::class.java.getField("CREATOR").get(null) as Parcelable.Creator<Eid>).createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Eid is written with flags 0, so the caller's flags are not passed on to the nested
        // write.
        eid.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EidDataResponseBody> {
            override fun createFromParcel(parcel: Parcel): EidDataResponseBody {
                return EidDataResponseBody(parcel)
            }

            override fun newArray(size: Int): Array<EidDataResponseBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
