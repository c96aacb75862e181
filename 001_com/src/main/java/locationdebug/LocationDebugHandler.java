/*
 * Operations a location debug UI calls on its controller: boolean switch setters, a plugin file
 * check, a DR config copy, an integer location mode getter and setter, and text watchers for the
 * IP and port fields.
 */
package locationdebug;

import android.text.TextWatcher;

public interface LocationDebugHandler {
    void setDrTesting(boolean enable);

    void setSimulateLocation(boolean enable);

    void setCloseGpsSignal(boolean enable);

    void setLocationDemo(boolean enable);

    boolean isSignalPluginFileExist();

    void setSignalPluginUseExternalPath(boolean enable);

    void setHighFreqMatchPos(boolean enable);

    void setLocationPosMarker(boolean enable);

    void copyDrConfigFile();

    void switchLocationMode(int mode);

    int getLocationMode();

    TextWatcher getIpTextWatcher();

    TextWatcher getPortTextWatcher();
}
