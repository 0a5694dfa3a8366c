/*
 * Enumerates the four style names a protocol page can be given.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

/**
 * 协议页面的游戏定制样式（meta-data GAME_NAME_UI）
 */
public enum GameUi {
    ysmdsl, dhcl, dhmx, ssxcz
}
