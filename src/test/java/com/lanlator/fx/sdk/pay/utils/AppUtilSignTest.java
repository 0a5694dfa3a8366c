/*
 * Checks AppUtil.sign against an HMAC-SHA256 computed here. The secret is the key, and the text is
 * the JSON body followed by the app id, the timestamp and the nonce, an order that differs from
 * the argument order.
 */
package com.lanlator.fx.sdk.pay.utils;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The TQ request sign as TQSDKPayControllerImpl calls it: sign(appId, nonce, timestamp, json, secret). */
public class AppUtilSignTest {

    private static String hmac(String key, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder sb = new StringBuilder();
        // Each byte becomes two lowercase hex digits, so the 32-byte MAC gives 64 characters.
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    @Test
    public void isHmacSha256KeyedWithTheSecretOverBodyAppIdTimestampNonce() throws Exception {
        String json = "{\"tq_app_id\":\"A1\",\"money\":150}";
        String sign = AppUtil.sign("A1", "n0nce", "1700000000000", json, "s3cret");
        assertEquals(hmac("s3cret", json + "A1" + "1700000000000" + "n0nce"), sign);
        // Changing only the secret must change the sign.
        assertNotEquals(sign, AppUtil.sign("A1", "n0nce", "1700000000000", json, "other"));
    }
}
