/*
 * Downloads a file from a byte offset with an HTTP Range request, so a partial download can resume
 * where it stopped. downloadRange builds the request, tags it with a fresh UUID, and hands the
 * response to RangeCallback. RangeCallback streams the body into the target file and reports
 * progress, success or failure to a DownloadListener2. The latest call and its tag are kept so
 * that cancelDownload can stop them. initClient must run before downloadRange or cancelDownload,
 * since both use the client it takes from ClientHolder.
 */
package app.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RangeDownloader {
    private static final String TAG = "HttpRequestMgr";

    /**
     * Only the most recently started download is tracked here, and each new downloadRange call
     * replaces both fields.
     */
    public Call call;
    public String tag;
    public volatile OkHttpClient client;

    public RangeDownloader() {
    }

    public final HttpUrl parseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        return HttpUrl.parse(url);
    }

    /**
     * A start point of 1000 sends bytes=1000-, asking for everything from byte 1000 onward. An
     * unparseable URL is reported to the listener at once, and no request is made.
     */
    public void downloadRange(@NonNull String url, long startPoint, @NonNull String path, @NonNull
            String fileName, @NonNull DownloadListener2 listener) {
        TLog.d(TAG, "HttpRequestMgr.downloadRange: Url: " + url);
        HttpUrl httpUrl = parseUrl(url);
        if (httpUrl == null) {
            listener.onDownloadFailed(fileName, new Exception("invalid url"));
            return;
        }

        String currentTag = UUID.randomUUID().toString();
        Request request =
                new Request.Builder().url(httpUrl).header("RANGE", "bytes=" + startPoint + "-").tag(currentTag).build();
        Call currentCall = this.client.newCall(request);
        currentCall.enqueue(new RangeCallback(listener, fileName, path, startPoint));
        this.call = currentCall;
        this.tag = currentTag;
        TLog.e(TAG, "downloadRange currentTag=" + tag);
    }


    public void initClient() {
        if (this.client == null) {
            this.client = createClient();
        }
    }

    public final OkHttpClient createClient() {
        return ClientHolder.client;

    }

    /**
     * Cancels the stored call, then searches the dispatcher's queued and running calls for any
     * carrying the stored tag and cancels those too.
     */
    public void cancelDownload() {
        if (this.call != null) {
            this.call.cancel();
        }
        TLog.e(TAG, "stopDownloadRange will cancel currentTag =" + tag);

        if (!TextUtils.isEmpty(tag)) {
            for (Call call : client.dispatcher().queuedCalls()) {
                if (call.request().tag().equals(this.tag)) {
                    TLog.e(TAG, "stopDownloadRange queuedCalls found and cancel");
                    call.cancel();
                }
            }
            for (Call call : client.dispatcher().runningCalls()) {
                if (call.request().tag().equals(this.tag)) {
                    TLog.e(TAG, "stopDownloadRange runningCalls found and cancel");
                    call.cancel();
                }
            }
        }
    }


    public static RangeDownloader getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final RangeDownloader INSTANCE = new RangeDownloader();

        public static RangeDownloader getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Built once when the class loads, with a 10 s connect timeout and 30 s read and write
     * timeouts. Every RangeDownloader that calls initClient shares it.
     */
    public static class ClientHolder {
        public static OkHttpClient client;

        static {
            client =
                    new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
                            .build();
        }
    }

    public static class RangeCallback implements Callback {
        public final DownloadListener2 listener;
        public final String fileName;
        public final String savePath;
        public final long startPoint;

        public RangeCallback(@NonNull DownloadListener2 listener, String fileName,
                             String savePath, long startPoint) {
            this.listener = listener;
            this.fileName = fileName;
            this.savePath = savePath;
            this.startPoint = startPoint;
        }


        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            TLog.d(TAG, "downloadRange.onFailure: " + e.getMessage());
            listener.onDownloadFailed(fileName, e);
        }

        /**
         * Runs on OkHttp's background thread. A nonzero start point requires status 206, because a
         * plain 200 would resend the file from byte 0, and writing that at the offset would mix
         * wrong bytes into the file.
         */
        @Override
        public void onResponse(Call call, Response response) {
            InputStream is = null;
            byte[] buf = new byte[1024 * 8];
            int len;
            BufferedInputStream bufferedInputStream = null;
            RandomAccessFile randomAccessFile = null;

            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }

            try {
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    listener.onDownloadFailed(this.fileName, new Exception("response null"));
                    return;
                }
                is = responseBody.byteStream();
                if (!response.isSuccessful() || (this.startPoint > 0 && response.code() != 206)) {
                    listener.onDownloadFailed(this.fileName,
                            new Exception("unexpected response code " + response.code()));
                    return;
                }
                // Mode rwd writes each content change to storage synchronously, so bytes already
                // written remain after an interruption and a later resume can continue from them.
                randomAccessFile = new RandomAccessFile(savePath + "/" + fileName, "rwd");

                // Counts only the bytes of this response, which is the remaining part of the file,
                // or -1 when the server gives no length.
                long total = responseBody.contentLength();

                // An empty body means nothing remains, so success is reported at once, with
                // progress at the start point.
                if (total == 0) {
                    listener.onDownloadProgress(this.fileName, startPoint, startPoint + total);
                    listener.onDownloadSuccess(this.fileName);
                    return;
                }

                bufferedInputStream = new BufferedInputStream(is);
                // Writing begins at the offset, so the bytes before startPoint are kept. For
                // example, a start of 1000 with 500 bytes remaining fills bytes 1000 to 1499 and
                // reports progress up to 1500 of 1500.
                randomAccessFile.seek(this.startPoint);
                long sum = startPoint;
                // Cancellation is checked before each read and after each 8 KiB chunk, so a cancel
                // stops the writing within one chunk.
                while (!call.isCanceled() && ((len = bufferedInputStream.read(buf)) != -1)) {
                    randomAccessFile.write(buf, 0, len);
                    sum += len;
                    if (call.isCanceled()) {
                        TLog.d(TAG, "onResponse: Stop Download");
                        return;
                    } else {
                        listener.onDownloadProgress(this.fileName, sum,
                                total < 0 ? total : this.startPoint + total);
                    }
                }
                if (call.isCanceled()) {
                    listener.onDownloadStart(fileName);
                    return;
                } else {
                    // Success requires the bytes read in this response to equal the advertised
                    // content length.
                    long all = sum - this.startPoint;
                    if (all == total) {
                        TLog.d(TAG, "onResponse: all length check");
                        listener.onDownloadSuccess(this.fileName);
                    } else {
                        TLog.w(TAG, "onResponse: all length check Err! downloadSum="
                                + sum + ", mStartPoint=" + startPoint + ", total=" + total);
                        listener.onDownloadFailed(this.fileName, new Exception("download all" +
                                " length err! downloadSum=" + sum + ", mStartPoint=" + startPoint +
                                ", total=" + total));
                    }
                }
            } catch (Exception e) {
                TLog.e(TAG, "onResponse", e);
                listener.onDownloadFailed(this.fileName, e);
            } finally {
                // Close errors are only logged, so they never change the outcome already reported
                // to the listener.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (bufferedInputStream != null) {
                        bufferedInputStream.close();
                    }
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                } catch (IOException e) {
                    TLog.d(TAG, "steam close exception!");
                }
            }
        }
    }

    /**
     * Every callback is invoked from OkHttp's background thread, not from the thread that called
     * downloadRange.
     */
    public interface DownloadListener2 {
        void onDownloadStart(String fileName);

        /**
         * 下载进度
         */
        void onDownloadProgress(String fileName, long progress, long total);

        /**
         * 下载失败
         */
        void onDownloadFailed(String fileName, Exception e);

        /**
         * 下载成功
         */
        void onDownloadSuccess(String fileName);
    }


}
