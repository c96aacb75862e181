package app.imageconfig;

import java.util.concurrent.Executor;

/**
 * The executors the image loader runs its network, decode, cache, disk, file and SVG work on.
 */
public interface ExecutorProvider {
    Executor getNetworkExecutor();

    Executor getDecodeExecutor();

    Executor getCacheExecutor();

    Executor getDiskExecutor();

    Executor getFileExecutor();

    Executor getSvgExecutor();
}
