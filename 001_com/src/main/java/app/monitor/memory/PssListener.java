/*
 * Callback that receives each new PSS size as a long.
 */
package app.monitor.memory;

public interface PssListener {
    void onPssUpdate(long sizeKb);
}
