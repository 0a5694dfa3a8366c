/*
 * Supplies the OAID certificate text to the Device2 helper, checking a certificate cached in the
 * request preferences file first and the packaged asset second.
 */
package com.torritor.sy.sdk.core.utils.app.msg;

import android.app.Application;
import android.text.TextUtils;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.WebRequestFactoryImpl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import site.leojay.yw.utils.mdid2.Device2;

/**
 * OAID 证书内容: 服务端下发的证书优先, 否则读 assets 里的 &lt;包名&gt;.cert.pem, 都没有时为 ""
 */
public class DeviceCertContent implements Device2.CertContentInvoke {
    private final UtilFactory utilFactory;

    public DeviceCertContent(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public String certContent() {
        String cert = utilFactory.activity().sp(WebRequestFactoryImpl.SP_NAME)
                .getString(WebRequestFactoryImpl.OAID_CERT_CONTENT_KEY, null);
        // An empty cached string counts as missing, so the asset is tried.
        if (!TextUtils.isEmpty(cert)) return cert;
        Application application = utilFactory.application();
        try (InputStream in = application.getAssets().open(application.getPackageName() + ".cert.pem")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads in 1 KB chunks until read returns -1, then decodes the collected bytes as
            // UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A missing asset or a read error gives "" instead of propagating.
            return "";
        }
    }
}
