/*
 * Holds one read-only flag, jumpPacket, handed to the floating-ball Config.
 */
package com.torritor.sy.sdk.core.fun.floatball.active;

/**
 * 悬浮球附加配置: 跳红包（福利）页面
 */
public class ExtraConfig {
    private boolean jumpPacket;

    public boolean getJumpPacket() {
        return jumpPacket;
    }
}
