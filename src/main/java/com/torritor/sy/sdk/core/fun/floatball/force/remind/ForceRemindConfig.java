/*
 * Reminder state for the floating ball: strong and weak reminder flags, an icon URL, and article,
 * type and menu ids. Clicking clears only the strong flag. The read article id goes to shared
 * preferences rather than to a field.
 */
package com.torritor.sy.sdk.core.fun.floatball.force.remind;

import com.torritor.sy.sdk.core.SyGlobalUtils;

/**
 * 悬浮球强提醒: 有未读的提醒文章时换图标, 点击打开该文章
 */
public class ForceRemindConfig {
    /**
     * Preference key under which the read reminder article id is stored.
     */
    private static final String SP_READ_ARTICLE_ID = "sy-float-remind-read-article-id";

    private boolean forceRemind;
    private boolean weakRemind;
    private String iconUrl;
    private int remindArticleId;
    private int remindType;
    private int remindMenuId;

    public boolean isForceRemind() {
        return forceRemind;
    }

    public boolean isWeakRemind() {
        return weakRemind;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getRemindArticleId() {
        return remindArticleId;
    }

    public int getRemindType() {
        return remindType;
    }

    public int getRemindMenuId() {
        return remindMenuId;
    }

    /**
     * 记下已读的提醒文章
     */
    public void notifyRemindReadArticleId(String articleId) {
        SyGlobalUtils.syUtil().activity().putSp(SP_READ_ARTICLE_ID, articleId);
    }

    /**
     * 点击后不再强提醒
     */
    public void click() {
        // The weak flag and icon URL are untouched, so a weak reminder can remain after the click.
        forceRemind = false;
    }
}
