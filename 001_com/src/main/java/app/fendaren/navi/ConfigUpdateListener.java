package app.fendaren.navi;

/**
 * Listener for configuration updates.
 */
public interface ConfigUpdateListener {

    /**
     * Called with a JSON configuration string to apply.
     *
     * @param jsonStr JSON configuration string to forward
     */
    void updateConfig(String jsonStr);
}
