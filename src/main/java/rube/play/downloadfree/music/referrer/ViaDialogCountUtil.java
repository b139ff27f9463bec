package rube.play.downloadfree.music.referrer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import rube.play.downloadfree.music.App;
import rube.play.downloadfree.music.StringFog;
import rube.play.downloadfree.music.aa.Good;

public abstract class ViaDialogCountUtil {

    private static SharedPreferences getPreferences() {
        return App.Companion.getInstance().getSharedPreferences(StringFog.decrypt("",""), Context.MODE_PRIVATE);
    }

    public static int getRemainingCount() {
        return getPreferences().getInt(StringFog.decrypt("",""), 3);
    }

    public static boolean shouldShowDialog() {
        final BaseReferrer referrer = Good.instance.getData().getConfig().getReferrer().player_feature;
        if (referrer == null || TextUtils.isEmpty(referrer.icon)) {
            return false;
        }
        return isDialogQuotaAvailable();
    }

    public static void decrementRemainingCount() {
        int remainingCount = getRemainingCount();
        remainingCount--;
        getPreferences().edit().putInt(StringFog.decrypt("",""), remainingCount).apply();
    }

    public static boolean isDialogQuotaAvailable() {
        boolean isLimit = getPreferences().getBoolean(StringFog.decrypt("",""), false);
        if (isLimit) {
            return false;
        }
        if (getRemainingCount() >= 1) {
            return true;
        }
        getPreferences().edit().putBoolean(StringFog.decrypt("",""), true).apply();
        return false;
    }

}
