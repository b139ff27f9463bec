package rube.play.downloadfree.music

import android.app.QueuedWork
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import rube.play.downloadfree.music.common.PreferManager
import rube.play.downloadfree.music.online.PicassoHelper
import rube.play.downloadfree.music.online.SongBean
import rube.play.downloadfree.music.save.Constants
import rube.play.downloadfree.music.util.FileUtil
import rube.play.downloadfree.music.util.SPUtil
import java.io.File

/**
 * What a new process of the app starts with: pending writes are on disk, every SharedPreferences file
 * is read again, and PreferManager is set up anew as App.onCreate does. Robolectric keeps static state
 * between tests, so tests that touch PreferManager also start from here.
 */
internal fun restartProcessPrefs() {
    QueuedWork.waitToFinish()
    ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null)
    ReflectionHelpers.setStaticField(PreferManager::class.java, "preferences", null)
    PreferManager.init(RuntimeEnvironment.getApplication())
}

/** The rules the core classes carry. */
class CoreRulesTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun valuesPutWithSPUtilAndPreferManagerReadBackAfterRestart() {
        restartProcessPrefs()
        SPUtil.putString(app, "player", "title", "Alpha")
        SPUtil.put(app, "player", "index", 2)
        SPUtil.put(app, "player", "local", true)
        PreferManager.putInt("anim", 3)
        PreferManager.putBoolean("notes", true)
        PreferManager.putString("name", "Beta")
        restartProcessPrefs()
        assertEquals("Alpha", SPUtil.getString(app, "player", "title"))
        assertEquals(2, SPUtil.getInt(app, "player", "index"))
        assertTrue(SPUtil.getBoolean(app, "player", "local"))
        assertEquals(-1, SPUtil.getInt(app, "player", "unset"))
        assertEquals(3, PreferManager.getInt("anim", -1))
        assertTrue(PreferManager.getBoolean("notes", false))
        assertEquals("Beta", PreferManager.getString("name"))
    }

    @Test
    fun savedListAndCountSurviveRestart() {
        assertTrue(Constants.loadBeans().isEmpty())
        val songs = listOf("Alpha", "Beta").map { t -> SongBean().apply { title = t; channel = 7; progress = 100 } }
        Constants.saveBeans(ArrayList(songs))
        Constants.savedCount = Constants.savedCount + 1
        restartProcessPrefs()
        assertEquals(listOf("Alpha", "Beta"), Constants.loadBeans().map { it!!.title })
        assertEquals(100, Constants.loadBeans().first()!!.progress)
        assertEquals(1, Constants.savedCount)
    }

    @Test
    fun fileSizesAndFoldersAreWhatTheScreensShow() {
        assertEquals("0B", FileUtil.formatFileSize(0))
        assertEquals("1023B", FileUtil.formatFileSize(1023))
        assertEquals("1.00KB", FileUtil.formatFileSize(1024))
        assertEquals("1.50KB", FileUtil.formatFileSize(1536))
        assertEquals("1024.00KB", FileUtil.formatFileSize(1024 * 1024 - 1))
        assertEquals("1.00MB", FileUtil.formatFileSize(1024 * 1024))
        assertEquals("3.00MB", FileUtil.formatFileSize(3 * 1024 * 1024))
        // PlayFragment opens lrcDir + "<singer>-<name>.lrc", with no separator of its own.
        val dir = FileUtil.getDir("lyrics")!!
        assertTrue(dir.endsWith(File.separator))
        assertTrue(File(dir).isDirectory)
        File(dir + "Singer-Song.lrc").writeText("[00:01]line")
        assertEquals("[00:01]line", FileUtil.readFile(dir + "Singer-Song.lrc"))
        assertNull(FileUtil.readFile(dir + "missing.lrc"))
    }

    @Test
    fun picassoHelperLoadsCoversAndSkipsEmptyUrls() {
        val empty = ImageView(app)
        PicassoHelper.loadImage(empty, "", 60, 60)
        PicassoHelper.loadImage(empty, null, 60, 60)
        PicassoHelper.loadImage(null, "http://127.0.0.1:18977/cover/s1.png", 60, 60)
        val cover = ImageView(app)
        PicassoHelper.loadImage(cover, "http://127.0.0.1:18977/cover/s1.png", 60, 60)
        settle(2000)
        assertNull(empty.drawable)
        assertNotNull(cover.drawable)
    }
}
