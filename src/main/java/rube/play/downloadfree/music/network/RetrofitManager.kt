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
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rube.play.downloadfree.music.StringFog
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
        @Volatile private  var instance: RetrofitManager? = null
        private val cache = ArrayMap<Any, Any>()
        private fun setInstance(instance: RetrofitManager?) {
            RetrofitManager.instance = instance
        }
        val isntance :RetrofitManager?
       get()
        {
            if(instance==null)
            {
                synchronized(RetrofitManager::class.java)
                { if(instance==null)
                    {
                        setInstance(RetrofitManager())
                    }
                }
            }
            return instance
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
          // the base URL is stored encrypted and decoded at runtime
          val retrofit:Retrofit=Retrofit.Builder()
              .baseUrl(StringFog.decrypt("", ""))
              .addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).client(
                  okHttpClient
              ).build()
          apiService= retrofit.create(ApiService::class.java)

      }

}
