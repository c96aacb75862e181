/*
 * Callback interface that receives the new boolean value when a state changes.
 */
package callback3;

public interface StateListener {
    void onStateChanged(boolean state);
}
