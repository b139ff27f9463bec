package rube.play.downloadfree.music.online.retrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import rube.play.downloadfree.music.network.jam.JamTrack;
import rube.play.downloadfree.music.network.jam.JamUp;
import rube.play.downloadfree.music.online.retrofit.bd.BDBean;
import rube.play.downloadfree.music.online.retrofit.bd.BDSongBean;
import rube.play.downloadfree.music.online.retrofit.k.KBean;
import rube.play.downloadfree.music.online.retrofit.k.KSong;
import rube.play.downloadfree.music.online.retrofit.xm.XmBean;

public interface MusicApi {
    @GET("ting?from=android&version=6.0.3.1&channel=xiaomi&operator=-1&method=baidu.ting.search.merge&format=json&page_no=1&page_size=20&type=-1&data_source=0&isNew=1&use_cluster=1")
    Call<BDBean> getBDSearch(@Query("query") String str);

    @GET("ting?method=baidu.ting.song.play")
    Call<BDSongBean> getBDSongDetail(@Query("songid") String str);

    @GET("api/v3/search/song?page=1&pagesize=20&format=json")
    @Headers({"referer: http://m.kugou.com/v2/static/html/search.html"})
    Call<KBean> getKGSearch(@Query("keyword") String str);

    @GET("app/i/getSongInfo.php?cmd=playInfo")
    @Headers({"X-Requested-With: X-Requested-With"})
    Call<KSong> getKSongDetail(@Query("hash") String str);

    @GET("web?v=2.0&app_key=1&r=search%2Fsongs&page=1&limit=20")
    @Headers({"referer: http://m.xiami.com"})
    Call<XmBean> getXMSearch(@Query("key") String str);

    @GET("/api/update")
    Call<List<JamUp>> update();

    @GET("/api/search")
    Call<List<JamTrack>> searchjamnew(@Query("query") String query, @Query("type") String type, @Query("limit") int limit, @Query("offset") int offset, @Query("identities") String identities);
}
