/*
 * Talks to the HTTP DNS service over a single OkHttp client built in the constructor, with two
 * blocking POST calls: one resolves a list of domain names and one fetches configuration for a
 * package. Each call serializes a request bean to JSON and posts it to the base URL chosen by
 * useTestServer. The body is then parsed with Gson, and the outcome is wrapped in an
 * HttpResponseBean whose code separates success, an empty or unparseable body, and a thrown
 * exception. Request metrics from the client's event listener go to whatever listener is set when
 * they arrive.
 */
package httpdns;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.taes.okhttp.bean.DnsConfigRequest;
import com.tencent.taes.okhttp.bean.DnsIp2Request;
import com.tencent.taes.okhttp.bean.DnsIp2Response;
import com.tencent.taes.okhttp.bean.HttpResponseBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import app.telemetry.HttpMetrics;
import app.telemetry.RequestEventListener;
import common.LogStringBuilder;
import app.metrics.MetricsHub;
import config.ConfigResponse;
import app.display.GsonUtil;
import logging2.Logger2;
import network.interceptor.HeaderParamsInterceptor;
import network.interceptor.RetryInterceptor;

public class HttpDnsNetworkHelper {
    public OkHttpClient client;
    public MetricsHub.MetricsListener listener;

    /**
     * Forwards OkHttp's log lines to Logger2 only while logging is enabled; a failure while
     * logging is caught and reported instead of breaking the request.
     */
    public final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
        try {
            if (Logger2.isEnabled()) {
                Logger2.debug("TencentHttpDnsNetworkHelper", message);
            }
        } catch (Exception e) {
            Logger2.error("TencentHttpDnsNetworkHelper", message + " e："+e.getMessage());
        }
    });
    /**
     * Read on every request through getBaseUrl, so changing it affects the next call without
     * rebuilding the client.
     */
    public boolean useTestServer = false;

    public HttpDnsNetworkHelper() {
        initOkHttp();
    }

    public static MetricsHub.MetricsListener getListener(HttpDnsNetworkHelper helper) {
        return helper.listener;
    }

    public void setTestServer(boolean useTestServer) {
        this.useTestServer = useTestServer;
    }

    /**
     * 构建config请求body
     */
    public final RequestBody buildConfigBody(String packageName, String appVersion, String virtualPackageName, String virtualAppVersion) {
        DnsConfigRequest dnsConfigRequest = new DnsConfigRequest();
        dnsConfigRequest.pkgName = packageName;
        dnsConfigRequest.appVersion = appVersion;
        dnsConfigRequest.virtualPkgName = virtualPackageName;
        dnsConfigRequest.virtualAppVersion = virtualAppVersion;
        String json = GsonUtil.toJson(dnsConfigRequest);
        return createJsonBody(json);
    }

    /**
     * 构建域名ip查询请求body
     */
    public final RequestBody buildIpBody(List<String> dnList) {
        DnsIp2Request dnsRequestBean = new DnsIp2Request();
        dnsRequestBean.setDnList(dnList);
        dnsRequestBean.setTtl(1);
        dnsRequestBean.setQuery(1);
        String json = GsonUtil.toJson(dnsRequestBean);
        return createJsonBody(json);
    }

    /**
     * 创建通用JSON请求体
     */
    public final RequestBody createJsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    /**
     * 解析响应体
     */
    public final <T> T parseResponse(ResponseBody body, Type type) {
        // Any failure while reading or parsing, and an absent or empty body, yields null, which
        // callers turn into code 1, so malformed JSON maps to 1 rather than 2.
        String json = null;
        try {
            if (body != null) {
                // string() consumes the whole body, so it can be read only once.
                json = body.string();
            }
            Logger2.debug("TencentHttpDnsNetworkHelper", "HttpDnsResponseBody:" + json);
            if (!TextUtils.isEmpty(json)) {
                return GsonUtil.fromJsonType(json, type);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取基础URL
     */
    public final String getBaseUrl() {
        return useTestServer ? "https://devdns.httpdns.example" : "https://dns.httpdns.example";
    }

    /**
     * 初始化OkHttpClient
     */
    public synchronized void initOkHttp() {
        Logger2.debug("TencentHttpDnsNetworkHelper", "initOkHttp");
        // The null check makes repeated calls no-ops, keeping one client and one interceptor
        // chain; synchronized stops two threads from both building one.
        if (client == null) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Interceptors run in the order added: header parameters first, then body-level
            // logging, then RetryInterceptor(3), the innermost of the three.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(8, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderParamsInterceptor())
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new RetryInterceptor(3))
                    .eventListenerFactory(RequestEventListener.createFactory(new MetricsHub.MetricsListener() {
                        @Override
                        public void onMetrics(HttpMetrics metrics) {
                            // The listener is looked up on each event, so setListener works after
                            // the client exists; with no listener set, the metrics are dropped.
                            if (getListener(HttpDnsNetworkHelper.this) != null) {
                                getListener(HttpDnsNetworkHelper.this).onMetrics(metrics);
                            }
                        }
                    }));

            client = builder.build();
        }
    }

    /**
     * 请求DNS解析
     */
    public HttpResponseBean<DnsIp2Response> requestDns(List<String> dnList) {
        HttpResponseBean<DnsIp2Response> response = new HttpResponseBean<>();
        RequestBody requestBody = buildIpBody(dnList);
        Request request = new Request.Builder()
                .post(requestBody)
                .url(getBaseUrl() + "/d2")
                .build();

        try {
            // execute blocks the calling thread until the response arrives or a timeout (8 s
            // connect, 10 s read and write) throws, which lands in the catch as code 2.
            Response httpResponse = client.newCall(request).execute();
            DnsIp2Response responseBody = parseResponse(
                    httpResponse.body(),
                    new TypeToken<DnsIp2Response>(){}.getType()
            );

            // Code 1 marks a response whose body was empty or could not be parsed; data stays
            // unset.
            if (responseBody != null) {
                response.data = responseBody;
            } else {
                response.code = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Code 2 marks any exception from executing the call, such as a timeout or an
            // unreachable server.
            response.code = 2;
        }

        // Logs the code together with the parsed data and the queried names, so a failed lookup
        // can be tied to its hosts.
        Logger2.debug("TencentHttpDnsNetworkHelper", LogStringBuilder.of("RequestDNS response code:")
                .append(response.code)
                .append(" ").append(GsonUtil.toJson(response.data))
                .append(" hostNames:").append(GsonUtil.toJson(dnList))
                .toString());
        return response;
    }

    /**
     * 请求配置信息
     */
    public HttpResponseBean<ConfigResponse> requestConfig(String pkgName, String appVersion, String virtualPkgName, String virtualAppVersion) {
        HttpResponseBean<ConfigResponse> response = new HttpResponseBean<>();
        RequestBody requestBody = buildConfigBody(pkgName, appVersion, virtualPkgName, virtualAppVersion);
        Request request = new Request.Builder()
                .post(requestBody)
                .url(getBaseUrl() + "/getConfig")
                .build();

        // Follows the same code scheme as requestDns: data on success, 1 for an empty or
        // unparseable body, 2 for an exception.
        try {
            Response httpResponse = client.newCall(request).execute();
            ConfigResponse responseBody = parseResponse(
                    httpResponse.body(),
                    new TypeToken<ConfigResponse>(){}.getType()
            );

            if (responseBody != null) {
                response.data = responseBody;
            } else {
                response.code = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.code = 2;
        }

        Logger2.debug("TencentHttpDnsNetworkHelper", LogStringBuilder.of("requestConfig response code:")
                .append(response.code)
                .toString());
        return response;
    }

    public void setListener(MetricsHub.MetricsListener listener) {
        this.listener = listener;
    }
}
