package rube.play.downloadfree.music.save

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.safedk.android.utils.Logger

import rube.play.downloadfree.music.StringFog

object SendUtils {
    /**
     * 跳转商店，没有商店客户端时改用网页
     *
     * @param packageName
     */
    @JvmStatic
    fun openInStore(context: Context, packageName: String?) {
        try {
            // Empty or null package name does nothing, so no half-formed market URI is ever
            // launched.
            if (TextUtils.isEmpty(packageName)) {
                return
            }
            try {
                val intent = Intent(StringFog.IL1Iii("BIzsSMzPduYMjPxfzdI8qQaW4VXNiESBILU=\n", "ZeKIOqOmEsg=\n"))
                // 标记指定应用商店
                intent.setPackage(StringFog.IL1Iii("JLgaL12W8kwovhMvSp34Wi65EA==\n", "R9d3ATz4lj4=\n"))
                // The fallback catch only gets here when startActivity throws
                // ActivityNotFoundException, i.e. no app in the given package can handle the
                // market URI.
                intent.data = Uri.parse("market://details?id=$packageName")
                // NEW_TASK lets this start from a non-Activity context, such as the application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                safedkStartActivity(context, intent)
            } catch (e: ActivityNotFoundException) {
                try {
                    safedkStartActivity(
                        context, Intent(
                            StringFog.IL1Iii("FYM4WCKhgbAdgyhPI7zL/xeZNUUj5rPXMbo=\n", "dO1cKk3I5Z4=\n"),
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                } catch (throwable: Throwable) {
                    // The fallback failure is swallowed here so that a missing browser never
                    // reaches the caller.
                    throwable.printStackTrace()
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }


    /**
     * 跳转到指定URL
     *
     * @param url
     */
    @JvmStatic
    fun openUri(context: Context, url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Unlike openInStore, this has no catch, so a missing handler for the URI throws
        // ActivityNotFoundException to the caller.
        val intent = Intent()
        intent.action = StringFog.IL1Iii("H12twa/KtlQXXb3Wrtf8Gx1HoNyujYQzO2Q=\n", "fjPJs8Cj0no=\n")
        intent.data = Uri.parse(url)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        safedkStartActivity(context, intent)
    }

    /**
     * 通过选择器分享文本
     *
     * @param context
     * @param content
     */
    fun shareText(context: Context, content: String?) {
        val intent = Intent()
        intent.action = StringFog.IL1Iii("R4L2QtYY9VxPguZV1wW/E0WY+1/XX8I3aKg=\n", "JuySMLlxkXI=\n")
        intent.putExtra(StringFog.IL1Iii("w7FdOzqHwuDLsU0sO5qIq9qrSyh7uuOW9g==\n", "ot85SVXups4=\n"), content)
        intent.type = StringFog.IL1Iii("NZ6jmHHydWcolQ==\n", "Qfvb7F6CGQY=\n")
        // Wrapping in a chooser lets the user pick the target app each time; a null content is
        // still sent as the extra.
        safedkStartActivity(
            context,
            Intent.createChooser(intent, StringFog.IL1Iii("r5/p2k8Wc9A=\n", "/PeIqCo2J78=\n"))
        )
    }

    /**
     * 启动Activity，intent为空时不做任何事
     *
     * @param context
     * @param intent
     */
    @JvmStatic
    fun safedkStartActivity(context: Context, intent: Intent?) {
        // The log line runs before the null check, so it is written even when nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }
}
