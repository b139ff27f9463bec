package rube.play.downloadfree.music.online.retrofit

import android.webkit.WebSettings

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.aa.Good

object OkhttpUtils {
    private val userAgentHeader = StringFog.decrypt("","")
    private var cachedValue = ""
    private var cachedValues = arrayOf<String>()

    private fun interceptRequest(chain: Interceptor.Chain): Response {
        val req: Request = chain.request()
        return try {
            val builder = req.newBuilder()
                .header(
                    userAgentHeader,
                    WebSettings.getDefaultUserAgent(App.get())
                )
                .header(
                    StringFog.decrypt("",""),
                    signPath(req.url.encodedPath)
                )

                .header(StringFog.decrypt("",""),StringFog.decrypt("",""))
                .header(StringFog.decrypt("",""), Integer.toString(Good.get()!!.config.appVersion, 36))
            builder.header(StringFog.decrypt("",""), StringFog.decrypt("",""))
                .header(StringFog.decrypt("",""),StringFog.decrypt("",""))
            builder.method(req.method, req.body)
            chain.proceed(builder.build())
        } catch (e: Throwable) {
            chain.proceed(req)
        }
    }

    private fun hexDigest(suffix: String): String? {
        val hexDigit = charArrayOf(
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'a',
            'b',
            'c',
            'd',
            'e',
            'f'
        )
        try {
            val algorithm = StringFog.decrypt("","")
            val digestInstance = MessageDigest.getInstance(algorithm)
            digestInstance.update(suffix.toByteArray(StandardCharsets.UTF_8))
            val digest = digestInstance.digest()
            val length = digest.size * 2
            val charArray = CharArray(length)
            var i = 0
            for (b in digest) {
                val charArrayIndex = i + 1
                charArray[i] = hexDigit[b.toInt() ushr 4 and 15]
                i = charArrayIndex + 1
                charArray[charArrayIndex] = hexDigit[b.toInt() and 15]
            }
            return String(charArray)
        } catch (exception: Exception) {
            return null
        }
    }

    private fun signPath(path: String): String {
        val ts = Math.random()
        return "$" + hexDigest(path + ts) + "*" + ts + "~"
    }


    fun <T> createService(clazz: Class<T>): T {

        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30,TimeUnit.SECONDS)
            .readTimeout(30,TimeUnit.SECONDS)
            .writeTimeout(30,TimeUnit.SECONDS)
            .addInterceptor { chain ->
                interceptRequest(chain)
            }
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(App.getInstance()!!.getString(R.string.server_url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        return retrofit.create(clazz)
    }
}
