/*
 * Runs one polling cycle of refreshConfig, which itself schedules the next cycle.
 */
package elrevik;

public class ConfigRefreshTask implements Runnable {
    public final ElreVikConfigManager manager;

    public ConfigRefreshTask(ElreVikConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.refreshConfig();
    }
}
