package rube.play.downloadfree.music.referrer;

import android.content.pm.PackageManager;

import rube.play.downloadfree.music.App;

abstract class AppUtil {
    public static boolean isPackageInstalled( String packageName) {
        PackageManager packageManager = App.Companion.getInstance().getPackageManager();
        try {
            // 通过包管理器获取应用的信息
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return true; // 如果没有抛出异常，则应用已安装
        } catch (PackageManager.NameNotFoundException e) {
            return false; // 抛出异常，应用未安装
        }
    }
}
