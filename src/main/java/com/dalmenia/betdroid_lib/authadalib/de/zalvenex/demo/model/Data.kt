package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Eid data.
 */
@Parcelize
data class Data(
    val academicTitle: String, val birthName: String,
    val dateOfBirth: String, val dateOfExpiry: String,
    val documentType: String, val familyNames: String,
    val givenNames: String, val identificationTimestamp: String,
    val placeOfBirth: PlaceOfBirth, val placeOfResidence: PlaceOfResidence, val restrictedId: RestrictedId
) : Parcelable
