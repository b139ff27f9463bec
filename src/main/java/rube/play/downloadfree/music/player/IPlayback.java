package rube.play.downloadfree.music.player;

import rube.play.downloadfree.music.bean.MusicInfo;

public interface IPlayback {

    boolean isPlaying();

    // Milliseconds; -1 while no song is prepared.
    long getDuration();

    long getCurrentPosition();

    // 0 (one song) and 1 hide previous/next on the player screen.
    int getPlayMode();

    MusicInfo getPlayingSong();

    void play();

    void play(MusicInfo song);

    void play(PlayList list, int index);

    void pause();

    void next();

    void playPrevious();

    void seekTo(int ms);

    void registerCallback(Callback callback);

    void unregisterCallback(Callback callback);

    // Called on the main thread.
    interface Callback {
        default void onSwitchLast(MusicInfo song) {
        }

        default void onSwitchNext(MusicInfo song) {
        }

        default void onComplete(MusicInfo song) {
        }

        default void onPlayStatusChanged(boolean isPlaying) {
        }

        default void onLoadingChanged(boolean loading) {
        }

        default void onMusicStart(MusicInfo song) {
        }

        default void onMusicUpdated(MusicInfo song) {
        }

        default void onMusicStop(MusicInfo song) {
        }
    }
}
