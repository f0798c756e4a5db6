/*
 * Fails a request before it reaches the network when the device reports no active connection, by
 * throwing an IOException that OkHttp reports as a call failure; otherwise it passes the request
 * on unchanged.
 */
package com.fenrivan.ringtoned.net

import android.content.Context
import android.net.ConnectivityManager
import com.fenrivan.ringtoned.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 网络请求拦截器
 */
class ConnectivityInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val cm = BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting
        if (!isConnected) {
            throw IOException("No internet connection")
        } else {
            return chain.proceed(chain.request())
        }
    }
}
