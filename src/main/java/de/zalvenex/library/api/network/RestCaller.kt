/*
 * Asynchronous calls to the backend. A path is taken relative to the backend endpoint unless it is
 * a full URL. Failures arrive as NetworkTimeoutException, CertificatePinningException,
 * UnexpectedBackendResponseException or, for an error answer of the backend,
 * RestServerResponseError with its code.
 */
package de.zalvenex.library.api.network

internal interface RestCaller {

    /**
     * GETs path and hands the JSON answer, read as cls, to answerCallback.
     */
    fun <T> get(cls: Class<T>, path: String, answerCallback: AnswerCallback<T>)

    fun post(path: String, json: String, answerCallback: AnswerCallback<Unit>)

    /**
     * Sends the tasks one after the other, reporting the share done after each; the first failure
     * ends the chain.
     */
    fun postMultiple(tasks: List<PostTask>, postMultipleCallback: PostMultipleCallback)

    interface AnswerCallback<T> {
        fun onSuccess(answer: T)
        fun onError(exception: Exception)
    }

    interface PostMultipleCallback {
        fun onSuccess()
        fun onProgressChanged(newProgress: Int)
        fun onError(exception: Exception)
    }
}
