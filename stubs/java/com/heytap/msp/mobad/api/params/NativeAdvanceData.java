// Stand-in for the OPPO ads SDK's native ad data (an ad service, not rebuilt here): the one plain
// INativeAdvanceData of the stand-in. Bound views report a show and their clicks; a bound media
// view plays for StandInAd.PLAY_MS.
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.StandInAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;

import java.util.List;

public class NativeAdvanceData implements INativeAdvanceData {
    private static final String TAG = "NativeAdvanceData";

    private final String title;
    private final String desc;
    private final String clickBnText;
    private final int creativeType;
    private final List<INativeAdFile> iconFiles;
    private final List<INativeAdFile> imgFiles;
    private final INativeAdFile logoFile;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private INativeAdvanceInteractListener interactListener;
    private boolean released;

    public NativeAdvanceData(String title, String desc, String clickBnText, int creativeType,
                             List<INativeAdFile> iconFiles, List<INativeAdFile> imgFiles, INativeAdFile logoFile) {
        this.title = title;
        this.desc = desc;
        this.clickBnText = clickBnText;
        this.creativeType = creativeType;
        this.iconFiles = iconFiles;
        this.imgFiles = imgFiles;
        this.logoFile = logoFile;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getClickBnText() {
        return clickBnText;
    }

    @Override
    public int getCreativeType() {
        return creativeType;
    }

    @Override
    public List<INativeAdFile> getIconFiles() {
        return iconFiles;
    }

    @Override
    public List<INativeAdFile> getImgFiles() {
        return imgFiles;
    }

    @Override
    public INativeAdFile getLogoFile() {
        return logoFile;
    }

    @Override
    public void setInteractListener(INativeAdvanceInteractListener listener) {
        interactListener = listener;
    }

    @Override
    public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
        Log.d(TAG, "bindToView " + title + " clickViews=" + clickViews.size());
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                if (!released) {
                    Log.d(TAG, "click " + title);
                    interactListener.onClick();
                }
            });
        }
        handler.post(() -> interactListener.onShow());
    }

    @Override
    public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener) {
        Log.d(TAG, "bindMediaView " + title);
        // Here a black "Video" label stands in for the video and completion is only a timer,
        // whereas the SDK's media view plays the ad's own video.
        TextView video = new TextView(context);
        video.setText("Video");
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.BLACK);
        video.setGravity(Gravity.CENTER);
        mediaView.addView(video, -1, -1);
        handler.post(listener::onVideoPlayStart);
        handler.postDelayed(listener::onVideoPlayComplete, StandInAd.PLAY_MS);
    }

    @Override
    public void release() {
        Log.d(TAG, "release " + title);
        released = true;
        handler.removeCallbacksAndMessages(null);
    }
}
