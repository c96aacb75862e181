/**
 * Stand-in for the maker's performance monitoring SDK: IssueConfigHelper, which loads the remote config on its looper. The config server is the
 * system property rmonitor.config.url (a server on this machine); without it the defaults stay.
 */
package com.tencent.rmonitor.base.config;

import android.os.Handler;
import android.os.Looper;

import com.tencent.bugly.common.meta.UserMeta;
import com.tencent.rmonitor.common.logger.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class IssueConfigHelper {
    private static final IssueConfigHelper INSTANCE = new IssueConfigHelper();

    private UserMeta userMeta;
    private Handler handler;

    public static IssueConfigHelper getInstance() {
        return INSTANCE;
    }

    public void setUserMeta(UserMeta meta) {
        this.userMeta = meta;
    }

    public void setLooper(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void loadConfig(IConfigLoader.LoadReason reason) {
        final String server = System.getProperty("rmonitor.config.url");
        // Before setLooper has run there is no handler, so the request is dropped rather than
        // queued, and a later setLooper does not replay it.
        if (server == null || server.isEmpty() || handler == null) {
            return;
        }
        handler.post(() -> {
            try {
                String appId = userMeta == null ? "" : userMeta.appId;
                HttpURLConnection conn = (HttpURLConnection) new URL(server + "?app_id=" + appId + "&reason=" + reason).openConnection();
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    ConfigProxy.INSTANCE.getConfig().parse(new JSONObject(out.toString("UTF-8")));
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                Logger.INSTANCE.exception("RMonitor_config", "load config fail", e);
            }
        });
    }
}
