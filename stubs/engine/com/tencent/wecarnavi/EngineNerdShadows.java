/**
 * Stand-in for the map data engine's (Nerd's) native cache clearing
 * (com.tencent.map.nerdapi.api.Nerd's nativeAsyncClearLocalCache), as a Robolectric shadow on
 * 001_com's test class path.
 */
package com.tencent.wecarnavi;

import com.tencent.map.nerdapi.api.GlobalConfig;
import com.tencent.map.nerdapi.api.Nerd;
import com.tencent.map.nerdapi.api.NerdClearLocalCacheListener;
import com.tencent.map.nerdapi.api.NerdClearLocalCacheParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/**
 * Nerd keeps the global config it is given (its data folder, the cache root's nerd/, and the
 * offline data folder); a cache clearing job, answered from an engine thread on the listener with
 * the handle it returns, deletes what is in the data folder apart from the offline data (clearFileCache;
 * the stand-in holds no memory cache) and answers OK, or FAILED when it can't (no config, a file not deleted).
 */
public final class EngineNerdShadows {
    private EngineNerdShadows() {
    }

    @Implements(value = Nerd.class, isInAndroidSdk = false)
    public static class ShadowNerd {
        private static final AtomicInteger HANDLES = new AtomicInteger();
        private static volatile GlobalConfig config;

        @Implementation
        protected void nativeInitGlobalConfig(GlobalConfig globalConfig) {
            config = globalConfig;
        }

        @Implementation
        protected int nativeAsyncClearLocalCache(NerdClearLocalCacheParam param, NerdClearLocalCacheListener listener) {
            int handle = HANDLES.incrementAndGet();
            GlobalConfig given = config;
            new Thread(() -> {
                boolean done = !param.clearFileCache || given != null && clearFiles(given);
                listener.onResult(handle, done ? NerdClearLocalCacheListener.OK : NerdClearLocalCacheListener.FAILED);
            }, "nerd-clear-cache").start();
            return handle;
        }

        private static boolean clearFiles(GlobalConfig given) {
            Path root = Paths.get(given.dataRootPath).toAbsolutePath().normalize();
            Path offline = given.offlineDataRootPath.isEmpty() ? null
                    : Paths.get(given.offlineDataRootPath).toAbsolutePath().normalize();
            if (!Files.isDirectory(root)) {
                return true;
            }
            try (Stream<Path> paths = Files.walk(root)) {
                for (Iterator<Path> it = paths.sorted(Comparator.reverseOrder()).iterator(); it.hasNext(); ) {
                    Path path = it.next();
                    if (!path.equals(root) && (offline == null || !path.startsWith(offline) && !offline.startsWith(path))) {
                        Files.delete(path);
                    }
                }
                return true;
            } catch (IOException | UncheckedIOException e) {
                return false;
            }
        }
    }
}
