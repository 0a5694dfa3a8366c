/*
 * Base for the SDK's activities. On create it registers itself with the global event recorder and
 * makes the status bar transparent. On resume it resumes the GL surface view of the main activity
 * saved at init. On destroy it triggers a float status check and unregisters. It also pins the
 * font scale to 1.0.
 */
package com.torritor.sy.sdk.core.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;

import java.io.Serializable;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Packs the result into an Intent through ActUtil and reports it under the result code that
     * the api object carries.
     */
    public <T extends Serializable> void setResult(ActivityResult<T> api, T result) {
        Intent data = ActUtil.makeIntent(result);
        setResult(api.getResultCode(), data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //推送application关闭事件记录
        SyGlobalUtils.event().exitEventRecordActivity(this);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();

        Configuration configuration = new Configuration();
        configuration.fontScale = 1.0f;
        // Runs on every getResources call, so the system font-size setting never scales this
        // activity's text.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Activity activity = SyGlobalUtils.instance().getInitMainActivity();
        if (null != activity)
            ActUtil.onGLSurfaceViewResume(activity);
    }

    @Override
    protected void onDestroy() {
        SyGlobalUtils.event().notifyFloatStatusCheck();
        //推送application关闭事件记录
        SyGlobalUtils.event().exitEventRemoveActivity(this);
        super.onDestroy();
    }
}
