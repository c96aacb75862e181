/*
 * Downloads a url to a file on a cached thread pool. downloadWithUrl schedules the work and
 * returns at once with a task whose cancel sets a flag shared with that run. The worker reports
 * progress per chunk, then calls onComplete, with errorMessage null on success.
 */
package com.tencent.rdelivery.reshub.net;

import com.tencent.raft.standard.net.IRDownload;
import com.tencent.raft.standard.net.IRNetwork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The hub's default downloader: fetches a url into the destination file on a worker thread and
 * reports progress; a cancelled task stops and reports the cancel.
 */
public class ResHubDefaultDownloadImpl implements IRDownload {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public IRDownloadTask downloadWithUrl(String url, String destinationPath, IDownloadCallback callback) {
        return downloadWithUrl(url, destinationPath, DownloadPriority.Normal, callback);
    }

    @Override
    public IRDownloadTask downloadWithUrl(final String url, final String destinationPath, DownloadPriority priority,
            final IDownloadCallback callback) {
        final AtomicBoolean cancelled = new AtomicBoolean();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(download(url, destinationPath, cancelled, callback));
            }
        });
        return new IRDownloadTask() {
            @Override
            public boolean cancel() {
                // getAndSet makes only the first cancel return true. The flag is read only inside
                // the copy loop, so a cancel before the first chunk still lets the connection
                // open.
                return !cancelled.getAndSet(true);
            }
        };
    }

    private static IRNetwork.ResultInfo download(String url, String destinationPath, AtomicBoolean cancelled,
            IDownloadCallback callback) {
        IRNetwork.ResultInfo info = new IRNetwork.ResultInfo();
        HttpURLConnection connection = null;
        File dest = new File(destinationPath);
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A non-200 answer returns from inside the try, so the finally disconnects but the
            // delete below is skipped and any file already at the destination stays.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                info.errorMessage = "http code " + connection.getResponseCode();
                return info;
            }
            // getContentLength gives -1 when the length is unknown, and that -1 reaches onProgress
            // as total.
            long total = connection.getContentLength();
            long current = 0;
            File parent = dest.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // The flag is checked after a read and before the write, so the chunk just
                    // read is dropped and the partial file is deleted below.
                    if (cancelled.get()) {
                        info.errorMessage = "cancelled";
                        break;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    // For a 20000-byte body read in full 8192-byte chunks, progress reports 8192,
                    // 16384, then 20000.
                    callback.onProgress(current, total);
                }
            }
        } catch (Exception e) {
            info.errorMessage = String.valueOf(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (info.errorMessage != null) {
            dest.delete();
        }
        return info;
    }
}
