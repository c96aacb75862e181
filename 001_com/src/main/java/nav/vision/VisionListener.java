/*
 * Callbacks for active and quiet states and for showing or hiding a vision bubble.
 */
package nav.vision;

public interface VisionListener {
    void onActive();
    void onQuiet();
    void onShowVisionBubble();
    void onHideVisionBubble();
}
