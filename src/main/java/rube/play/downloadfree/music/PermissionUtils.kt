package rube.play.downloadfree.music

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {
    /**
     * 检查并请求权限（兼容 Android 13+）
     * @return 是否已有权限
     */

    fun checkPermissionsForSdk(activity: Activity?, requestCode: Int): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    StringFog.decrypt(
                        "",
                        ""
                    )
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity, arrayOf(
                        StringFog.decrypt(
                            "",
                            ""
                        )
                    ),
                    requestCode
                )
                return false
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    activity!!, StringFog.decrypt(
                        "",
                        ""
                    )
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        StringFog.decrypt(
                            "",
                            ""
                        )
                    ),
                    requestCode
                )

                return false
            }
        }

        return true
    }


    fun checkPermissionsSafely(activity: Activity?, requestCode: Int): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        activity!!, StringFog.decrypt(
                            "",
                            ""
                        )
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(
                            StringFog.decrypt(
                                "",
                                ""
                            )
                        ),
                        requestCode
                    )
                    return false
                }
            } else {
                if (ContextCompat.checkSelfPermission(
                        activity!!,
                        StringFog.decrypt(
                            "",
                            ""
                        )
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            StringFog.decrypt(
                                "",
                                ""
                            ), StringFog.decrypt(
                                "",
                                ""
                            )
                        ),
                        requestCode
                    )
                    return false
                }
            }
        } catch (ignored: Throwable) {

        }
        return true
    }


    fun checkAllPermissions(activity: Activity?, requestCode: Int): Boolean {
        if (!checkPermissionsSafely(activity, requestCode)) {
            return false
        } else {
            return checkPermissionsForSdk(activity, requestCode)
        }
    }

}
