/*
 * Declares the Retrofit HTTP API for the identification backend and builds a client for it.
 * getNewSessionData issues a GET for session data, and getEidInformation POSTs a JSON body to
 * fetch the identity result. create plugs an OkHttp client with a logging interceptor and a Gson
 * converter into Retrofit, so bodies are turned into JSON and back.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.rest

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.EidDataResponseBody
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.EidInformationRequestBody
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.SessionDataResponseBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface EidInformationService {

    @GET("api/ident/init")
    fun getNewSessionData(): Call<SessionDataResponseBody>

    @POST("api/ident/result")
    fun getEidInformation(@Body eidInformationRequestBody: EidInformationRequestBody): Call<EidDataResponseBody>

    companion object Factory {
        // Retrofit's baseUrl rejects a URL that does not end in a slash. The relative endpoint
        // paths are appended after that slash.
        private val URL get() = System.getProperty("zalvenex.eserviceUrl", "https://demo.staging.example/eservice/v3/")

        // Each call builds a new OkHttp client and Retrofit instance; nothing is cached between
        // calls.
        fun create(): EidInformationService {
            // Request and response bodies carry tokens and identity data, so only the request line is logged
            val levelInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BASIC)
            val httpClient = OkHttpClient.Builder()
                .addInterceptor(levelInterceptor)
            val retrofit = Retrofit.Builder()
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(URL)
                .build()
            return retrofit.create(EidInformationService::class.java)
        }
    }
}
