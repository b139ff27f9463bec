package rube.play.downloadfree.music.online.retrofit

import java.io.Serializable

import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.online.BaseBean

class QKeyRequest : BaseBean(), Serializable {
    var comm: Comm = Comm()
    var req: Req = Req()

    class Comm : BaseBean() {
        var g_tk: Int = 5381

        var format: String = StringFog.decrypt("","")

        var inCharset: String = StringFog.decrypt("","")

        var outCharset: String = StringFog.decrypt("","")

        var notice: Int = 0

        var platform: String = StringFog.decrypt("","")

        var needNewCode: Int = 1

        var uin: Int = 0
    }

    class Req : BaseBean() {
        var module: String = StringFog.decrypt("","")
        var method: String = StringFog.decrypt("","")

        var param: Param = Param()
    }

    class Param : BaseBean() {
        var guid: String = sGuid

        var calltype: Int = 0

        var userip: String = ""
    }

    companion object {
        private val sGuid: String = generateGuid()

        private fun generateGuid(): String {
            val timestamp = System.currentTimeMillis()
            val randomPart = Math.round(Math.random() * Int.MAX_VALUE)
            val guid = timestamp * randomPart.toDouble()
            // the product and the remainder are taken in double arithmetic, then truncated back to long
            return (guid % 1E10).toLong().toString()
        }
    }


}
