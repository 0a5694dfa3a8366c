/*
 * Carries a page address and its size choice. It is Serializable so it can travel in an Intent
 * bundle, and the size defaults to NORMAL.
 */
package com.torritor.sy.sdk.core.web.third;

import java.io.Serializable;

/**
 * ThirdApplicationContainerActivity 打开的页面: 地址与页面大小
 */
public class LoadConfig implements Serializable {
    private final String url;
    private SizeType sizeType = SizeType.NORMAL;

    public LoadConfig(String url) {
        this.url = url;
    }

    public LoadConfig setSizeType(SizeType sizeType) {
        this.sizeType = sizeType;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public SizeType getSizeType() {
        return sizeType;
    }

    public enum SizeType {
        NORMAL, SMALL, MEDIUM_SMALL
    }
}
