/*
 * Plays a splash video from a raw resource chosen by screen orientation and closes when playback
 * completes. The resource id comes from a VideoSplashConfig in the fragment arguments. A missing
 * config, a null id, or an id with no raw resource ends the fragment at once instead of playing.
 */
package com.torritor.sy.sdk.core.fun.splash.impl;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.torritor.sy.sdk.core.base.BaseFragment;
import com.torritor.sy.sdk.core.fun.splash.config.VideoSplashConfig;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.torritor.wx.fx.sdk.R;

import java.io.IOException;
import java.io.InputStream;

public class SplashVideoFragment extends BaseFragment {

    public static final String TAG = "sy-splash-video";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(inflater.getContext()).inflate(R.layout.sy_fragment_splash_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Landscape means width is the larger side: 1920x1080 is landscape, 1080x1920 is portrait,
        // and a square 1080x1080 screen also counts as landscape.
        int maxPixel = Math.max(dm.widthPixels, dm.heightPixels);
        boolean landscape = true;
        if (dm.widthPixels != maxPixel) {
            landscape = false;
        }

        VideoSplashConfig config = ActUtil.getSerializable(VideoSplashConfig.class, getArguments());

        if (config == null) {
            Log.d(TAG, "未找到视频配置");
            finish();
            return;
        }

        Integer resID;
        if (landscape) {
            resID = config.getVideoLandscape();
        }
        else {
            resID = config.getVideoPortrait();
        }
        if (resID != null) {
            // Checks the raw resource. There should be a file here.
            try {
                InputStream inputStream = getResources().openRawResource(resID);
                inputStream.close();
            }
            catch (Resources.NotFoundException e) {
                // An id with no raw resource throws NotFoundException, so the fragment closes
                // before the VideoView is touched.
                Log.e(TAG, "未找到资源 " + resID, e);
                finish();
                return;
            }
            catch (IOException e) {
                // A failure to close the probe stream is only logged; playback still goes ahead.
                Log.e(TAG, "inputStream.close() error " + resID, e);
            }

            Log.d(TAG, "播放：" + resID.toString());

            VideoView videoView = view.findViewById(R.id.sy_splash_video);
            MediaController mediaController = new MediaController(getContext());
            // The controller is attached but hidden, so no playback controls appear over the
            // splash.
            mediaController.setVisibility(View.GONE);
            videoView.setMediaController(mediaController);

            // Builds an android.resource URI from the package name and numeric id, a form
            // VideoView can open for raw resources.
            String videoLink = "android.resource://" + getActivity().getPackageName() + "/" + resID;
            videoView.setVideoURI(Uri.parse(videoLink));
            try {
                videoView.start();
            }
            catch (Exception e) {
                Log.e("无法播放", "showAnimSplash: " + e);
            }
            videoView.requestFocus();

            // The fragment closes only through this listener once playback completes, or through
            // the early exits above.
            videoView.setOnCompletionListener(mp -> finish());
        }
        else {
            Log.d(TAG, "未找到视频资源 " + (landscape ? "landscape" : "portrait"));
            finish();
        }
    }
}
