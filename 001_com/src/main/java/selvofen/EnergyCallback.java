/*
 * Listener notified through onChanged with an integer index; EnergySettingsProxy holds one.
 */
package selvofen;

public interface EnergyCallback {
    void onChanged(int index);
}
