package rube.play.downloadfree.music.util

import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.util.Locale
import rube.play.downloadfree.music.App

object FileUtil {
    /** The folder `sub` under the app's external music folder, created if missing, ending in a separator. */
    fun getDir(sub: String): String? {
        val dir = File(App.getInstance()!!.getExternalFilesDir(Environment.DIRECTORY_MUSIC), sub)
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }

    /** The file's text, or null when it can't be read. */
    fun readFile(path: String): String? {
        return try {
            File(path).readText()
        } catch (e: IOException) {
            null
        }
    }

    /** For example 512 gives "512B", 1536 gives "1.50KB" and 3145728 gives "3.00MB". */
    fun formatFileSize(bytes: Int): String? {
        if (bytes < 1024) return "${bytes}B"
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.2fKB", bytes / 1024.0)
        return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024.0))
    }

    /** A content:// URI for the file through the app's FileProvider (authority: the package name, as Diversion uses). */
    fun getFileUri(file: File): Uri {
        val app = App.getInstance()!!
        return FileProvider.getUriForFile(app, app.packageName, file)
    }
}
