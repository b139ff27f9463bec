package rube.play.downloadfree.music.util

import android.content.Context
import android.provider.MediaStore
import rube.play.downloadfree.music.bean.MusicInfo

object MediaUtil {
    /**
     * The device's songs from MediaStore. The fields follow the app's use of MusicInfo: title holds
     * the id, artist the song title, album the artist, and duration the album id (callers build
     * the album-art URI from it).
     */
    fun queryMusic(context: Context): List<MusicInfo>? {
        val list = ArrayList<MusicInfo>()
        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.SIZE
            ),
            MediaStore.Audio.Media.IS_MUSIC + " != ?",
            arrayOf("0"),
            MediaStore.Audio.Media.DEFAULT_SORT_ORDER
        ) ?: return list
        cursor.use {
            while (it.moveToNext()) {
                val music = MusicInfo()
                music.title = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)).toString()
                music.artist = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE))
                music.album = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))
                music.duration = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)).toInt()
                music.path = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                music.size = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
                list.add(music)
            }
        }
        return list
    }
}
