/*
 * Event-icon state for the floating ball. Of its three fields, only the clicked flag can change
 * here, and only to true.
 */
package com.torritor.sy.sdk.core.fun.floatball.active;

/**
 * 活动图标: 活动期间悬浮球换成活动图标, 第一次点击打开活动汇总页
 */
public class ActiveConfig {
    private boolean changeIcon;
    private String iconUrl;
    private boolean click;

    public boolean isChangeIcon() {
        return changeIcon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isClick() {
        return click;
    }

    /**
     * 记下活动图标已点击过
     */
    public void setOnclick() {
        this.click = true;
    }
}
