package rube.play.downloadfree.music.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rube.play.downloadfree.music.App;
import rube.play.downloadfree.music.R;
import rube.play.downloadfree.music.StringFog;
import rube.play.downloadfree.music.aa.Good;
import rube.play.downloadfree.music.bean.SwitchChangeEvent;

public abstract class LocalPlayerUtil {
    private static final String localPlayerEnabledKey = StringFog.decrypt("", "");
    private static final String localPlayerPrefsName = StringFog.decrypt("", "");

    public static void bindSwitch(TextView textView, final SwitchCompat switchCompat) {
        switchCompat.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                switchCompat.setChecked(LocalPlayerUtil.isLocalPlayerEnabled());
                EventBus.getDefault().register(this);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                EventBus.getDefault().unregister(this);
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onSwitchChange(SwitchChangeEvent switchChangeEvent) {
                if (switchChangeEvent.getEnable() != switchCompat.isChecked()) {
                    switchCompat.setChecked(switchChangeEvent.getEnable());
                }
            }
        });
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked || LocalPlayerUtil.isLocalPlayerInstalled()) {
                    LocalPlayerUtil.setLocalPlayerEnabled(isChecked);
                    return;
                }
                switchCompat.setChecked(false);
                LocalPlayerUtil.showInstallDialog(switchCompat.getContext());
            }
        });
        if (hasLocalPlayerPackage()) {
            textView.setVisibility(View.VISIBLE);
            switchCompat.setVisibility(View.VISIBLE);
        }
    }

    static void showInstallDialog(Context context) {
        showDialog(context);
    }

    public static boolean isLocalPlayerInstalled() {
        String localplayer = Good.getInstance().getConfig().getLocalplayer();
        PackageManager packageManager = App.Companion.getInstance().getPackageManager();
        try {
            packageManager.getApplicationInfo(localplayer, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void showDialog(final Context context) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context).customView(R.layout.local_player_dialog, false).canceledOnTouchOutside(false).build();
        View cancelButton = dialog.findViewById(R.id.cancel_btn);
        View closeButton = dialog.findViewById(R.id.close);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.install_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AppUtils.Companion.openAppInStore(context, Good.getInstance().getConfig().getLocalplayer());
            }
        });
        ((TextView) dialog.findViewById(R.id.content_tv)).setText(Html.fromHtml(context.getString(R.string.local_player_dlg_content)));
        dialog.show();
    }

    public static boolean launchLocalPlayer(Context context, String source) {
        if (!hasLocalPlayerPackage() || !isLocalPlayerEnabled()) {
            return false;
        }
        String localplayer = Good.getInstance().getConfig().getLocalplayer();
        Intent intent = new Intent(StringFog.decrypt("", ""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setPackage(localplayer);
        Uri.Builder builder = new Uri.Builder();
        intent.setData(builder.scheme(StringFog.decrypt("", "")).authority(StringFog.decrypt("", "")).path(StringFog.decrypt("", "")).build());
        ArrayList<String> sources = new ArrayList<>();
        sources.add(source);
        intent.putStringArrayListExtra(StringFog.decrypt("", ""), sources);
        try {
            safedkStartActivity(context, intent);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isLocalPlayerEnabled() {
        if (!SPUtil.INSTANCE.getBoolean(App.Companion.getInstance(), localPlayerPrefsName, localPlayerEnabledKey)) {
            return false;
        }
        if (isLocalPlayerInstalled()) {
            return true;
        }
        // The player was uninstalled, so the stored setting is reset
        SPUtil.INSTANCE.put(App.Companion.getInstance(), localPlayerPrefsName, localPlayerEnabledKey, false);
        return false;
    }

    public static void setLocalPlayerEnabled(boolean enabled) {
        SPUtil.INSTANCE.put(App.Companion.getInstance(), localPlayerPrefsName, localPlayerEnabledKey, enabled);
        EventBus.getDefault().post(new SwitchChangeEvent(enabled));
    }

    public static boolean hasLocalPlayerPackage() {
        return !TextUtils.isEmpty(Good.getInstance().getConfig().getLocalplayer());
    }

    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
