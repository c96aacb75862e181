/*
 * A Runnable that starts its config manager's fetch loop with the initial one-second delay when it
 * runs.
 */
package app.cyrivik;

/**
 * - 拉取配置异步任务
 */
public class ConfigFetchTask implements Runnable {
    public final AlviNiaConfigManager configManager;

    public ConfigFetchTask(AlviNiaConfigManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public void run() {
        configManager.scheduleFetch();
    }
}
