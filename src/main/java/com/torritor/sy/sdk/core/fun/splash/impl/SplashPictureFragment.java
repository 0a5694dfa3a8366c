/*
 * Shows a slideshow of splash images from the app's "splash" asset folder, then closes itself.
 * File names go through three regexes: one picks valid names, one pulls out the numeric index that
 * sets display order, and one pulls out an optional hex background color. Each image is decoded on
 * a background handler and shown on the UI thread. Its task then sleeps 3 seconds, and a final
 * task posted after all image tasks calls finish.
 */
package com.torritor.sy.sdk.core.fun.splash.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.base.BaseFragment;
import com.torritor.sy.sdk.core.fun.splash.config.PictureSplashConfig;
import com.torritor.sy.sdk.core.utils.ListUtil;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.wx.fx.sdk.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SplashPictureFragment extends BaseFragment {

    public static final String TAG = "sy-splash-picture";

    /**
     * Accepts names like splashscreen_2.png or splashscreen_2_FF0000.jpg: a number, an optional
     * underscore plus 6 or 8 hex digits, and a lowercase png, jpeg or jpg extension.
     */
    private static final Pattern PATTERN_FILE_NAME = Pattern.compile("(splashscreen_)[\\d]+(_([0-9a-fA-F]{6}|[0-9a-fA-F]{8}))?(\\.)((png)|(jpeg)|(jpg))");
    /**
     * The lookarounds keep only the digits, so splashscreen_12_FF0000.png yields 12.
     */
    private static final Pattern PATTERN_INDEX = Pattern.compile("(?<=splashscreen_)[\\d]+(?=((_([0-9a-fA-F]{6}|[0-9a-fA-F]{8}))?\\.((png)|(jpeg)|(jpg))))");
    /**
     * The lookbehind caps the index at 10 digits, so a longer index gets no color and falls back
     * to white; an 8-digit value is read by Color.parseColor as alpha followed by RGB.
     */
    private static final Pattern PATTERN_COLOR = Pattern.compile(
            "(?<=((splashscreen_)([\\d]{1,10})(_)))([0-9a-fA-F]{6}|[0-9a-fA-F]{8})(?=(\\.((png)|(jpeg)|(jpg))))");

    private SyHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Background handler that decodes and paces the images off the UI thread.
        handler = SyGlobalUtils.syUtil().newAsyncHandler(TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(inflater.getContext()).inflate(
                R.layout.sy_fragment_splash_picture, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PictureSplashConfig config = ActUtil.getSerializable(PictureSplashConfig.class, getArguments());

        ImageView imageView = view.findViewById(R.id.sy_splash_iv);
        try {
            AssetManager assets = getResources().getAssets();
            String[] names = assets.list("splash");

            List<String> splashFiles = ListUtil.filter(names, name -> PATTERN_FILE_NAME.matcher(name).matches());

            if (ListUtil.isEmpty(splashFiles)) {
                Log.d(TAG, "没有找到闪屏图片");
                finish();
                return;
            }

            // Keys each file by its parsed index; find() succeeds here because only names that
            // passed PATTERN_FILE_NAME reach this point.
            Map<Integer, String> indexToName = ListUtil.toMap(splashFiles, name -> {
                Matcher matcher = PATTERN_INDEX.matcher(name);
                matcher.find();
                return Integer.parseInt(matcher.group());
            });

            List<Integer> indexes = new ArrayList<>(indexToName.keySet());
            // Numeric sorting shows splashscreen_2 before splashscreen_10, which a plain string
            // sort would reverse.
            Collections.sort(indexes);

            for (Integer index : indexes) {
                // Each index becomes its own task: it decodes the bitmap, hands display to the UI
                // thread, then sleeps 3 seconds so the picture stays up before the next queued
                // task.
                handler.post(() -> {
                    String name = indexToName.get(index);
                    try {
                        String path = "splash/" + name;
                        InputStream in = assets.open(path);
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();

                        Matcher matcher = PATTERN_COLOR.matcher(name);
                        SyGlobalUtils.syUtil().uiThread(() -> {
                            imageView.setImageBitmap(bitmap);

                            // A suffix such as FF0000 becomes #FF0000 (red); a name without a
                            // suffix gets a white background.
                            if (matcher.find()) {
                                imageView.setBackgroundColor(Color.parseColor("#" + matcher.group()));
                            }
                            else {
                                imageView.setBackgroundColor(Color.WHITE);
                            }
                        });
                        Log.d(TAG, "当前闪屏：" + path);

                        try {
                            Thread.sleep(3000);
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                });
            }

            // Queued behind the image tasks so the fragment closes after the slideshow; finish is
            // moved to the UI thread.
            handler.post(() -> SyGlobalUtils.syUtil().uiThread(this::finish));
        }
        catch (IOException e) {
            // If the asset folder cannot be listed, the splash is skipped and the fragment closes.
            e.printStackTrace();
            finish();
        }
    }
}
