package locationdebug;

import android.text.TextWatcher;

public interface LocationDebugHandler {
    void setDrTesting(boolean z);

    void setSimulateLocation(boolean z);

    void setCloseGpsSignal(boolean z);

    void setLocationDemo(boolean z);

    boolean isSignalPluginFileExist();

    void setSignalPluginUseExternalPath(boolean z);

    void setHighFreqMatchPos(boolean z);

    void setLocationPosMarker(boolean z);

    void copyDrConfigFile();

    void switchLocationMode(int mode);

    int getLocationMode();

    TextWatcher getIpTextWatcher();

    TextWatcher getPortTextWatcher();
}
