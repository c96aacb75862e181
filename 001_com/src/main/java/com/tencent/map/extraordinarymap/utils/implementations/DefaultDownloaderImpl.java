/*
 * Downloads a URL into a file over HTTP GET on an IO thread, and merges concurrent requests for
 * the same URL so that one transfer serves every listener that asked. download registers the
 * listener in a shared per-URL list and schedules downloadInternal only for the first request.
 * downloadInternal streams the body to disk and passes the outcome to notifyDownloadSuccess or
 * notifyDownloadFail. Failures are retried on the same thread using a per-URL counter. Both final
 * outcomes remove the URL's listener list, so a later request starts a new transfer.
 */
package com.tencent.map.extraordinarymap.utils.implementations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.map.extraordinarymap.config.inject.IDownloader;
import com.tencent.map.extraordinarymap.utils.Logger;
import com.tencent.map.extraordinarymap.utils.Reporter;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultDownloaderImpl implements IDownloader {
    private static final String TAG = "ExtraOrdinaryMap_DefaultDownloader";

    //观察者列表
    private final static Map<String, List<Listener>> url2DownloadListenerMap = new ConcurrentHashMap<>();
    /**
     * Counts the retries already made for each URL. It is cleared on success and after the final
     * failure.
     */
    private final static Map<String, Integer> retryTimesMap = new ConcurrentHashMap<>();
    private final static int retryLimit = 3;

    /**
     * Blocking worker that opens the connection, copies the body into filePath and reports the
     * outcome. Any exception, including one from creating the file, ends in notifyDownloadFail.
     */
    private void downloadInternal(@NonNull String url, @NonNull String filePath) {
        File file = new File(filePath);
        HttpURLConnection connection = null;
        InputStream bis = null;
        FileOutputStream fos = null;
        try {
            // Parent directories and an empty target file are created before any network work
            // starts.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            URL mURL = new URL(url);
            connection = (HttpURLConnection) mURL.openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Charset", "utf-8");
            // Asks for an unencoded body, so the number of bytes read below can be compared with
            // Content-Length.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();

            int responseCode = connection.getResponseCode();
            String responseMsg = connection.getResponseMessage();
            int contentLength = connection.getContentLength();

            Logger.d(TAG, "download--- get Response. url=" + url + " filePath=" + filePath
                    + " responseCode=" + responseCode + " responseMsg=" + responseMsg
            );

            if (responseCode == HttpURLConnection.HTTP_OK) {
                bis = connection.getInputStream();
                // Opening a FileOutputStream on the file truncates anything left from a previous
                // attempt.
                fos = new FileOutputStream(file);
                byte[] buff = new byte[2048];
                int len = 0;
                int size = 0;
                while ((len = bis.read(buff)) != -1) {
                    size += len;
                    fos.write(buff, 0, len);
                }
                fos.flush();
                // When the server sends no length, getContentLength returns -1 and the size check
                // is skipped.
                if (contentLength >= 0 && size != contentLength) {
                    Logger.d(TAG, "download--- notifyDownloadFail 文件大小不一致，target: " + contentLength + ", real: " + size);
                    notifyDownloadFail(url, file);
                } else {
                    Logger.d(TAG, "download--- notifyDownloadSuccess!" + " url=" + url + " filePath=" + filePath + " size=" + size);
                    notifyDownloadSuccess(url, file);
                }
            } else {
                Logger.d(TAG, "download--- notifyDownloadFail net failed!" + " url=" + url + " filePath=" + filePath);
                notifyDownloadFail(url, file);
            }
        } catch (Throwable e) {
            Logger.e(TAG, "download--- notifyDownloadFail url=" + url + " filePath=" + filePath, e);
            notifyDownloadFail(url, file);
        } finally {
            // Close failures are only logged and do not change the outcome already reported.
            try {
                if (bis != null) {
                    bis.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                Logger.e(TAG, "download--- close res failed!" + " url=" + url + " filePath=" + filePath, e);
            }
        }
    }

    /**
     * 失败后重试到阈值，如果还没有下载成功，则通知监听者下载失败
     *
     * @param url      出错的url
     * @param file     下载到的文件
     */
    private void notifyDownloadFail(@NonNull String url, @NonNull File file) {
        // Gives up once three retries have been made. The first failure stores 1 and retries, the
        // second stores 2, the third stores 3, and the fourth failure finds 3 >= 3, so a URL gets
        // four attempts in all.
        if (retryTimesMap.containsKey(url) && retryTimesMap.get(url) >= retryLimit) {
            retryTimesMap.remove(url);
            file.delete();
            Map<String, String> params = new HashMap<>();
            params.put("url", url);
            Reporter.Companion.accumulateTower("extra_map_download_fail_after_retry", params);
            // Removing the list hands it to this thread alone. Any request after this point starts
            // a new download.
            List<Listener> downloadListeners = url2DownloadListenerMap.remove(url);
            if (downloadListeners == null) return;
            for (Listener downloadListener : downloadListeners) {
                if (downloadListener != null) {
                    downloadListener.onDownloadFailed(url);
                }
            }
            return;
        }
        // The path is saved because the file is deleted before the retry creates it again.
        String absolutePath = file.getAbsolutePath();
        file.delete();
        int count = 0;
        if (retryTimesMap.get(url) == null) {
            count = 0;
        } else {
            count = retryTimesMap.get(url);
        }

        Logger.e(TAG, "下载失败，重试: " + count + "; url: " + url + "; filePath: " + absolutePath);

        retryTimesMap.put(url, count + 1);
        // The retry runs recursively on the current thread, with no delay between attempts.
        downloadInternal(url, absolutePath);
    }

    private void notifyDownloadSuccess(@NonNull String url, File file) {
        // Resets the retry count so that a later download of the same URL starts from zero.
        retryTimesMap.remove(url);
        List<Listener> downloadListeners = url2DownloadListenerMap.remove(url);
        if (downloadListeners == null) return;
        for (Listener downloadListener : downloadListeners) {
            if (downloadListener != null) {
                downloadListener.onDownloadSuccess(url, file);
            }
        }
    }

    /**
     * Only the first caller for a URL starts a transfer. Later callers join its listener list, and
     * their filePath is not used.
     */
    @Override
    public void download(@NonNull String url, @NonNull String filePath, @Nullable Listener listener) {
        // The one-element array lets the compute lambda report whether it created the list.
        // Because compute runs atomically per key, only one concurrent caller sees null.
        boolean[] isNew = new boolean[1];
        url2DownloadListenerMap.compute(url, (key, downloadListeners) -> {
            if (downloadListeners == null) {
                // The list is synchronized because it is shared between callers and download
                // threads.
                downloadListeners = Collections.synchronizedList(new ArrayList<>(2));
                isNew[0] = true;
            }
            // Null listeners are stored as well and are skipped when listeners are notified.
            downloadListeners.add(listener);
            return downloadListeners;
        });
        if (!isNew[0]) {
            Logger.d(TAG, "download--- url is downloading,add to list. url=" + url + " filePath=" + filePath);
        } else {
            Logger.d(TAG, "download--- start download. url=" + url + " filePath=" + filePath);
            Map<String, String> params = new HashMap<>();
            params.put("url", url);
            Reporter.Companion.accumulateTower("extra_map_download_start", params);
            ThreadManager2.getInstance().executeIo(() -> downloadInternal(url, filePath));
        }
    }
}
