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
        Global global = new Global();
        INSTANCE = global;
    }

    public final void setCachedValue(int i) {
        cachedValue = i;
    }

    // Falls back to the stored preference while no value has been set.
    public static int getCachedValue() {
        int i = cachedValue;
        return i == 0 ? PreferManager.INSTANCE.getInt(StringFog.decrypt("", ""), -1) : i;
    }

    public static void setSettingValue(int i) {
        settingValue = i;
    }
}
