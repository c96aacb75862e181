/**
 * Stand-in for the maker's log report SDK: LogUploadTrigger, which posts the queued log files with the common parameters to the
 * server (system property wormhole.server.url, a server on this machine); without a server, or
 * when a post fails, the files stay queued. A sent file is deleted.
 */
package com.tencent.wormhole.b;

import com.tencent.wormhole.c.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class LogUploadTrigger {
    public static void trigger() {
        String server = System.getProperty("wormhole.server.url");
        if (server == null || server.isEmpty()) {
            return;
        }
        File file;
        while ((file = UploadHelper2.QUEUE.peek()) != null) {
            if (!post(server, file)) {
                return;
            }
            UploadHelper2.QUEUE.poll();
            if (!file.delete()) {
                Logger2.info("cannot delete " + file);
            }
        }
    }

    private static boolean post(String server, File file) {
        try {
            StringBuilder query = new StringBuilder("?file=").append(file.getName());
            Map<String, String> params = CommonParams.getParams();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    query.append('&').append(e.getKey()).append('=').append(e.getValue());
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(server + query).openConnection();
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
            Logger2.info("upload " + file + " failed: " + e);
            return false;
        }
    }
}
