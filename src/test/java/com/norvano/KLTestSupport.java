package com.norvano;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper until the condition holds (the replies arrive on network threads). */
public final class KLTestSupport {
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** The channel platform's (ThirdGamePlugins) log line that starts so, or "" */
    public static String platformLog(String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("fx-third-联运")) {
            if (item.msg.startsWith(start)) return item.msg;
        }
        return "";
    }
}
