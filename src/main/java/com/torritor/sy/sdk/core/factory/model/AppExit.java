/*
 * Exit module with two entry points. exitApp returns nothing to the caller, while exitAppForResult
 * hands its outcome to an ExitCallback as a boolean.
 */
package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

import com.torritor.sy.sdk.core.factory.ModelFactory;

/**
 * 退出游戏
 */
public interface AppExit extends ModelFactory {
    void exitApp(Activity activity);

    void exitAppForResult(Activity activity, ExitCallback exitCallback);

    /**
     * 退出结果
     */
    interface ExitCallback {
        /**
         * @param isExit 是否确认退出
         */
        void exit(boolean isExit);
    }
}
