package rube.play.downloadfree.music.util;

import rube.play.downloadfree.music.StringFog;

public final class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    public static String formatDuration(long seconds) {
        if (seconds <= 0) {
            return StringFog.decrypt("", "");
        }
        long base = 60;
        long minutes = seconds / base;
        if (minutes < base) {
            long secs = seconds % base;
            StringBuilder sb = new StringBuilder();
            sb.append(INSTANCE.padTwoDigits(minutes));
            sb.append(':');
            sb.append(INSTANCE.padTwoDigits(secs));
            return sb.toString();
        }
        long hours = minutes / base;
        if (hours > 99) {
            return StringFog.decrypt("", "");
        }
        long remainingMinutes = minutes % base;
        long secs = seconds - ((3600 * hours) + (base * remainingMinutes));
        StringBuilder sb2 = new StringBuilder();
        sb2.append(INSTANCE.padTwoDigits(hours));
        sb2.append(':');
        sb2.append(INSTANCE.padTwoDigits(remainingMinutes));
        sb2.append(':');
        sb2.append(INSTANCE.padTwoDigits(secs));
        return sb2.toString();
    }

    public final String padTwoDigits(long value) {
        if (value >= 0 && value < 10) {
            return '0' + Long.toString(value);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        return sb.toString();
    }
}
