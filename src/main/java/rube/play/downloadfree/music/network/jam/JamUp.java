package rube.play.downloadfree.music.network.jam;

/** One entry of the `/api/update` answer (Gson). */
public final class JamUp {
    private int recommendedVersion;

    public final int getRecommendedVersion() {
        return this.recommendedVersion;
    }
}
