package rube.play.downloadfree.music.player;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

import rube.play.downloadfree.music.bean.MusicInfo;
import rube.play.downloadfree.music.service.TimeService;

/**
 * Bound playback service: plays MusicInfo.path (http URL, file path or content URI) of the queue with
 * MediaPlayer, moves to the next song when one ends and runs TimeService while it plays.
 */
public class AlPlaybackService extends Service implements IPlayback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final MediaPlayer player = new MediaPlayer();
    private PlayList playList = new PlayList();
    // 0: one song (play(MusicInfo)), 2: a list (play(PlayList, int)).
    private int playMode;
    private boolean prepared;
    private boolean counting;

    public class LocalBinder extends Binder {
        public IPlayback getService() {
            return AlPlaybackService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    @Override
    public void onDestroy() {
        player.release();
        stopService(new Intent(this, TimeService.class));
        super.onDestroy();
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public long getDuration() {
        return prepared ? player.getDuration() : -1;
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public int getPlayMode() {
        return playMode;
    }

    @Override
    public MusicInfo getPlayingSong() {
        return playList.songs.isEmpty() ? null : playList.songs.get(playList.playingIndex);
    }

    @Override
    public void play() {
        if (prepared && !player.isPlaying()) {
            player.start();
            setPlaying(true);
        }
    }

    @Override
    public void play(MusicInfo song) {
        playList = new PlayList();
        playList.songs.add(song);
        playMode = 0;
        playCurrent();
    }

    @Override
    public void play(PlayList list, int index) {
        playList = list;
        playList.playingIndex = index;
        playMode = 2;
        playCurrent();
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            player.pause();
            setPlaying(false);
        }
    }

    @Override
    public void next() {
        if (playList.songs.isEmpty()) return;
        playList.playingIndex = (playList.playingIndex + 1) % playList.songs.size();
        MusicInfo song = getPlayingSong();
        mainHandler.post(() -> {
            for (Callback callback : callbacks) callback.onSwitchNext(song);
        });
        playCurrent();
    }

    @Override
    public void playPrevious() {
        if (playList.songs.isEmpty()) return;
        playList.playingIndex = (playList.playingIndex - 1 + playList.songs.size()) % playList.songs.size();
        MusicInfo song = getPlayingSong();
        mainHandler.post(() -> {
            for (Callback callback : callbacks) callback.onSwitchLast(song);
        });
        playCurrent();
    }

    @Override
    public void seekTo(int ms) {
        if (prepared) player.seekTo(ms);
    }

    @Override
    public void registerCallback(Callback callback) {
        callbacks.addIfAbsent(callback);
    }

    @Override
    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    private void playCurrent() {
        MusicInfo song = getPlayingSong();
        prepared = false;
        player.reset();
        mainHandler.post(() -> {
            for (Callback callback : callbacks) {
                callback.onMusicUpdated(song);
                callback.onLoadingChanged(true);
            }
        });
        try {
            player.setDataSource(this, Uri.parse(song.getPath()));
            player.prepareAsync();
        } catch (Exception e) {
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    // Tells the callbacks; TimeService is started when playing begins and stopped (saving its count)
    // when it ends, not restarted between songs, because each start resets its count.
    private void setPlaying(boolean playing) {
        if (playing != counting) {
            counting = playing;
            Intent intent = new Intent(this, TimeService.class);
            if (playing) startService(intent); else stopService(intent);
        }
        mainHandler.post(() -> {
            for (Callback callback : callbacks) callback.onPlayStatusChanged(playing);
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        player.start();
        MusicInfo song = getPlayingSong();
        mainHandler.post(() -> {
            for (Callback callback : callbacks) {
                callback.onLoadingChanged(false);
                callback.onMusicStart(song);
            }
        });
        setPlaying(true);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        MusicInfo song = getPlayingSong();
        mainHandler.post(() -> {
            for (Callback callback : callbacks) {
                callback.onComplete(song);
                callback.onMusicStop(song);
            }
        });
        next();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        MusicInfo song = getPlayingSong();
        mainHandler.post(() -> {
            for (Callback callback : callbacks) {
                callback.onLoadingChanged(false);
                callback.onMusicStop(song);
            }
        });
        setPlaying(false);
        return true;
    }
}
