/*
 * A singleton wrapper around one OkHttpClient that sends requests asynchronously. Its TLS setup
 * wraps the system default trust manager and first rejects any server chain containing an expired
 * or not-yet-valid certificate. If TLS setup throws, a plain builder is used instead. postJson
 * checks the URL and builds a JSON POST with optional headers. It wraps the request in a
 * RequestSpec with the string converter and passes it to execute. execute enqueues the call and
 * reports an HTTP code with the converted body, or -1 with a message on transport failure.
 */
package net.jalvovia;

import android.text.TextUtils;

import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import app.log.LogUtils2;

public class HttpClient {
    public static final String TAG = "c";
    public volatile static HttpClient instance;
    /**
     * Static and assigned by the constructor; execute builds every call from whichever client was
     * assigned last.
     */
    public static OkHttpClient client;

    public HttpClient() {
        OkHttpClient.Builder builder = createClientBuilder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        client = builder.build();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The volatile field and the class lock make concurrent first calls share one instance.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for an empty string, and HttpUrl.parse also returns null for text it cannot
     * parse as an http or https URL; postJson treats both the same way.
     */
    public final HttpUrl parseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return HttpUrl.parse(url);
    }

    /**
     * Callbacks run on OkHttp's dispatcher thread, not the caller's. A converter exception is
     * logged and onResponse still fires with the real status code and a null body, so callers must
     * accept null data even for code 200.
     */
    public final <T> void execute(RequestSpec<T> requestSpec, final ResponseCallback<T> callback) {
        final Request.Builder requestBuilder = requestSpec.getRequestBuilder();
        final ResponseConverter<T> converter = requestSpec.getConverter();
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                T data = null;
                try {
                    data = converter.convert(response);
                } catch (Exception e) {
                    LogUtils2.logErrorThrowable(HttpClient.getTag(), "onResponse", e);
                }

                if (callback != null) {
                    callback.onResponse(response.code(), data);
                }
            }
        });
    }

    public final OkHttpClient.Builder createClientBuilder() {
        try {
            // 基于系统默认的信任管理器
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            X509TrustManager x509TrustManager = null;
            // Only the first X509TrustManager found is used for the delegation below.
            for (TrustManager trustManager : trustManagers) {
                if (trustManager instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
            final X509TrustManager finalX509TrustManager = x509TrustManager;
            X509TrustManager finalX509TrustManager1;
            finalX509TrustManager1 = new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    finalX509TrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    // 证书不在有效期内时记录日志并抛出异常
                    try {
                        for (java.security.cert.X509Certificate x509Certificate : chain) {
                            // checkValidity compares each certificate in the chain, including the
                            // root, against the current clock, so a wrong device time can fail TLS
                            // before path validation runs.
                            x509Certificate.checkValidity();
                        }
                    } catch (CertificateExpiredException e) {
                        LogUtils2.logError(HttpClient.getTag(),
                                "checkServerTrusted: CertificateExpiredException:" + e.getLocalizedMessage());
                        throw e;
                    } catch (CertificateNotYetValidException e) {
                        LogUtils2.logError(HttpClient.getTag(),
                                "checkServerTrusted: CertificateNotYetValidException:" + e.getLocalizedMessage());
                        throw e;
                    }

                    // Only after every date check passes does normal chain and trust validation
                    // run through the system manager.
                    finalX509TrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return finalX509TrustManager.getAcceptedIssuers();
                }
            };

            // The context is created for TLSv1.2 and initialized with only the wrapping trust
            // manager.
            final SSLContext sc = SSLContext.getInstance("TLSv1.2");
            sc.init(null, new TrustManager[]{finalX509TrustManager1}, null);

            final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // The same trust manager is passed alongside the socket factory because OkHttp uses it
            // for certificate-chain handling.
            clientBuilder.sslSocketFactory(sc.getSocketFactory(), finalX509TrustManager1);
            return clientBuilder;
        } catch (Exception e) {
            // Any setup failure falls back to a default builder, so the date checks above are then
            // absent.
            LogUtils2.logDebug(TAG, "create OkHttpClientBuilder failed, create a default one instead");
            return new OkHttpClient.Builder();
        }
    }

    public void postJson(String url, Map<String, String> headers, JSONObject postBody,
                         final ResponseCallback<String> callback) {
        HttpUrl parseUrl = parseUrl(url);
        // An invalid URL is reported through onFailure with code -1 and no request is made.
        if (parseUrl == null) {
            if (callback != null) {
                callback.onFailure(-1, "url is invalid");
            }
            return;
        }

        // The body is the JSONObject's string form, sent with the application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), postBody.toString());

        Request.Builder builder = new Request.Builder();
        builder.url(parseUrl);
        builder.post(requestBody);
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // header replaces any earlier value with the same name, so each key in the map
                // yields exactly one header.
                builder.header(entry.getKey(), entry.getValue());
            }
        }

        RequestSpec<String> requestSpec = new RequestSpec<String>();
        requestSpec.setRequestBuilder(builder);
        // The string converter delivers the response body to the callback as a String.
        requestSpec.setConverter(ResponseConverter.STRING_CONVERTER);
        execute(requestSpec, callback);
    }

    public interface ResponseCallback<T> {
        void onResponse(int code, T body);

        void onFailure(int code, String message);
    }
}
