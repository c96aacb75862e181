/*
 * Single callback that asks for the green wave debug view to be toggled.
 */
package app.setting;

public interface GreenWaveListener {
    void toggleGreenWaveDebugView();
}
