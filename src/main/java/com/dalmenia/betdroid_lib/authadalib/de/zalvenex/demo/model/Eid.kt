/*
 * Parcelable wrapper holding a single Data record.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Eid(val data: Data) : Parcelable
