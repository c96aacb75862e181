/*
 * Callback that receives each new VSS size as a long.
 */
package app.monitor.memory;

public interface VssListener {
    void onVssUpdate(long sizeKb);
}
