/*
 * Retries the config fetch after an invalid or unparsable result, leaving the backoff interval
 * unchanged.
 */
package elrevik;

public class ConfigInvalidRetryTask implements Runnable {
    public final ElreVikConfigManager manager;

    public ConfigInvalidRetryTask(ElreVikConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ElreVikConfigManager.applyFetchedConfig(manager);
    }
}
