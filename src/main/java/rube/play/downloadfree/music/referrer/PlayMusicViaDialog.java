package rube.play.downloadfree.music.referrer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import rube.play.downloadfree.music.R;
import rube.play.downloadfree.music.aa.Good;
import rube.play.downloadfree.music.save.SendUtils;

public class PlayMusicViaDialog extends Dialog implements View.OnClickListener {
    OnBuiltInPlayListener builtInPlayListener;
    private List songs;
    private int playingIndex;

    public PlayMusicViaDialog(Context context, List songs, int playingIndex) {
        super(context, R.style.BottomDialogStyle);
        this.songs = songs;
        this.playingIndex = playingIndex;

        Window thisDialogWindow = getWindow();
        View decorView = thisDialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = thisDialogWindow.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        lp.gravity = Gravity.CENTER;
        thisDialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    private static void onDialogShown(DialogInterface dialog) {
        ViaDialogCountUtil.decrementRemainingCount();
    }

    public void setBuiltInPlayListener(OnBuiltInPlayListener listener) {
        this.builtInPlayListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.external_play) {
            ReferrerStream streamReferrer = Good.instance.getData().getConfig().getReferrer();
            if (TextUtils.isEmpty(streamReferrer.player_feature.webappurl)) {
                String pkg = streamReferrer.player_feature.getPkg(true);
                SendUtils.openInStore(getContext(), pkg);
            } else {
                SendUtils.openUri(getContext(), streamReferrer.player_feature.webappurl);
            }
            dismiss();
        }

        if (id == R.id.built_in_play) {
            try {
                if (this.builtInPlayListener != null){
                    this.builtInPlayListener.onBuiltInPlay();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_play_music_via,null,false);
        setContentView(contentView);

        View externalPlayView = contentView.findViewById(R.id.external_play);
        View builtInPlayView = contentView.findViewById(R.id.built_in_play);
        TextView externalTextView = contentView.findViewById(R.id.external_text);
        ImageView externalIconView = contentView.findViewById(R.id.external_icon);
        externalPlayView.setOnClickListener(this);
        builtInPlayView.setOnClickListener(this);

        BaseReferrer referrer = Good.instance.getData().getConfig().getReferrer().player_feature;
        String icon = referrer.icon;
        externalTextView.setText(referrer.title);
        Picasso.get().load(icon).into(externalIconView);

        setOnShowListener(dialog -> onDialogShown(dialog));
    }

    public interface OnBuiltInPlayListener {
        void onBuiltInPlay();
    }
}
