/*
 * Sends HTTP requests and ranged file downloads through one shared OkHttp client built by
 * initClient, which must run before any request because every call goes through mOkHttpClient. The
 * client's TLS layer wraps the platform trust manager, or one seeded from a bundled root
 * certificate when verification is switched on, and adds a validity-date check on each server
 * certificate. Its hostname verifier admits only one fixed domain and its subdomains. The get and
 * post overloads check the URL, build an OkHttp request with headers, pair it with a response
 * converter in an HttpRequest, and hand it to enqueue, which reports back through ICallback.
 * Downloads write the response into a file from a byte offset and report progress through
 * DownloadRangeListener, and a shared volatile flag lets stopDownloadRange halt the copy loop.
 */
package com.tencent.taes.util.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.taes.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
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
import okhttp3.ResponseBody;
import okhttp3.TaaHttpClient;

import org.json.JSONObject;

public class HttpRequestMgr {
    private static final String TAG = "HttpRequestMgr";

    /**
     * Set before the client is built so initClient runs its setup once per instance; the client
     * itself is static.
     */
    private boolean mIsInit;
    /**
     * When true and a Context is given, getOkHttpClientBuilder trusts only the certificate loaded
     * by getTaiKeyStore instead of the platform store.
     */
    private boolean mIsOpenVerify = false;
    /**
     * Shared by every request and download; null until initClient has run.
     */
    private static OkHttpClient mOkHttpClient;
    /**
     * One flag for all downloads: stopDownloadRange sets it, the next downloadRange clears it, and
     * every running copy loop reads it, so stopping affects any transfer in progress.
     */
    private static volatile boolean isStopDownloadRange = false;

    private HttpRequestMgr(){
    }

    /**
     * Result sink for the get and post methods; onFailure receives -1 here both for transport
     * errors and for converter exceptions, while onResponse receives the HTTP status, which may be
     * a non-2xx code.
     */
    public interface ICallback<T> {
        void onResponse(int respCode, T response);

        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * Runs the request asynchronously; both callbacks are invoked on OkHttp's dispatcher thread,
     * so callers must switch threads themselves for UI work. A null callback makes the call
     * fire-and-forget.
     */
    private <T> void enqueue(HttpRequest<T> request, final ICallback<T> callback) {
        final Request.Builder builder = request.getOkHttpRequestBuilder();
        final HttpResponseConverter<T> converter = request.getResponseConverter();
        Call call = mOkHttpClient.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                T responseObj = null;
                try {
                    // The converter reads the response body; any exception it throws becomes
                    // onFailure with -1 and the exception message, and onResponse is skipped.
                    responseObj = converter.convert(response);
                } catch (Exception e) {
                    Log.e(TAG, "onResponse", e);
                    if (callback != null) {
                        callback.onFailure(-1, e.getMessage());
                    }
                    return;
                }
                if (callback != null) {
                    // Reached for any status code the converter accepted, so callers must check
                    // respCode themselves.
                    callback.onResponse(response.code(), responseObj);
                }
            }
        });
    }

    public static HttpRequestMgr getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Holder idiom: the JVM creates instance when this class is first loaded, which gives lazy,
     * thread-safe creation without locking.
     */
    public static class SingletonHolder {
        public static final HttpRequestMgr instance = new HttpRequestMgr();

        public static HttpRequestMgr getInstance() {
            return instance;
        }
    }

    /**
     * A second call returns at once, so the Context from the first call decides the trust setup
     * for the whole process. With these timeouts a connect slower than 10 s, or a gap of more than
     * 15 s between reads, fails the call.
     */
    public void initClient(Context context) {
        if (mOkHttpClient != null || mIsInit) {
            return;
        }
        mIsInit = true;
        TaaHttpClient.SimpleHttpBuilder builder = getOkHttpClientBuilder(context);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
    }

    /**
     * Builds the TLS settings in three layers: a trust manager factory, a wrapper that adds a date
     * check, and a hostname verifier. Any exception along the way falls back to a plain
     * SimpleHttpBuilder with none of these settings.
     */
    private TaaHttpClient.SimpleHttpBuilder getOkHttpClientBuilder(Context context) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            if (context != null && mIsOpenVerify) {
                KeyStore keyStore = getTaiKeyStore(context);
                trustManagerFactory.init(keyStore);
            } else {
                // 如果传null，就从系统里拿证书
                trustManagerFactory.init((KeyStore) null);
            }
            // The first X509TrustManager found is the one every wrapper method delegates to.
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            X509TrustManager defaultTrustManager = null;
            for (TrustManager trustManager : trustManagers) {
                if (trustManager instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
            // Final copy so the anonymous wrapper below can capture it.
            final X509TrustManager defaultTrustManager1 = defaultTrustManager;

            X509TrustManager trustManagerWrapper = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    defaultTrustManager1.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    // Every certificate in the chain, leaf and intermediates alike, must be inside
                    // its validity dates before the normal path check runs; the expiry or
                    // not-yet-valid exception is logged and rethrown so the handshake fails.
                    for (X509Certificate certificate : chain) {
                        try {
                            certificate.checkValidity();
                        } catch (CertificateExpiredException e) {
                            Log.e(TAG, "checkServerTrusted: CertificateExpiredException:" + e.getLocalizedMessage());
                            throw e;
                        } catch (CertificateNotYetValidException x) {
                            Log.e(TAG, "checkServerTrusted: CertificateNotYetValidException:" + x.getLocalizedMessage());
                            throw x;
                        }
                    }
                    defaultTrustManager1.checkServerTrusted(chain, authType);
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager1.getAcceptedIssuers();
                }
            };

            // The context is asked for TLSv1.2 and given only the wrapper, so connections use the
            // date-checking trust logic; null key managers mean no client certificate is offered.
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, new TrustManager[]{trustManagerWrapper}, null);
            final TaaHttpClient.SimpleHttpBuilder builder = new TaaHttpClient.SimpleHttpBuilder();
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            builder.sslSocketFactory(sslSocketFactory, trustManagerWrapper);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    Log.d(TAG, "HttpRequestMgr.verify: " + s);
                    // An empty host name is refused outright.
                    if (TextUtils.isEmpty(s)) {
                        return false;
                    }
                    else {
                        // Both tests must pass: the host must equal the fixed domain or end with a
                        // dot followed by it, and the platform verifier must match the host
                        // against the certificate. A host of the form api.<domain> passes the
                        // first test, while one where other letters directly precede the domain
                        // without a dot does not.
                        return (s.equals("qq.com") || s.endsWith(".qq.com"))
                                && HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                    }
                }
            });
            return builder;
        } catch (Exception e) {
            Log.e(TAG, "create OkHttpClientBuilder failed, create a default one instead");
            return new TaaHttpClient.SimpleHttpBuilder();
        }
    }

    /**
     * Reads the bundled X.509 certificate from the app assets with the BC provider and places it,
     * under the alias ca, into an empty key store of the platform default type. Returns null when
     * the Context is null or any step fails; the failure is logged.
     */
    private KeyStore getTaiKeyStore(Context context) {
        if (context == null) {
            return null;
        }
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509", "BC");
            BufferedInputStream intputStream = new BufferedInputStream(
                    context.getAssets().open("tai_root.crt"));
            Certificate ca;
            try {
                ca = cf.generateCertificate(intputStream);
            } finally {
                intputStream.close();
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and password creates an empty store that entries can be
            // added to.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            return keyStore;
        } catch (CertificateException | IOException | KeyStoreException | NoSuchAlgorithmException |
                 NoSuchProviderException e) {
            Log.e(TAG, "getTaiKeyStore", e);
        }
        return null;
    }

    /**
     * Posts a JSON string as application/json and delivers the body as a String. An empty or
     * unparsable URL fails immediately through the callback with -1 without touching the network.
     */
    public void post(String url, Map<String, String> headers, String jsonBodyStr, final ICallback<String> callback) {
        HttpUrl httpUrl = buildUrl(url);
        if (httpUrl == null) {
            if (callback != null) {
                callback.onFailure(-1, "url is invalid");
            }
            return;
        }
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, jsonBodyStr);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(requestBody);
        // header replaces any earlier value with the same name rather than adding a second one.
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
        }
        HttpRequest<String> httpRequest = new HttpRequest<>();
        httpRequest.setOkHttpRequestBuilder(requestBuilder);
        httpRequest.setResponseConverter(HttpResponseConverter.STRING);
        enqueue(httpRequest, callback);
    }

    /**
     * Same as the String variant except the body is the JSONObject's toString output.
     */
    public void post(String url, Map<String, String> headers, JSONObject jsonBody, final ICallback<String> callback) {
        HttpUrl httpUrl = buildUrl(url);
        if (httpUrl == null) {
            if (callback != null) {
                callback.onFailure(-1, "url is invalid");
            }
            return;
        }
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, jsonBody.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(httpUrl);
        requestBuilder.post(requestBody);
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
        }
        HttpRequest<String> httpRequest = new HttpRequest<>();
        httpRequest.setOkHttpRequestBuilder(requestBuilder);
        httpRequest.setResponseConverter(HttpResponseConverter.STRING);
        enqueue(httpRequest, callback);
    }


    /**
     * Sends raw bytes as application/octet-stream and returns the response body as bytes through
     * the BYTES converter.
     */
    public void post(String url, Map<String, String> headers, byte[] bodyBytes, final ICallback<byte[]> callback) {
        HttpUrl httpUrl = buildUrl(url);
        if (httpUrl == null) {
            if (callback != null) {
                callback.onFailure(-1, "url is invalid");
            }
            return;
        }
        MediaType mediaType = MediaType.parse("application/octet-stream");
        RequestBody requestBody = RequestBody.create(mediaType, bodyBytes);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(httpUrl);
        requestBuilder.post(requestBody);
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
        }
        HttpRequest<byte[]> httpRequest = new HttpRequest<>();
        httpRequest.setOkHttpRequestBuilder(requestBuilder);
        httpRequest.setResponseConverter(HttpResponseConverter.BYTES);
        enqueue(httpRequest, callback);
    }

    public void get(String url, Map<String, String> headers, Map<String, String> queryParams, final ICallback<String> callback) {
        HttpUrl httpUrl = buildUrl(url);
        if (httpUrl == null) {
            if (callback != null) {
                callback.onFailure(-1, "url is invalid");
            }
            return;
        }
        Request.Builder requestBuilder = new Request.Builder();
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (queryParams != null && !queryParams.isEmpty()) {
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        requestBuilder.url(builder.build());
        requestBuilder.get();
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
        }
        HttpRequest<String> httpRequest = new HttpRequest<>();
        httpRequest.setOkHttpRequestBuilder(requestBuilder);
        httpRequest.setResponseConverter(HttpResponseConverter.STRING);
        enqueue(httpRequest, callback);
    }

    /**
     * Returns null for a null or empty string, and HttpUrl.parse also returns null for text that
     * is not a well-formed http or https URL, so callers treat null as invalid.
     */
    private HttpUrl buildUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return HttpUrl.parse(url);
    }

    /**
     * Streams one ranged response into dirPath/fileName starting at startOffset; every outcome is
     * reported to listener on the OkHttp thread.
     */
    public static class DownloadRangeCallback implements Callback {
        public final DownloadRangeListener listener;
        public final String fileName;
        public final String dirPath;
        public final long startOffset;

        public DownloadRangeCallback(@NonNull DownloadRangeListener listener, String fileName,
                                     String dirPath, long offset) {
            this.listener = listener;
            this.fileName = fileName;
            this.dirPath = dirPath;
            this.startOffset = offset;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            Log.d(TAG, "downloadRange.onFailure: " + e.getMessage());
            listener.onDownloadFailed(fileName, e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            InputStream is = null;
            byte[] buf = new byte[2048];
            BufferedInputStream bis = null;
            int len = 0;
            // Progress counts from the offset, so onDownloading reports the absolute file
            // position, not only the bytes of this response.
            long downLoadAll = startOffset;
            RandomAccessFile randomAccessFile = null;
            File dirPathFile = new File(dirPath);
            // The directory is made before the try block so the file can be opened inside it.
            if (!dirPathFile.exists()) {
                dirPathFile.mkdirs();
            }
            try {
                ResponseBody body = response.body();
                if (body ==  null) {
                    listener.onDownloadFailed(fileName, new Exception("response null"));
                    return;
                }
                is = body.byteStream();  //获取下载输入流
                // A resumed download (offset above zero) needs 206 Partial Content; a 200 would
                // carry the whole file, and writing that at the offset would misplace every byte.
                // From offset 0 any 2xx is accepted.
                if (!response.isSuccessful() || (startOffset > 0 && response.code() != 206)) {
                    listener.onDownloadFailed(fileName, new Exception("response code " + response.code()));
                    return;
                }
                // rwd mode makes each write of file content reach storage before write returns.
                randomAccessFile = new RandomAccessFile(dirPath + "/" + fileName, "rwd");
                long contentLength = body.contentLength(); //获取文件大小
                // An empty body counts as success at once: with offset 1000, onDownloading reports
                // 1000 and onDownloadSuccess follows, and nothing is written.
                if (contentLength == 0) {
                    listener.onDownloading(fileName, downLoadAll);
                    listener.onDownloadSuccess(fileName);
                    return;
                }
                bis = new BufferedInputStream(is);//输入流
                // Writing starts at startOffset, so bytes already on disk before it are kept.
                randomAccessFile.seek(startOffset);
                // The stop flag is read after each read call; when it is seen here, the chunk just
                // read is dropped, the loop ends, and the length check below decides the result.
                while ((len = bis.read(buf)) != -1 && !isStopDownloadRange) {
                    randomAccessFile.write(buf, 0, len);
                    downLoadAll += len;
                    if (isStopDownloadRange) {
                        // stopped while writing: no length check and no result callback
                        Log.d(TAG, "onResponse: Stop Download");
                        return;
                    }
                    else {
                        listener.onDownloading(fileName, downLoadAll);
                    }
                }

                // Subtracting the offset gives the bytes received in this response: offset 1000,
                // contentLength 500 and 500 bytes read give 1500 - 1000 = 500, so success. A
                // negative contentLength means the size is unknown, and the transfer is taken as
                // complete when the stream ends.
                if (contentLength < 0 || downLoadAll -  startOffset == contentLength) {
                    Log.d(TAG, "onResponse: all length check");
                    listener.onDownloadSuccess(fileName);
                } else {
                    Log.w(TAG, "onResponse: all length check Err!");
                    Exception e = new Exception("download all length err!");
                    listener.onDownloadFailed(fileName, e);
                }
            } catch (Exception e) {
                Log.e(TAG, "onResponse", e);
                listener.onDownloadFailed(fileName, e);
            } finally {
                // Close errors are ignored so they cannot produce a second result callback after
                // success or failure was already reported.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                } catch (IOException e) {
                }

            }
        }
    }

    /**
     * Receives the download result; all three methods are called on the OkHttp worker thread.
     */
    public interface DownloadRangeListener {
        // 下载成功
        void onDownloadSuccess(String fileName);

        // 下载中
        void onDownloading(String fileName, long len);

        // 下载失败
        void onDownloadFailed(String fileName, Exception e);
    }

    /**
     * Clears the shared stop flag first, so a stop issued before this call does not cancel the new
     * download. The Range header asks for everything from the offset on, e.g. offset 1000 gives
     * bytes=1000-. An invalid URL is reported synchronously on the caller's thread.
     */
    public void downloadRange(@NonNull String url, long offset, @NonNull String dirPath,
                              @NonNull String fileName, @NonNull DownloadRangeListener listener) {
        isStopDownloadRange = false;
        Log.d(TAG, "SotaHttpRequestMgr.downloadRange: Url: " + url);
        HttpUrl httpUrl = buildUrl(url);
        if (httpUrl == null) {
            listener.onDownloadFailed(fileName, new Exception("invalid url"));
        } else {
            Request request = new Request.Builder()
                    .url(httpUrl)
                    .header("RANGE", "bytes=" + offset + "-")
                    .build();
            Call call = mOkHttpClient.newCall(request);
            DownloadRangeCallback callback = new DownloadRangeCallback(listener, fileName, dirPath, offset);
            call.enqueue(callback);
        }
    }

    /**
     * Only sets the flag; the HTTP call itself is not cancelled, and the running loop exits after
     * its next read.
     */
    public void stopDownloadRange() {
        isStopDownloadRange = true;
    }
}
