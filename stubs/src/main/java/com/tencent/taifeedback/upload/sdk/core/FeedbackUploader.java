/**
 * Stand-in for the maker's feedback upload SDK: FeedbackUploader. Report files found by
 * scanAndSend are queued and, while uploading is started, posted one by one to the server of
 * the config (system property taifeedback.server.url, a server on this machine); without a
 * server they stay queued. A file is deleted once the server took it.
 */
package com.tencent.taifeedback.upload.sdk.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FeedbackUploader {
    private static final String TAG = "FeedbackUploader";
    private static final FeedbackUploader INSTANCE = new FeedbackUploader();

    private final ConcurrentLinkedQueue<File> queue = new ConcurrentLinkedQueue<>();
    private ExecutorService executor;
    private volatile boolean uploading;
    private volatile Config config = new Config(null);

    public static FeedbackUploader getInstance() {
        return INSTANCE;
    }

    public Config loadConfig(Context context) {
        return new Config(System.getProperty("taifeedback.server.url"));
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public synchronized void startUpload() {
        uploading = true;
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(this::drain);
    }

    public void stopUpload() {
        uploading = false;
    }

    public synchronized void release() {
        uploading = false;
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    public void scanAndSend(Context context, String dir) {
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !queue.contains(file)) {
                    queue.add(file);
                }
            }
        }
        if (uploading) {
            startUpload();
        }
    }

    private void drain() {
        String server = config.serverUrl;
        while (uploading && server != null && !server.isEmpty()) {
            File file = queue.peek();
            if (file == null) {
                return;
            }
            if (!post(server, file)) {
                return;
            }
            queue.poll();
            if (!file.delete()) {
                Log.w(TAG, "cannot delete " + file);
            }
        }
    }

    private static boolean post(String server, File file) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(server + "?name=" + file.getName()).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            int code = conn.getResponseCode();
            conn.disconnect();
            return code == 200;
        } catch (Exception e) {
            Log.w(TAG, "upload " + file + " failed: " + e);
            return false;
        }
    }

    public static class Config {
        public final String serverUrl;

        public Config(String serverUrl) {
            this.serverUrl = serverUrl;
        }
    }
}
