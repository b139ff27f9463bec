package rube.play.downloadfree.music.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {
    @GET
    fun getOnLineListInfo(@Url url: String, @QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
}
