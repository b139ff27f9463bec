package rube.play.downloadfree.music.online

import android.content.Intent
import androidx.fragment.app.Fragment
import com.safedk.android.utils.Logger
import rube.play.downloadfree.music.App
import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.aa.FbEvent
import rube.play.downloadfree.music.activity.MusicPlayingActivity
import rube.play.downloadfree.music.bean.MusicInfo
import rube.play.downloadfree.music.pipe.YTAudioBean
import rube.play.downloadfree.music.pipe.YTGetAudios
import rube.play.downloadfree.music.util.SPUtil

class ClickAudiosListener(private val adapter: SearchFragment.SearchAdapter, private val fragment: SearchFragment, private val position: Int) : YTGetAudios.onAudiosListener{
    override fun onError() {
        adapter.dismissLoading()
        ToastUtils.showShort(StringFog.IL1Iii("M+UibBk=\n", "dpdQA2uXwAs=\n"))
    }

    override fun onSuccess(audios: MutableList<YTAudioBean>) {
        // The loading indicator is dismissed first, whether or not any streams came back.
        adapter.dismissLoading()
        try {
            if (audios.size>0) {
                // Pad to three entries so every quality index has a stream
                val result = arrayListOf<YTAudioBean>()
                // The list is padded to three entries the same way as for downloads: [a, b]
                // becomes [a, b, b] and [a] becomes [a, a, a].
                if (audios.size>=3){
                    result.addAll(audios)
                }else if (audios.size ==2){
                    result.add(audios[0])
                    result.add(audios[1])
                    result.add(audios[1])
                }else if (audios.size ==1){
                    result.add(audios[0])
                    result.add(audios[0])
                    result.add(audios[0])
                }
                fragment.songs.get(position).ytlist = result
                fragment.songs.get(position).downloadUrl = result[0].url
                val music = MusicInfo()
                // The song's id, title, artist name, cached URL and image are copied one by one
                // into the MusicInfo fields shown, and later steps read those fields.
                music.title = fragment.songs.get(position).id
                music.artist = fragment.songs.get(position).title
                music.album = fragment.songs.get(position).artistName
                music.path = fragment.songs.get(position).downloadUrl
                music.url = fragment.songs.get(position).image
                // The track details are saved to preferences before playback starts, so the
                // playing screen can read them when it opens.
                SPUtil.saveString(fragment.activity,
                    StringFog.IL1Iii("Y4qHAWosLcE=\n", "Lt/USClzfpE=\n"),
                    StringFog.IL1Iii("acL7f0TPTFFh\n", "BLeIFieBLTw=\n"),
                    music.artist
                )
                SPUtil.saveString(fragment.activity,
                    StringFog.IL1Iii("qWE0nWTLIcU=\n", "5DRn1CeUcpU=\n"),
                    StringFog.IL1Iii("k4s0AlXXFP+XjTM=\n", "/v5HazaWZos=\n"),
                    music.album
                )
                SPUtil.saveString(fragment.activity,
                    StringFog.IL1Iii("Dd8+I0t1Wkg=\n", "QIptaggqCRg=\n"),
                    StringFog.IL1Iii("U4e9w4jYXYtLn5vYgg==\n", "PvLOquuZMek=\n"),
                    music.url
                )
                SPUtil.saveString(fragment.activity,
                    StringFog.IL1Iii("s5u2koa+wE0=\n", "/s7l28Xhkx0=\n"),
                    StringFog.IL1Iii("VyUD/LOnxzk=\n", "OlBwldDytVU=\n"),
                    music.path
                )
                // Two integer preferences are reset here, one to 0 and one to 1, with each new
                // track.
                SPUtil.saveInt(fragment.activity,
                    StringFog.IL1Iii("KpmujKXQjHo=\n", "Z8z9xeaP3yo=\n"),
                    StringFog.IL1Iii("Mw4hWGAxGMIKBg==\n", "Q2JAISxYa7Y=\n"),
                    0
                )
                SPUtil.saveInt(fragment.activity,
                    StringFog.IL1Iii("AwT7QDpUPMg=\n", "TlGoCXkLb5g=\n"),
                    StringFog.IL1Iii("Srll+JE90+J0oGnjuCY=\n", "OtUEgd1UoJY=\n"),
                    1
                )
                SPUtil.saveString(fragment.activity,
                    StringFog.IL1Iii("3zdoKKpG7SQ=\n", "kmI7YekZvnQ=\n"),
                    StringFog.IL1Iii("KGfW/0AqLA==\n", "RRKlliNjSMg=\n"),
                    music.title
                )
                // When no playback service exists, nothing plays, but the playing screen still
                // opens.
                if (App.instance!!.playback != null) {
                    App.instance!!.playback!!.play(music)
                }
                val intent = Intent(fragment.activity, MusicPlayingActivity::class.java)
                // The activity starts after play() has been called, so the screen opens with the
                // new track already set.
                safedkStartActivity(fragment, intent)

                FbEvent.logNamedAd(StringFog.IL1Iii("YtBVDsF/\n", "Db45Z68aG7g=\n"))
            } else {
                ToastUtils.showShort(StringFog.IL1Iii("vuYrBNA=\n", "+5RZa6KxTq8=\n"))
            }
        }catch (e: Throwable){
            // A detached fragment or a failed playback call is reported like a failed fetch.
            onError()
        }
    }

    companion object {
        @JvmStatic
        fun safedkStartActivity(target: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            target.startActivity(intent)
        }
    }
}
