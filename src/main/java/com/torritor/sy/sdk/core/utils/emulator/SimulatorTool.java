/*
 * Counts how many known emulator-only device and system files exist and compares that count with a
 * caller's threshold.
 */
package com.torritor.sy.sdk.core.utils.emulator;

import android.content.Context;

import java.io.File;

/**
 * 通过模拟器特有文件判断模拟器
 */
public class SimulatorTool {
    private static final SimulatorTool INSTANCE = new SimulatorTool();
    private static final String[] FILES = {
            "/dev/qemu_pipe", "/dev/socket/qemud", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props", "/dev/socket/genyd", "/dev/socket/baseband_genyd"
    };

    public static SimulatorTool instance() {
        return INSTANCE;
    }

    /**
     * @param threshold 命中文件数大于该值时判为模拟器, 负数按 0 处理
     */
    public boolean simulator(Context context, int threshold) {
        int hits = 0;
        for (String path : FILES) {
            if (new File(path).exists()) hits++;
        }
        // Example: threshold 1 with two files present gives 2 > 1, true; threshold -3 becomes 0,
        // so a single file is enough.
        return hits > Math.max(threshold, 0);
    }
}
