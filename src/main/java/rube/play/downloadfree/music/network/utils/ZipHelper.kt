package rube.play.downloadfree.music.network.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.zip.DataFormatException
import java.util.zip.GZIPInputStream
import java.util.zip.Inflater

abstract class ZipHelper {
    companion object {
        fun inflateToString(bytes: ByteArray, charset: String?): String? {
            val inflateBytes = inflate(bytes) ?: return null
            var result: String? = null
            try {
                result = String(inflateBytes, 0, inflateBytes.size, Charset.forName(charset))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            return result
        }

        fun inflate(datas: ByteArray): ByteArray? {
            var result: ByteArray? = null
            val decompresser = Inflater()
            decompresser.setInput(datas, 0, datas.size)
            val list = ArrayList<Byte>()
            try {
                while (!decompresser.needsInput()) {
                    val buf = ByteArray(datas.size)
                    //每次解析的太小就再次解析
                    val resultLength = decompresser.inflate(buf)
                    for (i in 0 until resultLength) {
                        list.add(buf[i])
                    }
                }
                result = ByteArray(list.size)
                run {
                    var i = 0
                    val length = list.size
                    while (i < length) {
                        result[i] = list[i]
                        i++
                    }
                }
            } catch (e: DataFormatException) {
                e.printStackTrace()

            }
            decompresser.end()
            return result
        }

        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (rethrown: RuntimeException) {
                throw rethrown
            } catch (ignored: Exception) {
            }

        }

        //解压缩
        fun gunzipToString(compressed: ByteArray, charset: String?): String? {
            val bufferSize = compressed.size
            var gzipInputStream: GZIPInputStream? = null
            var byteArrayInputStream: ByteArrayInputStream? = null
            try {
                byteArrayInputStream = ByteArrayInputStream(compressed)
                gzipInputStream = GZIPInputStream(byteArrayInputStream, bufferSize)
                val out = ByteArrayOutputStream()
                val data = ByteArray(bufferSize)
                var length: Int
                while (true) {
                    length= gzipInputStream.read(data)
                    if (length ==-1) break
                    out.write(data, 0, length)
                }
                return String(out.toByteArray(), Charset.forName(charset))
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            } finally {
                closeQuietly(gzipInputStream)
                closeQuietly(byteArrayInputStream)
            }
        }
    }
}
