/*
 * Retries a fetch that came back empty, lengthening the wait before calling applyFetchedConfig
 * again.
 */
package elrevik;

public class ConfigRetryTask implements Runnable {
    public final ElreVikConfigManager manager;

    public ConfigRetryTask(ElreVikConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Doubles the retry interval while it stays below five minutes
        long interval = manager.retryIntervalMs * 2;
        ElreVikConfigManager elreVikConfigManager = manager;
        // From 10000 ms the waits grow to 20000, 40000, 80000 and 160000; doubling again gives
        // 320000, which fails the test, so 160000 stays.
        if (interval < 300000) {
            elreVikConfigManager.retryIntervalMs = interval;
        }
        ElreVikConfigManager.applyFetchedConfig(manager);
    }
}
