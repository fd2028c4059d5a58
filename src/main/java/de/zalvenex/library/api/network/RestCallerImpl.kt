/*
 * RestCaller over OkHttp. Every connection to the endpoint's host is pinned to certHash (the
 * "sha256/<base64>" hash of the server's public key), so a server with another key fails with
 * CertificatePinningException. Answers of 2xx are read as JSON; other answers are read as the
 * backend's error body {"code", "message"} and reported as RestServerResponseError.
 */
package de.zalvenex.library.api.network

import de.zalvenex.library.api.model.RestServerResponseError
import de.zalvenex.library.api.util.JsonAdapterBuilder
import de.zalvenex.library.api.util.LogUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CertificatePinner
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.slf4j.Logger
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * endpoint is the base for every relative path, and its host is the one host given to the
 * certificate pinner.
 */
internal class RestCallerImpl(private val endpoint: URL, certHash: String) : RestCaller {

    companion object {
        /**
         * Shared with JsonUploadTask, so single posts and upload chains send JSON with the same
         * content type.
         */
        val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
        /**
         * The limit applies on its own to connecting, reading and writing; when it runs out OkHttp
         * raises SocketTimeoutException, which enqueue turns into NetworkTimeoutException.
         */
        private const val TIMEOUT_SECONDS = 30L
    }

    private val logger: Logger = LogUtil.getLogger(javaClass)

    /**
     * One client per instance, so every call shares its pinner, timeouts and connection pool.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .certificatePinner(CertificatePinner.Builder().add(endpoint.host, certHash).build())
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()

    /**
     * The adapter is built before the request is sent; a parse that yields null becomes
     * UnexpectedBackendResponseException, and a parse that throws is wrapped in that type by
     * enqueue.
     */
    override fun <T> get(cls: Class<T>, path: String, answerCallback: RestCaller.AnswerCallback<T>) {
        val adapter = JsonAdapterBuilder.getJsonAdapter(cls)
        enqueue(Request.Builder().url(urlOf(path)).get().build(), answerCallback) { body ->
            adapter.fromJson(body) ?: throw UnexpectedBackendResponseException("Empty answer from $path")
        }
    }

    override fun post(path: String, json: String, answerCallback: RestCaller.AnswerCallback<Unit>) {
        // The read lambda ignores the body, so any 2xx answer counts as success with Unit.
        enqueue(Request.Builder().url(urlOf(path)).post(json.toRequestBody(JSON)).build(), answerCallback) { }
    }

    override fun postMultiple(tasks: List<PostTask>, postMultipleCallback: RestCaller.PostMultipleCallback) {
        // With an empty list, postFrom reports onSuccess at once, with no request and no progress
        // call.
        postFrom(tasks, 0, postMultipleCallback)
    }

    /**
     * Recursive chain: task index+1 is only enqueued from the success callback of task index, so
     * tasks are sent in list order, one at a time, each on OkHttp's callback thread.
     */
    private fun postFrom(tasks: List<PostTask>, index: Int, postMultipleCallback: RestCaller.PostMultipleCallback) {
        if (index == tasks.size) {
            postMultipleCallback.onSuccess()
            return
        }
        val task = tasks[index]
        val request = Request.Builder().url(urlOf(task.path)).post(task.requestBody()).build()
        enqueue(request, object : RestCaller.AnswerCallback<Unit> {
            override fun onSuccess(answer: Unit) {
                // Integer division: with 3 tasks the steps are 33, 66 and 100; the last step is
                // always size*100/size = 100.
                postMultipleCallback.onProgressChanged((index + 1) * 100 / tasks.size)
                postFrom(tasks, index + 1, postMultipleCallback)
            }

            override fun onError(exception: Exception) {
                // The remaining tasks are never sent and no further progress is reported.
                postMultipleCallback.onError(exception)
            }
        }) { }
    }

    /**
     * A full URL (the refresh address) is used as it is; any other path is resolved against the
     * endpoint.
     */
    private fun urlOf(path: String): URL =
        if (path.startsWith("http://") || path.startsWith("https://")) URL(path) else URL(endpoint, path)

    /**
     * read turns the body text into the answer; it and every callback run on OkHttp's thread, not
     * the caller's.
     */
    private fun <T> enqueue(request: Request, answerCallback: RestCaller.AnswerCallback<T>, read: (String) -> T) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                logger.warn("${request.method} ${request.url} failed: $e")
                answerCallback.onError(
                    when (e) {
                        is SocketTimeoutException -> NetworkTimeoutException(e)
                        is SSLPeerUnverifiedException -> CertificatePinningException(e)
                        else -> UnexpectedBackendResponseException(e.message, e)
                    }
                )
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response once the whole body is read; a missing body becomes "",
                // so read and errorOf never see null.
                val body = response.use { it.body?.string().orEmpty() }
                val answer = try {
                    if (response.isSuccessful) read(body) else throw errorOf(response.code, body)
                } catch (e: RestServerResponseError) {
                    answerCallback.onError(e)
                    return
                } catch (e: Exception) {
                    // Parse failures and exceptions thrown by read end here, wrapped unless they
                    // already are UnexpectedBackendResponseException.
                    answerCallback.onError(e as? UnexpectedBackendResponseException ?: UnexpectedBackendResponseException(e.message, e))
                    return
                }
                // Called outside the try, so an exception thrown by the caller's onSuccess is not
                // reported a second time through onError.
                answerCallback.onSuccess(answer)
            }
        })
    }

    /**
     * Example: an HTTP 400 with {"code":42} gives RestServerResponseError(42, ""); an HTTP 502
     * with an HTML page, or JSON without code, gives "HTTP 502 without backend error code".
     */
    private fun errorOf(httpCode: Int, body: String): Exception {
        val error = try {
            JsonAdapterBuilder.getJsonAdapter(RestErrorBody::class.java).fromJson(body)
        } catch (e: Exception) {
            null
        }
        return if (error?.code != null) {
            RestServerResponseError(error.code, error.message ?: "")
        } else {
            UnexpectedBackendResponseException("HTTP $httpCode without backend error code")
        }
    }

    /**
     * The backend's error answer.
     */
    internal data class RestErrorBody(val code: Int? = null, val message: String? = null)
}
