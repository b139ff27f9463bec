package rube.play.downloadfree.music.network.Interceptors

import android.util.Log
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request and its response: BASIC the request line and the status, HEADERS also the
 * headers, BODY also the bodies (the response body up to 1 MB). NONE logs nothing.
 */
class RequestInterceptor(private val level: Level) : Interceptor {
    enum class Level { NONE, BASIC, HEADERS, BODY }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)
        Log.d(TAG, "--> ${request.method} ${request.url}")
        if (level >= Level.HEADERS) Log.d(TAG, request.headers.toString())
        val requestBody = request.body
        if (level == Level.BODY && requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            Log.d(TAG, buffer.readUtf8())
        }
        val response = chain.proceed(request)
        Log.d(TAG, "<-- ${response.code} ${response.request.url}")
        if (level >= Level.HEADERS) Log.d(TAG, response.headers.toString())
        if (level == Level.BODY) Log.d(TAG, response.peekBody(1024L * 1024).string())
        return response
    }

    companion object {
        private const val TAG = "RequestInterceptor"
    }
}
