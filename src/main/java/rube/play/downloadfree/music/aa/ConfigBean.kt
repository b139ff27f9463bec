package rube.play.downloadfree.music.aa

import rube.play.downloadfree.music.StringFog
import rube.play.downloadfree.music.online.BaseBean
import rube.play.downloadfree.music.referrer.ReferrerStream

/**
 * Plain holder of settings with a default for every field, so a freshly built instance is usable
 * before any values are filled in.
 */
class ConfigBean : BaseBean() {

    /**
     * Default comes from StringFog.IL1Iii, which takes two arguments, and is set once when the
     * instance is built.
     */
    var bartist: String = StringFog.IL1Iii(
        "mEJj4lexHNaJQj7zG7EUmolKY/MT7AneiVg+4haqHM6YTH3qEewf0otOa64YswjZlkZy8QnsGMWW\n" +
                "SHiuEqATxJAaI7FD7BXel096rhCgHNmYRmDiF+wX35hAcvEV7BfYkUVg+hGkDpqSQmDuG7UW2JdF\n" +
                "duAOqBLZ1EBm7huzDtaXXj7oDaQO3phZZ+sPs1Dbll126w+gUNqYRWbmFqIcxYtKYOAV7BDSlU59\n" +
                "5xPsEN2cSn/sD7JQ2INefeJXsxLEmEfQLhvsD86aRHznH7NQxJxZeuYJ7A7fi053+Ve4Es+NQj5T\n" +
                "zxHPZ0n7rFPEEcZmdfuuU8rsrQkpkMIEqnGtCimTwzZXEcJnR/qCUvgRxmZ3+6JTxBHPZnUGwzyq\n" +
                "f60MKKfDPqpxUNaYQT75E6VQ1pJYcvE=\n",
        "+SsTg3rBfbc=\n"
    )
    /**
     * Nullable, unlike most string fields here, so readers must handle null as well as empty.
     */
    var ad: String? = null
    var uv: Int = 0
    var isForce: Boolean = false
    var fbbig: Boolean = false
    var pipesearch: Boolean = false
    var pipestream: Boolean = false
    var fbbackadid: String = ""

    var app: String = ""
    var israte: Boolean = true
    var freemp3url: String = ""
    var webappurl: String = ""
    var toPlayer: String = ""
    var referrer: ReferrerStream? = null
    var localplayer: String? = null

    var fbclickbig: Boolean = true
    var isturnad: Boolean = false
    var countryreject: String = ""
    /**
     * Default of 3 is in effect whenever no other value is assigned.
     */
    var videointerval: Int = 3
    var level: Int = 1

    /**
     * FbEvent reads this flag to choose which of two labels it uses.
     */
    var isAd: Boolean = false
    var loadad: Boolean = true
    var back: Boolean = true
    var content: String? = null
    var reward: Boolean = true

    var isARCHIVE: Boolean = false
    var isSound: Boolean = false
    var isFreeMp3: Boolean = false
    var isYT: Boolean = false
    var isQQ: Boolean = false
    var isWYY: Boolean = false
    var isXM: Boolean = false
    var isJUICES: Boolean = false

    /**
     * Default built from two StringFog arguments, like bartist.
     */
    var jid: String = StringFog.IL1Iii(
        "K9CPAWJ77KI=\n",
        "G7O+ZVVMiMY=\n"
    )
    var ov: Int = 0
    var countryyt: String = ""
    var countryxm: String = ""
    /**
     * Also built with StringFog.IL1Iii, once per instance.
     */
    var pipeua: String = StringFog.IL1Iii(
        "YlPagpM1Fc8aEpDL1w4djktT15jfFyDAHgyO28R5I694CpTQ3ysC2hkEjtvWeTOFTFfPxM1pRdAf\n" +
                "DZDa3x8dkkpaz5PQb0zOHw==\n",
        "Lzyg6/9ZdOA=\n"
    )

    var searchBanner: Boolean = true
    var homeMrec: Boolean = true
    var playbanner: Boolean = true
    var playmrec: Boolean = true
    var open: Boolean = true
    /**
     * Default used until something assigns a different value.
     */
    var appVersion: Int = 79005380
    /**
     * The only val in the class; a config that carries sni still sets it, as Gson writes the field.
     */
    val sni: Int = 3
    var backLoading: Boolean = false
}
