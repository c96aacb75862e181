/*
 * Declares a download service that saves a URL to a local path, reports progress and completion
 * through a callback, and returns a task handle that can be cancelled.
 */
package com.tencent.raft.standard.net;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IRDownload {

    public interface IDownloadCallback {
        void onComplete(@NotNull IRNetwork.ResultInfo resultInfo);

        void onProgress(long current, long total);
    }

    public interface IRDownloadTask {
        boolean cancel();
    }

    /**
     * This variant takes no priority, so the priority used is up to the implementation.
     */
    IRDownloadTask downloadWithUrl(@NotNull String url, @NotNull String destinationPath, @NotNull IDownloadCallback callback);

    IRDownloadTask downloadWithUrl(@NotNull String url, @NotNull String destinationPath, @NotNull DownloadPriority priority, @NotNull IDownloadCallback callback);

    /**
     * The default ignores the map and delegates to the four-argument version, so an implementation
     * must override it to use the extra values.
     */
    default IRDownloadTask downloadWithUrl(@NotNull String url, @NotNull String destinationPath, @NotNull DownloadPriority priority, @NotNull IDownloadCallback callback, @Nullable Map<String, String> map) {
        return downloadWithUrl(url, destinationPath, priority, callback);
    }

    /**
     * Priority levels, listed from highest to lowest.
     */
    public enum DownloadPriority {
        Highest,
        High,
        Normal,
        Low
    }
}
