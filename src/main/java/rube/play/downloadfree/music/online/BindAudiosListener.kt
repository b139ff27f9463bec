package rube.play.downloadfree.music.online

import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.pipe.YTAudioBean
import rube.play.downloadfree.music.pipe.YTGetAudios

class BindAudiosListener(private val adapter: SearchFragment.SearchAdapter, private val fragment: SearchFragment, private val position:Int) : YTGetAudios.onAudiosListener{
    override fun onError() {
        // The loading indicator is dismissed before either outcome is reported.
        adapter.dismissLoading()
        ToastUtils.showShort(StringFog.IL1Iii("mJpOUvw=\n", "3eg8PY6SBAw=\n"))
    }

    override fun onSuccess(audios: MutableList<YTAudioBean>) {
        adapter.dismissLoading()
        if (audios.isNotEmpty()) {
            // Pad to three entries so every quality index has a stream
            var result = arrayListOf<YTAudioBean>()
            // Three or more streams are kept as they are. With two, the second fills index 2,
            // giving [a, b, b]. With one, it fills every slot, giving [a, a, a].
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
            // The default URL is index 0, the same stream used when no quality is chosen.
            fragment.songs.get(position).downloadUrl = result[0].url
            // This runs only after ytlist is padded, so quality indexes 0 to 2 are valid during
            // the download.
            adapter.downloadYouTube(fragment.songs.get(position))
        } else {
            ToastUtils.showShort(StringFog.IL1Iii("YclAPMs=\n", "JLsyU7nG9uU=\n"))
        }
    }
}
