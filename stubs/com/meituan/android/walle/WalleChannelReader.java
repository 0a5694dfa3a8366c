// Stand-in for com.meituan.android.walle.WalleChannelReader (Walle channel reader, not served on Maven Central).
// Reads the channel the way Walle stores it: the APK Signing Block entry with id 0x71777777 holds a JSON
// object whose "channel" is the channel name. Without an APK, a signing block or that entry, the default is returned.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;

    public static String getChannel(Context context, String defaultValue) {
        try {
            String channel = readChannel(context.getApplicationInfo().sourceDir);
            return channel != null ? channel : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static String readChannel(String apkPath) throws Exception {
        if (apkPath == null) return null;
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long length = apk.length();
            // End of central directory: search the last 64 KiB + 22 bytes for its signature.
            int tail = (int) Math.min(length, 0xffff + 22);
            ByteBuffer buf = read(apk, length - tail, tail);
            int eocd = -1;
            for (int i = tail - 22; i >= 0; i--) {
                if (buf.getInt(i) == 0x06054b50) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) return null;
            long centralDir = buf.getInt(eocd + 16) & 0xffffffffL;
            if (centralDir < 32) return null;
            ByteBuffer footer = read(apk, centralDir - 24, 24);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) return null;
            long blockSize = footer.getLong(0);
            long blockStart = centralDir - blockSize - 8;
            ByteBuffer block = read(apk, blockStart + 8, (int) (blockSize - 24));
            while (block.remaining() >= 12) {
                long pairLength = block.getLong();
                int id = block.getInt();
                int valueLength = (int) (pairLength - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    block.get(value);
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
                block.position(block.position() + valueLength);
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
