package rube.play.downloadfree.music.network.jam

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import rube.play.downloadfree.music.StringFog

object Md5 {
    private val salt = StringFog.IL1Iii("3OBFslmu1BA=\n","kaRw7SzavXw=\n")
    fun md5(value: String): String {
        try {
            val instance: MessageDigest =  MessageDigest.getInstance(StringFog.IL1Iii("QNoM\n","DZ45ulqi87U=\n"))
            instance.reset()
            instance.update(value.toByteArray(StandardCharsets.UTF_8))
            val sb = StringBuilder()
            val digest = instance.digest()

            // one hex digit per nibble, high nibble first
            for (b in digest) {
                // Masking after the shift cancels sign extension of negative bytes. For example,
                // 0xA3 (-93) gives "a" then "3", so each byte is always two digits.
                sb.append(Integer.toHexString(b.toInt() shr 4 and 0x0f))
                sb.append(Integer.toHexString(b.toInt() and 0x0f))
            }
            return sb.toString()
        } catch (e: Exception) {
            // Any failure, such as an unavailable algorithm, yields an empty string instead of
            // throwing.
            return ""
        }
    }
}
