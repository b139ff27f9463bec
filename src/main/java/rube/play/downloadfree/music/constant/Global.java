package rube.play.downloadfree.music.constant;

import rube.play.downloadfree.music.StringFog;
import rube.play.downloadfree.music.common.PreferManager;

public final class Global {
    public static final Global INSTANCE;
    public static int cachedValue;
    public static int settingValue;

    private Global() {
    }

    static {
        INSTANCE = new Global();
    }

    public final void setCachedValue(int value) {
        cachedValue = value;
    }

    // Falls back to the stored preference while no value has been set.
    public static int getCachedValue() {
        int cached = cachedValue;
        return cached == 0 ? PreferManager.INSTANCE.getInt(StringFog.decrypt("", ""), -1) : cached;
    }

    public static void setSettingValue(int value) {
        settingValue = value;
    }
}
