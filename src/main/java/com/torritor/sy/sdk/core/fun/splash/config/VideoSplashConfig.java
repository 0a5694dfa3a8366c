/*
 * Immutable splash config that holds two boxed resource ids, one for landscape and one for
 * portrait. Its presence in the intent extras makes SplashScreenActivity choose the video
 * fragment.
 */
package com.torritor.sy.sdk.core.fun.splash.config;

/**
 * 视频闪屏: 横屏、竖屏各一个游戏的 R.raw 资源 id
 */
public class VideoSplashConfig extends SplashConfig {
    private final Integer videoLandscape;
    private final Integer videoPortrait;

    public VideoSplashConfig(Integer videoLandscape, Integer videoPortrait) {
        this.videoLandscape = videoLandscape;
        this.videoPortrait = videoPortrait;
    }

    public Integer getVideoLandscape() {
        return videoLandscape;
    }

    public Integer getVideoPortrait() {
        return videoPortrait;
    }
}
