/*
 * Callback pair reporting when a service link is made or lost.
 */
package nio.media;

public interface NioMediaServiceConnectedListener {

    void onServiceConnected();

    void onServiceDisconnected();
}
