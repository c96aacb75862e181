/*
 * Callback that receives each new Java heap size as a long.
 */
package app.monitor.memory;

public interface JavaHeapListener {
    void onJavaHeapUpdate(long sizeKb);
}
