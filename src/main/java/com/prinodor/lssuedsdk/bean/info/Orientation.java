/*
 * The game's screen orientation, either landscape or portrait.
 */
package com.prinodor.lssuedsdk.bean.info;

/**
 * 游戏屏幕方向
 */
public enum Orientation {
    LANDSCAPE,
    PORTRAIT
}
