package rube.play.downloadfree.music.network

import android.util.ArrayMap
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.R
import rube.play.downloadfree.music.api.ApiService
import rube.play.downloadfree.music.network.Interceptors.HeaderInterceptor
import rube.play.downloadfree.music.network.Interceptors.RequestInterceptor

class RetrofitManager private  constructor() {


    fun getApiService(): ApiService? {
        return apiService
    }

    companion object
    {
        private var apiService: ApiService? = null
        @Volatile private  var sInstance: RetrofitManager? = null
        private val cache = ArrayMap<Any, Any>()
        private fun setInstance(instance: RetrofitManager?) {
            RetrofitManager.sInstance = instance
        }
        val instance :RetrofitManager?
       get()
        {
            if(sInstance==null)
            {
                synchronized(RetrofitManager::class.java)
                { if(sInstance==null)
                    {
                        setInstance(RetrofitManager())
                    }
                }
            }
            return sInstance
            }

        private fun applySchedulers(observable: Observable<Any>): ObservableSource<Any> {
            return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
        fun getSchedulerTransformer() :ObservableTransformer<Any,Any>
        {
            return ObservableTransformer {
                    observable->  applySchedulers(observable)
            }
        }

    }
      init {
          val okHttpClient = OkHttpClient.Builder()
              .connectTimeout(30, TimeUnit.SECONDS)
              .readTimeout(30, TimeUnit.SECONDS)
              .writeTimeout(30, TimeUnit.SECONDS)
              .retryOnConnectionFailure(true)
              .addInterceptor(HeaderInterceptor())
              .addInterceptor(RequestInterceptor(RequestInterceptor.Level.BODY))
              .build()
          // the base URL is the server_url setting
          val retrofit:Retrofit=Retrofit.Builder()
              .baseUrl(App.getInstance()!!.getString(R.string.server_url))
              .addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(
                  okHttpClient
              ).build()
          apiService= retrofit.create(ApiService::class.java)

      }

}
