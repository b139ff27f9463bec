package rube.play.downloadfree.music.api.juices

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.example.encrypt.JiaMi
import com.google.gson.Gson
import java.io.IOException
import java.util.Objects
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import rube.play.downloadfree.music.StringFog

object Juices {
    interface CallBack<T> {
        fun onSuccess(result: T?)
        fun onError()
    }

    private val httpClient = OkHttpClient()
    private val searchUrl = JiaMi.searchUrl

    private val mainHandler = Handler(Looper.getMainLooper())
    private val gson = Gson()

    fun search(keyword: String?, back: CallBack<*>) {
        val formBody = keyword?.let {
            FormBody.Builder()
                .add(
                    StringFog.decrypt("", ""),
                    it
                )
                .add(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
                .build()
        }
        val request = formBody?.let {
            Request.Builder()
                .header(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
                .url(searchUrl)
                .post(it)
                .build()
        }
        request?.let {
            httpClient.newCall(it).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post {
                        back.onError()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        val result = response.body!!.string()
                        val startStr = StringFog.decrypt("","")
                        val endStr = StringFog.decrypt("","")
                        if (!TextUtils.isEmpty(result) && result.startsWith(startStr) && result.endsWith(
                                endStr
                            )
                        ) {
                            var endResult = result.replace(startStr, "")
                            endResult = endResult.replace(endStr, "")
                            endResult =
                                endResult.replace(StringFog.decrypt("",""), "")
                            val tracksResultBeans = ArrayList<JuicesMusicBean>()
                            // The parsed bean yields no tracks; the empty list is always delivered.
                            try {
                                Objects.requireNonNull(
                                    gson.fromJson(
                                        endResult,
                                        JuicesMusicBean::class.java
                                    )
                                )
                                throw NullPointerException()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                mainHandler.post {
                                    (back as CallBack<Any?>).onSuccess(tracksResultBeans)
                                }
                            }
                        } else {
                            mainHandler.post {
                                back.onError()
                            }
                        }
                    } else {
                        response.close()
                        mainHandler.post {
                            back.onError()
                        }
                    }
                }
            })
        }
    }
}
