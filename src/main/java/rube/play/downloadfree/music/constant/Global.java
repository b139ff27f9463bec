package rube.play.downloadfree.music.constant;

import rube.play.downloadfree.music.StringFog;
import rube.play.downloadfree.music.common.PreferManager;

public final class Global {
    public static final Global INSTANCE;
    public static int animMode;
    public static int circleAnimMode;

    private Global() {
    }

    static {
        INSTANCE = new Global();
    }

    public final void setAnimMode(int value) {
        animMode = value;
    }

    // Falls back to the stored preference while no value has been set.
    public static int getAnimMode() {
        int cached = animMode;
        return cached == 0 ? PreferManager.INSTANCE.getInt(StringFog.decrypt("", ""), -1) : cached;
    }

    public static void setCircleAnimMode(int value) {
        circleAnimMode = value;
    }
}
