package rube.play.downloadfree.music.aa;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rube.play.downloadfree.music.App;
import rube.play.downloadfree.music.JosnEvent;
import rube.play.downloadfree.music.R;

/**
 * The remote config: the stored (or default) ConfigBean until the config server's answer replaces it.
 * It is kept in its own SharedPreferences file, since App.onCreate loads it before PreferManager.init.
 */
public class Good {
    public static final Good instance = new Good();

    private static final String PREFS = "good_config";
    private static final String KEY_CONFIG = "config";

    private final Gson gson = new Gson();
    private volatile ConfigBean config = new ConfigBean();
    private volatile boolean fallback = true;

    public static Good getInstance() {
        return instance;
    }

    public static Good get() {
        return instance;
    }

    public Good getData() {
        return this;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public ConfigBean getConfigBean() {
        return config;
    }

    public int getVersion() {
        return config.getAppVersion();
    }

    /** The built-in singer blacklist (none is in the sources); SearchFragment adds the config's bartist. */
    public String[] getBlackSingers() {
        return new String[0];
    }

    /** The built-in song blacklist; ConfigBean has no field for one. */
    public String[] getBlackSongs() {
        return new String[0];
    }

    /** True while the config in use is the stored or default one, not one fetched in this run. */
    public boolean isFallback() {
        return fallback;
    }

    public void loadConfig() {
        ConfigBean stored = parse(prefs().getString(KEY_CONFIG, null));
        config = stored != null ? stored : new ConfigBean();
    }

    public void fetchConfig() {
        String url = App.Companion.getInstance().getString(R.string.server_url) + "api/config";
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // OkHttp's thread: data only. MainActivity gets JosnEvent on the main thread.
                String json = response.isSuccessful() ? response.body().string() : null;
                response.close();
                ConfigBean fetched = parse(json);
                if (fetched == null) {
                    return;
                }
                prefs().edit().putString(KEY_CONFIG, json).apply();
                config = fetched;
                fallback = false;
                EventBus.getDefault().postSticky(new JosnEvent());
            }
        });
    }

    private ConfigBean parse(String json) {
        try {
            return json == null ? null : gson.fromJson(json, ConfigBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private SharedPreferences prefs() {
        return App.Companion.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
