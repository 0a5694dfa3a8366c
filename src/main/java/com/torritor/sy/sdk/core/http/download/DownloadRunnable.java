/*
 * Downloads one URL to a file using a blocking OkHttp call. The body is streamed into a sibling
 * .tmp file, which is renamed onto the target only after the whole body is written. Any failure is
 * logged and the partial temp file is deleted. The optional finish callback runs in every case.
 */
package com.torritor.sy.sdk.core.http.download;

import android.util.Log;

import com.torritor.sy.sdk.core.http.WebRequestFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载 url 到文件; 先写临时文件, 成功后改名
 */
public class DownloadRunnable implements Runnable {
    public static final String TAG = "sy-download";
    private final WebRequestFactory web;
    private final String url;
    private final File outFile;
    private Runnable onTaskFinish;


    public DownloadRunnable(WebRequestFactory web, String url, File outFile) {
        this.web = web;
        this.url = url;
        this.outFile = outFile;
    }

    public void setOnTaskFinish(Runnable onTaskFinish) {
        this.onTaskFinish = onTaskFinish;
    }

    @Override
    public void run() {
        File tmp = new File(outFile.getPath() + ".tmp");
        try (Response response = web.httpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or missing body is turned into an exception, so it takes the same
            // cleanup path as I/O errors.
            if (!response.isSuccessful() || response.body() == null) throw new IllegalStateException("code " + response.code());
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            // A failed rename is only logged; the temp file stays and no exception is raised.
            if (!tmp.renameTo(outFile)) Log.w(TAG, "rename failed: " + outFile);
        } catch (Exception e) {
            Log.w(TAG, "download failed: " + url, e);
            tmp.delete();
        } finally {
            // Runs after both success and failure, so callers can treat it as a completion signal.
            if (onTaskFinish != null) onTaskFinish.run();
        }
    }
}
