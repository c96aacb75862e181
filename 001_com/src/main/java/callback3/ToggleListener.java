/*
 * Callback interface that receives the new enabled flag when something is toggled.
 */
package callback3;

public interface ToggleListener {
    void onToggle(boolean enabled);
}
