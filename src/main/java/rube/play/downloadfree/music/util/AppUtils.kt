package rube.play.downloadfree.music.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.core.graphics.drawable.DrawableCompat

import rube.play.downloadfree.music.StringFog

abstract class AppUtils {

    companion object {
        fun getScreenWidth(context: Context): Int {
            val displayMetrics = DisplayMetrics()
            (context.getSystemService(StringFog.IL1Iii("Bu7bWRCC\n", "cYe1PX/1480=\n")) as WindowManager).getDefaultDisplay()
                .getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }

        fun dpToPx(context: Context, dpValue: Float): Int {
            // Adding 0.5 before truncating rounds to the nearest pixel. Example: 10dp at density
            // 1.5 gives 15.5, which becomes 15.
            return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
        }

        fun dpToPxFromSystem(dpValue: Float): Int {
            // System resources ignore the app's own configuration, so this can differ from dpToPx
            // with a context.
            return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        }

        /**
         * Returns an empty string when the lookup fails or the name is empty.
         */
        fun getVersionName(context: Context): String {
            var versionName = ""
            try {
                versionName =
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                return if (TextUtils.isEmpty(versionName)) "" else versionName

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return versionName
        }

        fun getStatusBarHeight(context: Context): Int {
            return try {
                // The height is read through reflection. Any failure returns 0, so callers must
                // accept 0 as a height.
                val cls = Class.forName(
                    StringFog.IL1Iii(
                        "m0RDo9iQDySXQkqj0JAfM4pFT+GXrE8ykUZL4w==\n",
                        "+Csujbn+a1Y=\n"
                    )
                )
                val instance = cls.newInstance()
                context.resources.getDimensionPixelSize(
                    Integer.parseInt(
                        cls.getField(
                            StringFog.IL1Iii(
                                "kHspeoKBuPqCfRdmkpuA8Jc=\n",
                                "4w9IDvfy55g=\n"
                            )
                        )
                            .get(instance).toString()
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        /**
         * 着色drawable
         */
        fun tintDrawable(drawable: Drawable?, color: Int): Drawable {
            // The drawable must not be null. Tint the returned wrapper, not the original.
            val wrap: Drawable = DrawableCompat.wrap(drawable!!)
            DrawableCompat.setTintList(wrap, ColorStateList.valueOf(color))
            return wrap
        }

        /**
         * Tries the store app first. If no activity handles that intent, it falls back to the web
         * page.
         */
        fun openAppInStore(context: Context, appId: String?) {
            try {
                val intent = Intent(
                    StringFog.IL1Iii(
                        "k+q+qbjb4Ueb6q6+ucarCJHws7S5nNMgt9M=\n",
                        "8oTa29eyhWk=\n"
                    )
                )
                intent.setPackage(
                    StringFog.IL1Iii(
                        "FKRnD/Gr+EgYom4P5qDyXh6lbQ==\n",
                        "d8sKIZDFnDo=\n"
                    )
                )
                intent.data = Uri.parse("market://details?id=$appId")
                // NEW_TASK lets this start from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Fall back to the web page when the store app cannot handle the intent
                try {
                    context.startActivity(
                        Intent(
                            StringFog.IL1Iii(
                                "muDzbr25u1KS4ON5vKTxHZj6/nO8/ok1vtk=\n",
                                "+46XHNLQ33w=\n"
                            ),
                            Uri.parse("https://play.google.com/store/apps/details?id=$appId")
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (throwable: Throwable) {
                    // If the fallback fails too, the error is only logged and the call returns
                    // normally.
                    throwable.printStackTrace()
                }
            }
        }
    }
}
