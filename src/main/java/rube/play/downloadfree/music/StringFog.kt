package rube.play.downloadfree.music

/**
 * Stand-in for the app's generated StringFog reader. It decodes nothing: both names return
 * `data` exactly as given, so every hidden text stays hidden.
 */
object StringFog {
    @JvmStatic
    fun IL1Iii(data: String, key: String): String = decrypt(data, key)

    @JvmStatic
    fun decrypt(data: String, key: String): String = data
}
