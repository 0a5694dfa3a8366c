/*
 * Parses a list of icon entries, each with a type string and an is_show flag. The list is null if
 * icon_data is absent.
 */
package com.torritor.sy.sdk.core.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 游戏内图标显示配置
 */
public class SyGameIconShowResp {
    @SerializedName("icon_data")
    private List<IconData> iconData;

    public List<IconData> getIconData() {
        return iconData;
    }

    /**
     * Declared static so Gson can create entries without an outer instance.
     */
    public static class IconData {
        @SerializedName("type")
        private String type;
        @SerializedName("is_show")
        private boolean show;

        public String getType() {
            return type;
        }

        public boolean isShow() {
            return show;
        }
    }
}
