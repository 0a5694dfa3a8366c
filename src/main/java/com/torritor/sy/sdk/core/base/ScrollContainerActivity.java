/*
 * A container activity that swaps in the scroll container layout. After the base setup, it sets
 * the sy_fl_scroll_container view's height to the screen height minus 80 pixels; a 1920-px-high
 * display gives 1840.
 */
package com.torritor.sy.sdk.core.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torritor.wx.fx.sdk.R;

public abstract class ScrollContainerActivity extends ContainerActivity {
    public static final String TAG = "sy-activity-scroll";

    @Override
    protected int contentViewRes() {
        return R.layout.sy_activity_scroll_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates the layout from contentViewRes, so it must run before the scroll
        // container is looked up.
        super.onCreate(savedInstanceState);

        FrameLayout scrollContainer = findViewById(R.id.sy_fl_scroll_container);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = scrollContainer.getLayoutParams();
        layoutParams.height = displayMetrics.heightPixels - 80;
        Log.d(TAG, "onCreate: " + layoutParams.height);

        scrollContainer.setLayoutParams(layoutParams);
    }

}
