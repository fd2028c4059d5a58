/*
 * One POST of an upload chain: a JSON document or a binary image, to its path.
 */
package de.zalvenex.library.api.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal sealed class PostTask(val path: String) {
    abstract fun requestBody(): RequestBody
}

internal class JsonUploadTask(path: String, private val json: String) : PostTask(path) {
    override fun requestBody(): RequestBody = json.toRequestBody(RestCallerImpl.JSON)
}

internal class BinaryUploadTask(path: String, private val bytes: ByteArray) : PostTask(path) {
    override fun requestBody(): RequestBody = bytes.toRequestBody("application/octet-stream".toMediaType())
}
