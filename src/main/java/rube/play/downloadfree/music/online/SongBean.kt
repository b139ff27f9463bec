package rube.play.downloadfree.music.online

import java.io.Serializable
import java.util.Objects

import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.pipe.YTAudioBean

class SongBean : BaseBean(), Serializable {
    var listenUrl: String? = null
    var artistName: String? = null
    var title: String? = null
    var realduration: Int = 0
    var durationstr: String? = null
    var channel: Int = 0
    var location: String? = null
    var image: String? = null
    var id: String? = null
    var ytlist: List<YTAudioBean> = mutableListOf()

    var downloadUrl: String? = null
    var downloadUrl1: String? = null
    var downloadUrl2:String? = null
    var downloadUrl3: String? = null
    var isLocal:Boolean = false
    var fileName: String? = null
    var downloadStats: Int = 0
    var progress: Int = 0
    var soFarBytes: Int = 0


    companion object {
        const val TYPE_JAMENDO: Int = 1
        const val TYPE_KG: Int = 2
        const val TYPE_SOUND: Int = 3
        const val TYPE_XM: Int = 4
        const val TYPE_BD: Int = 5
        const val TYPE_YT: Int = 6
        const val TYPE_ARCHIVE: Int = 7
        const val TYPE_FREEMP3: Int = 8
        const val TYPE_JUICES: Int = 9
        const val TYPE_QQ: Int = 20
        const val TYPE_WYY: Int = 21
    }

    fun getchannelStr(): String {
        when (channel) {
            TYPE_SOUND -> {
                return StringFog.decrypt("", "")
            }

            TYPE_XM -> {
                return StringFog.decrypt("", "")
            }

            TYPE_BD -> {
                return StringFog.decrypt("", "")
            }

            TYPE_YT -> {
                return StringFog.decrypt("", "")
            }

            TYPE_JAMENDO -> {
                return StringFog.decrypt("", "")
            }

            else -> {
                return StringFog.decrypt("", "")
            }
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(downloadUrl)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is SongBean) return false
        return downloadUrl == obj.downloadUrl
    }
}
