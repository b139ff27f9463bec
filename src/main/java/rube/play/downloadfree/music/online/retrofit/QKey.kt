package rube.play.downloadfree.music.online.retrofit

import java.io.Serializable

import rube.play.downloadfree.music.online.BaseBean

class QKey : BaseBean(), Serializable {

    var code: Long = 0
    var req: Req? = null

    class Req : BaseBean() {
        var code: Long = 0
        var data: Data? = null
    }

    class Data : BaseBean() {
        var vkey: String? = null
        var sip: Array<String> = mutableListOf<String>().toTypedArray()


    }


}
