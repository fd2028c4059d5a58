/*
 * Carries one address as five strings that can travel through an Android Parcel, for example
 * inside an Intent or Bundle. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order: street, city, state, country, zipCode.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

import android.os.Parcel
import android.os.Parcelable

data class StructuredPlace(
    val street: String,
    val city: String,
    val state: String,
    val country: String,
    val zipCode: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(street)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(country)
        dest.writeString(zipCode)
    }

    companion object CREATOR : Parcelable.Creator<StructuredPlace> {
        /**
         * Reads the strings back in the order they were written. Each !! throws if a value comes
         * back null. writeToParcel never writes a null, because every field is a non-null String.
         */
        override fun createFromParcel(parcel: Parcel): StructuredPlace {
            return StructuredPlace(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StructuredPlace?> {
            return arrayOfNulls(size)
        }
    }
}
