/*
 * Supplies the Retrofit service that ApiManager calls, built on an OkHttp client that is created
 * lazily and then reused. The base URL comes from the api.base.url system property, with a fixed
 * default. Responses are adapted to LiveData and parsed as JSON with Gson.
 */
package com.fenrivan.ringtoned.net

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.net.Proxy
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.github.leonardoxh.livedatacalladapter.LiveDataCallAdapterFactory
import com.github.leonardoxh.livedatacalladapter.LiveDataResponseBodyConverterFactory

object ApiNet {
    private var httpClient: OkHttpClient? = null
    private lateinit var api: ApiService
    private fun getHttpClient(): OkHttpClient {
        // The client is created on first use and cached, so later calls share it and its
        // connection pool.
        if (httpClient == null) {
            httpClient = OkHttpClient.Builder()
                .connectTimeout(1 * 60 * 1000L, TimeUnit.MILLISECONDS)//连接超时
                .readTimeout(1 * 60 * 1000L, TimeUnit.MILLISECONDS)
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })//日志拦截器: request line and status only, no headers or bodies
                .proxy(Proxy.NO_PROXY)
                .build()
        }
        return httpClient!!
    }

    private fun getRetrofit(): ApiService {

        // A new Retrofit instance and service proxy are built on every get(), and the api.base.url
        // property is read again each time.
        api = Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", "http://www.api-server.example"))
            .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
            .addConverterFactory(LiveDataResponseBodyConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(getHttpClient())
            .build()
            .create(ApiService::class.java)
        return api
    }

    fun get(): ApiService = getRetrofit()
}
