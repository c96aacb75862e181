package com.tencent.wecarnavi.mainui.fragment.h5;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewJsPluginManager implements com.tencent.wecarnavi.mainui.fragment.h5.MapConst {
    private static final String SCHEMA_WECARNAVI = "wecarnavi";
    /**
     * Registry shared by all managers, holding the two hosts registered below.
     */
    private static ConcurrentHashMap<String, Class<? extends WebViewJsPlugin>> pluginClassHashMap = new ConcurrentHashMap<String, Class<? extends WebViewJsPlugin>>();

    static {
        pluginClassHashMap.put(WebViewJsPlugin.NS_CAR_OWNER, CarOwnerSrvJsPlugin.class);
        pluginClassHashMap.put(WebViewJsPlugin.NS_MCAR, MCarWebJsPlugin.class);
    }

    /**
     * This manager's plugin instances, keyed by host.
     */
    private final ConcurrentHashMap<String, WebViewJsPlugin> pluginHashMap = new ConcurrentHashMap<String, WebViewJsPlugin>();
    public WeakReference<Activity> mActivity;

    public WebViewJsPluginManager(Activity activity) {
        mActivity = new WeakReference<Activity>(activity);
    }

    /**
     * Returns true only when a plugin was found or created and given the request; targetUrl is
     * only logged.
     */
    boolean handleJsRequest(WeCarWebView view, final String targetUrl, final String url) {
        LogUtils2.v("X5_chrom_n_h5", "handleJsRequest," + "url=" + targetUrl + " message=" + url);
        StringBuilder sb = new StringBuilder();
        sb.append("handleJsRequest.");
        WebViewJsPlugin jsPlugin = null;

        Uri uri = Uri.parse(url);
        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            int port = uri.getPort();
            List<String> segments = uri.getPathSegments();
            Set<String> params = uri.getQueryParameterNames();

            if (SCHEMA_WECARNAVI.equals(scheme) && !TextUtils.isEmpty(host) && port == -1 && segments != null
                    && segments.size() == 1) {
                String path = segments.get(0);
                LogUtils2.d("X5_chrom_n_h5", "host: " + host + ",path:" + path);
                sb.append("host: " + host + ",path:" + path);
                // A well-formed URL whose host is not registered is still rejected.
                if (!TextUtils.isEmpty(path) && pluginClassHashMap.containsKey(host)) {
                    jsPlugin = pluginHashMap.get(host);
                    if (jsPlugin == null) {
                        Class<? extends WebViewJsPlugin> pluginClass = pluginClassHashMap.get(host);
                        try {
                            // newInstance needs an accessible no-argument constructor; on failure
                            // the exception is printed, nothing is cached and the method returns
                            // false.
                            jsPlugin = pluginClass.newInstance();
                            // initRuntime runs before onWebViewCreated because the web view is
                            // stored only once a runtime exists.
                            jsPlugin.initRuntime(mActivity != null ? mActivity.get() : null);
                            jsPlugin.onWebViewCreated(view);
                            pluginHashMap.put(host, jsPlugin);
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }

                    if (jsPlugin != null) {
                        JSONObject msg = new JSONObject();
                        // getQueryParameter returns the first decoded value of a key, so repeated
                        // keys keep only their first value.
                        if (params.size() > 0) {
                            Iterator<String> it = params.iterator();
                            while (it.hasNext()) {
                                String key = it.next();
                                String value = uri.getQueryParameter(key);
                                try {
                                    msg.put(key, value);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                sb.append(",key: " + key + ",value:" + value);
                            }
                        }
                        // The single path segment is passed as the method name.
                        jsPlugin.handleJsRequest(view, path, msg);
                    } else {
                        LogUtils2.e("X5_chrom_n_h5", "jsPlugin=null");
                    }
                } else {
                    LogUtils2.e("X5_chrom_n_h5", "host or path invalid!");
                    jsPlugin = null;
                }
            } else {
                LogUtils2.e("X5_chrom_n_h5", "Schema invalid!");
                jsPlugin = null;
            }
        } else {
            LogUtils2.e("X5_chrom_n_h5", "uri is null!");
        }

        return jsPlugin != null;
    }

    public void setWebView(WeCarWebView webView) {
        if (webView != null) {
            // Plugins created later get the view at creation instead, so this only rebinds cached
            // plugins.
            for (WebViewJsPlugin jsPlugin : pluginHashMap.values()) {
                jsPlugin.onWebViewCreated(webView);
            }
        }
    }

    public void onDestroy() {
        LogUtils2.d("X5_chrom_n_h5", "WebViewPluginManager onDestroy");
        for (WebViewJsPlugin jsPlugin : pluginHashMap.values()) {
            jsPlugin.onDestroy();
        }

        // Cleared after destroying, so the next request creates new instances.
        pluginHashMap.clear();
    }
}
