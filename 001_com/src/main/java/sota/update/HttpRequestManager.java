/*
 * Downloads a file over HTTP with OkHttp, resuming from a byte offset, and reports progress and
 * coded failures to a DownloadRangeListener. The shared instance holds one client with 10 s
 * connect and 15 s read timeouts and a TLS 1.2 context. Its trust manager logs certificate
 * validity problems, then leaves the decision to the platform default. downloadRange clears the
 * global stop flag, sends a Range request and hands the response to RangeDownloadCallback, which
 * writes from the offset and checks the final length. Calling requestStop or setStopDownload(true)
 * from any thread ends the copy loop with code 5038.
 */
package sota.update;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.sota.utils.log.SotaLogUtil;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequestManager {

    /**
     * 暂停下载
     */
    public static volatile boolean stopDownload = false;
    /**
     * Shared by every call made through this instance. OkHttp clients are meant to be reused so
     * that calls share one connection pool.
     */
    public final OkHttpClient client;

    //region init

    public static class InstanceHolder {

        /**
         * Created when InstanceHolder is first loaded, so getInstance builds the client lazily,
         * and JVM class initialization makes that happen once.
         */
        public static final HttpRequestManager INSTANCE = new HttpRequestManager();

        public static HttpRequestManager get() {
            return InstanceHolder.INSTANCE;
        }
    }

    public static HttpRequestManager getInstance() {
        return InstanceHolder.get();
    }

    public HttpRequestManager() {
        // Timeouts are added on top of the TLS setup from createClientBuilder, or on a plain
        // builder if that setup failed.
        final OkHttpClient.Builder builder = createClientBuilder();

        final int CONNECT_TIMEOUT = 10;
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);

        final int READ_TIMEOUT = 15;
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);

        client = builder.build();
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Any exception while setting up the trust manager or the TLS context falls back to OkHttp's
     * default builder with the platform's own TLS configuration.
     */
    public static OkHttpClient.Builder createClientBuilder() {
        try {
            // Use the platform's default X509 trust manager as delegate
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted CA certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Stays null if no X509 manager is found. The wrapper then rejects every server chain
            // and returns null issuers.
            X509TrustManager x509TrustManager = null;
            for (TrustManager trustManager : trustManagers) {
                if (trustManager instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
            ExpiryTolerantTrustManager expiryTolerantTrustManager =
                    new ExpiryTolerantTrustManager(x509TrustManager);

            // If the platform has no TLSv1.2 context, getInstance throws and the catch supplies
            // the default builder.
            final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, new TrustManager[]{expiryTolerantTrustManager}, null);
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The same wrapper is passed as the trust manager, so the socket factory and OkHttp's
            // chain handling use one source of trust.
            builder.sslSocketFactory(sslSocketFactory, expiryTolerantTrustManager);

            return builder;
        } catch (Exception e) {
            SotaLogUtil.e("SOTA_TAES", "create OkHttpClientBuilder failed, create a default one instead");
            return new OkHttpClient.Builder();
        }
    }

    /**
     * Wraps a platform X509 trust manager. The delegate may be null when none was found.
     */
    public static class ExpiryTolerantTrustManager implements X509TrustManager {

        public final X509TrustManager delegate;

        public ExpiryTolerantTrustManager(X509TrustManager delegate) {
            this.delegate = delegate;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (delegate != null) {
                delegate.checkClientTrusted(chain, authType);
            }
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

            /*
             * An expired or not yet valid certificate in the chain is logged; the chain check is always delegated.
             */
            for (X509Certificate certificate : chain) {
                try {
                    // checkValidity compares the notBefore and notAfter dates against the current
                    // time. Both caught subtypes are only logged, so the loop goes on through
                    // every certificate.
                    certificate.checkValidity();
                } catch (CertificateExpiredException e) {
                    SotaLogUtil.w("SOTA_TAES", "checkServerTrusted: CertificateExpiredException: " + e.getLocalizedMessage());
                } catch (CertificateNotYetValidException e) {
                    SotaLogUtil.w("SOTA_TAES", "checkServerTrusted: CertificateNotYetValidException:" + e.getLocalizedMessage());
                }
            }

            if (delegate == null) {
                throw new CertificateException("No X509TrustManager available");
            }
            // The final decision rests with the delegate. Its CertificateException propagates and
            // fails the handshake.
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return (delegate != null) ? delegate.getAcceptedIssuers() : null;
        }
    }

    //endregion

    //region BreakPoint Download File

    public static void requestStop() {
        // Sets the one static flag that every copy loop polls, so it stops all downloads in
        // progress, not only one. The next downloadRange clears it.
        HttpRequestManager.stopDownload = true;
    }

    /**
     * Callbacks run on the thread OkHttp uses for enqueued calls, not on the thread that called
     * downloadRange.
     */
    public interface DownloadRangeListener {

        /**
         * downLoadPos is the absolute byte count in the file, including the resumed offset.
         */
        void onProgress(String fileName, long downLoadPos);

        /**
         * code is one of 5030 (general, length or response), 5031 (disk full), 5034 (network),
         * 5035 (file removed) or 5038 (stopped).
         */
        void onFailure2(String fileName, int code, String errorMsg);

        void onFinish(String fileName);
    }

    public static class RangeDownloadCallback implements Callback {
        @NonNull
        public final DownloadRangeListener listener;
        public final String fileName;
        public final String savePath;
        /**
         * Bytes already on disk from an earlier attempt. It is the Range start, the write offset
         * and the first progress base.
         */
        public final long downloadUnSuccessSize;

        public RangeDownloadCallback(@NonNull DownloadRangeListener listener, String fileName, String savePath, long downloadUnSuccessSize) {
            this.listener = listener;
            this.fileName = fileName;
            this.savePath = savePath;
            this.downloadUnSuccessSize = downloadUnSuccessSize;
        }

        /**
         * length is the body's Content-Length, and endLength is the absolute position after the
         * copy. Example: resuming at 1000 and receiving 500 bytes gives endLength 1500 and
         * saveLength 500, which matches a 500-byte 206 body and finishes. An unknown length (-1)
         * never matches and is reported as 5030.
         */
        public final void checkLength(long length, long endLength) {
            long saveLength = endLength - downloadUnSuccessSize;
            if (saveLength == length) {
                listener.onFinish(fileName);
                return;
            }
            SotaLogUtil.w("SOTA_TAES", "onResponse: all length check Err!");
            // 长度不一致,认为失败
            Exception e = new Exception("download all length err!");
            listener.onFailure2(fileName, 5030, e.getMessage());
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            SotaLogUtil.d("SOTA_TAES", "downloadRange.onFailure: " + e.getMessage());
            // Failures to resolve, connect or get a reply in time count as network errors (5034).
            // Any other IOException gets 5030.
            if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException) {
                listener.onFailure2(fileName, 5034, e.getMessage());
            } else {
                listener.onFailure2(fileName, 5030, e.getMessage());
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            int lengthRead = 0;
            byte[] buf = new byte[1024 * 4];// 4k
            File file = new File(savePath + "/" + fileName);
            InputStream inputStream = null;
            BufferedInputStream bis = null;
            RandomAccessFile desRandomAccessFile = null;
            try {
                File parentFile = file.getParentFile();
                // getParentFile is non-null because the path always contains the separator joined
                // above. If mkdirs fails, createNewFile throws and the IOException handling
                // reports it.
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                if (file.exists()) {
                    // A directory at the target path is replaced by an empty file. An existing
                    // regular file is kept, so resumed bytes before the offset stay in place.
                    if (file.isDirectory()) {
                        file.delete();
                        file.createNewFile();
                    }
                } else {
                    file.createNewFile();
                }
                ResponseBody body = response.body();
                if (body != null) {
                    inputStream = body.byteStream();
                    // When resuming, anything other than 206 Partial Content means the server
                    // ignored the Range header and sent the whole file from byte 0. A fresh
                    // download (offset 0) accepts any 2xx code.
                    if (!response.isSuccessful() || (downloadUnSuccessSize > 0 && response.code() != 206)) {
                        listener.onFailure2(fileName, 5030, "unexpected response code " + response.code());
                        return;
                    }
                    String destFileDir = savePath + "/" + fileName;
                    // Mode rwd writes each chunk's content synchronously to the device, so bytes
                    // reported as progress are already stored.
                    desRandomAccessFile = new RandomAccessFile(destFileDir, "rwd");
                    bis = new BufferedInputStream(inputStream);
                    // Seeking to the offset keeps the earlier bytes and appends the new ones after
                    // them.
                    desRandomAccessFile.seek(downloadUnSuccessSize);
                    long downLoadPos = downloadUnSuccessSize;
                    // The stop flag is checked before each read and again after each write. A stop
                    // therefore takes effect within one 4 KB chunk, and the chunk already read is
                    // still written.
                    while (!isStopDownload() && (lengthRead = bis.read(buf)) != -1) {
                        desRandomAccessFile.write(buf, 0, lengthRead);
                        downLoadPos += lengthRead;
                        if (isStopDownload()) {
                            SotaLogUtil.d("SOTA_TAES", "onResponse: reading Stop Download");
                            break;
                        }
                        listener.onProgress(fileName, downLoadPos);
                        // If the file is deleted mid-download, the global flag is set so other
                        // loops stop too, and 5035 is reported here instead of the later 5038.
                        if (!file.exists()) {
                            setStopDownload(true);
                            SotaLogUtil.d("SOTA_TAES", "onResponse: reading Stop Download File not exists");
                            listener.onFailure2(fileName, 5035, "File not Exists");
                            return;
                        }
                    }
                    // A stop reports 5038 "Stop Download", the same pair AutoRetryProcessor holds
                    // by default.
                    if (isStopDownload()) {
                        SotaLogUtil.d("SOTA_TAES", "onResponse: Stop Download");
                        listener.onFailure2(fileName, 5038, "Stop Download");
                        return;
                    }
                    // For a 206 reply this is the size of the remainder after the offset, not of
                    // the whole file.
                    long length = body.contentLength();
                    checkLength(length, downLoadPos);
                } else {
                    listener.onFailure2(fileName, 5030, "response null");
                }
            } catch (SocketException | SocketTimeoutException | UnknownHostException
                    | SSLException e) {
                SotaLogUtil.e("SOTA_TAES", "NetWorkErr", e);
                listener.onFailure2(fileName, 5034, e.getMessage());
            } catch (IOException e) {
                SotaLogUtil.e("SOTA_TAES", "IOErr", e);
                String message = e.getMessage();
                // A full disk surfaces as an IOException whose message contains ENOSPC and gets
                // its own code, 5031. Other I/O errors are treated as 5034.
                if (message != null && message.contains("ENOSPC")) {
                    listener.onFailure2(fileName, 5031, message);
                } else {
                    listener.onFailure2(fileName, 5034, message);
                }
            } catch (Exception e) {
                // Catches runtime errors, including ones thrown by listener callbacks inside the
                // loop, and reports them as 5030.
                SotaLogUtil.e("SOTA_TAES", "Exception", e);
                listener.onFailure2(fileName, 5030, e.getMessage());
            } finally {
                // The RandomAccessFile is closed along with the streams.
                closeQuietly(inputStream, bis);
                closeQuietly(desRandomAccessFile, null);
            }
        }
    }

    /**
     * 断点下载 {@link #stopDownload}
     *
     * @param urlString                -url
     * @param downloadUnSuccessSize-已下载的文件大小
     * @param savePath-文件保存到本地的路径
     * @param fileName-保存的文件名称
     * @param listener                 -回调
     */
    public void downloadRange(@NonNull String urlString, long downloadUnSuccessSize, @NonNull String savePath,
                              @NonNull String fileName, @NonNull DownloadRangeListener listener) {
        // Clears the flag for every download, not only this one, so a stop requested before this
        // call has no effect on it.
        HttpRequestManager.stopDownload = false;
        SotaLogUtil.d("SOTA_TAES", "SotaHttpRequestMgr.downloadRange: Url: " + urlString);
        HttpUrl url = parseUrl(urlString);
        if (url == null) {
            listener.onFailure2(fileName, 5030, "invalid url");
        } else {
            // An open-ended range such as bytes=1000- asks for everything from byte 1000. With
            // offset 0 it is bytes=0-, the whole file.
            Request request = new Request.Builder().url(url).header("RANGE",
                    "bytes=" + downloadUnSuccessSize + "-").build();
            RangeDownloadCallback downloadCallback = new RangeDownloadCallback(listener,
                    fileName, savePath, downloadUnSuccessSize);
            // enqueue returns at once. Results arrive later through RangeDownloadCallback on
            // OkHttp's dispatcher thread.
            this.client.newCall(request).enqueue(downloadCallback);
        }
    }

    /**
     * 设置断点下载的停止标记 {@link #downloadRange}
     */
    public static boolean setStopDownload(boolean stopDownload) {
        // Returns the value it was given, not the previous state.
        HttpRequestManager.stopDownload = stopDownload;
        return stopDownload;
    }

    public static boolean isStopDownload() {
        return HttpRequestManager.stopDownload;
    }
    //endregion

    //region OKhttp Common method

    public static void closeStreams(Closeable inputStream, BufferedInputStream bis) {
        // An IOException from the first close skips the second close and is printed, not rethrown.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (bis != null) {
                bis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void closeQuietly(Closeable inputStream, BufferedInputStream bis) {
        // In onResponse the second argument is null for the RandomAccessFile, so only its own
        // close runs.
        closeStreams(inputStream, bis);
    }

    public static HttpUrl parseUrl(String url) {
        // Null for an empty string, and HttpUrl.parse also returns null for text it cannot parse,
        // such as a URL without an http or https scheme.
        return TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
    }
    //endregion
}
