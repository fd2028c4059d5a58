/*
 * Builds the Moshi JSON adapters for the backend's Kotlin models (property names are the JSON
 * names; missing optional values take their defaults).
 */
package de.zalvenex.library.api.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal object JsonAdapterBuilder {

    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun <T> getJsonAdapter(cls: Class<T>): JsonAdapter<T> = moshi.adapter(cls)
}
