package rube.play.downloadfree.music.referrer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rube.play.downloadfree.music.App;
import rube.play.downloadfree.music.StringFog;
import rube.play.downloadfree.music.aa.Good;
import rube.play.downloadfree.music.activity.MusicPlayingActivity;
import rube.play.downloadfree.music.bean.MusicInfo;
import rube.play.downloadfree.music.player.PlayList;
import rube.play.downloadfree.music.save.SendUtils;

public abstract class Diversion {

    private static boolean tryStartActivity(Context context, Intent intent) {
        try {
            safedkStartActivity(context, intent);
            return true;
        } catch(Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void playMusic(Activity context, List infoList, int i, String type) {
        MusicInfo info = (MusicInfo) infoList.get(i);

        ReferrerStream streamReferrer = Good.instance.getData().getConfig().getReferrer();
        if (streamReferrer == null || streamReferrer.player_feature == null) {
            playInBuiltInPlayer(context, infoList, i);
            return;
        }
        final BaseReferrer referrer = streamReferrer.player_feature;
        final String pkg = referrer.pkg;

        if (AppUtil.isPackageInstalled(pkg)) {
            String filePath = info.getPath();
            if (filePath.startsWith(StringFog.decrypt("",""))) {
                if (!launchPlayerApp(pkg, filePath)) playInBuiltInPlayer(context, infoList, i);
                return;
            }
            File uriFile = new File(filePath);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(uriFile.getAbsolutePath());
            if (uri != null) {
                Pattern pattern = Pattern.compile(StringFog.decrypt("",""));
                Matcher matcher = pattern.matcher(uri.toString());
                if (matcher.find()) {
                    if (!launchPlayerApp(pkg, uri.toString())) playInBuiltInPlayer(context, infoList, i);
                    return;
                }
            }
            uri = FileProvider.getUriForFile(App.Companion.getInstance(), App.Companion.getInstance().getPackageName()+StringFog.decrypt("",""), uriFile);
            if (uri != null) {
                try {
                    Intent intent = new Intent(StringFog.decrypt("",""));
                    intent.setPackage(pkg);
                    intent.setDataAndType(uri, StringFog.decrypt("",""));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (tryStartActivity(context, intent)) return;
                } catch (Exception e) {
                    playInBuiltInPlayer(context, infoList, i);
                    return;
                }
            }
            playInBuiltInPlayer(context, infoList, i);
        }else {
            if (TextUtils.equals(type, StringFog.decrypt("",""))) {
                if (ViaDialogCountUtil.shouldShowDialog()) {
                    final PlayMusicViaDialog dialog = new PlayMusicViaDialog(context, infoList, i);
                    dialog.setBuiltInPlayListener(new PlayMusicViaDialog.OnBuiltInPlayListener() {
                        @Override
                        public void onBuiltInPlay() {
                            playBuiltIn(context, infoList, i);
                        }
                    });

                    dialog.show();
                } else {
                    playInBuiltInPlayer(context, infoList, i);
                }
            } else {
                // 没有安装第三方应用
                if (ViaDialogCountUtil.isDialogQuotaAvailable()) {
                    // 跳转到商店
                    ViaDialogCountUtil.decrementRemainingCount();
                    SendUtils.openInStore(context, streamReferrer.player_feature.getPkg(true));
                } else {
                    // 内置播放器播放
                    playInBuiltInPlayer(context, infoList, i);
                }
            }
        }
    }

    public static boolean launchPlayerApp(String pkg, String data){
        App context = App.Companion.getInstance();
        Intent launchIntent = new Intent(StringFog.decrypt("",""));
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
        launchIntent.setPackage(pkg);
        Uri.Builder dataBuilder = new Uri.Builder()
                .scheme(StringFog.decrypt("",""))
                .authority(StringFog.decrypt("",""))
                .path(StringFog.decrypt("",""));
        Uri dataUri = dataBuilder.build();
        ArrayList<String> audios = new ArrayList<>();
        audios.add(data);
        launchIntent.putStringArrayListExtra(StringFog.decrypt("",""), audios);
        launchIntent.setData(dataUri);
        if (tryStartActivity(context, launchIntent)) {
            return true;
        }
        return false;
    }

    public static void playInBuiltInPlayer(Activity context, List infoList, int i) {
        try {
            if (App.Companion.getInstance().getPlayback()!= null){
                PlayList playlist = new PlayList();
                playlist.songs.clear();
                playlist.songs.addAll(infoList);
                playlist.playingIndex = i;
                App.Companion.getInstance().getPlayback().play(playlist, i);
            }
            safedkStartActivity(context, new Intent(App.Companion.getInstance(), MusicPlayingActivity.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void playBuiltIn(Activity context, List infoList, int i) {
        playInBuiltInPlayer(context, infoList, i);
    }

    // SafeDK: Call Wrap Java - Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent==null) {return;}
        activity.startActivity(intent);
    }

    // SafeDK: Call Wrap Java - Landroid/content/Context;->startActivity(Landroid/content/Intent;)V
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent==null) {return;}
        context.startActivity(intent);
    }
}
