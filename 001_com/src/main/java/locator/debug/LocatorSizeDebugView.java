/*
 * Declares the contract for a locator size debug screen: four methods for each of ten settings
 * (main, navi HD and SD, cruise HD and SD, ad lane HD and SD, tunnel HD, indoor and change time).
 */
package locator.debug;

/**
 * Queries return current state for display. Setters carry the user's edits: a float for the size
 * value and a boolean for the switch.
 */
public interface LocatorSizeDebugView {
    /**
     * Switch state of the main setting; LocatorSizeDebugPresenter answers it from its store.
     */
    boolean isLocatorSizeMainOn();

    String getLocatorSizeAdLaneHdTitle();

    boolean isLocatorSizeCruiseHdOn();

    String getLocatorSizeTunnelHdTitle();

    boolean isLocatorSizeAdLaneSdOn();

    String getLocatorSizeCruiseSdTitle();

    String getLocatorSizeNaviSdTitle();

    boolean isLocatorSizeTunnelHdOn();

    String getLocatorSizeIndoorTitle();

    boolean isLocatorSizeIndoorOn();

    String getLocatorSizeNaviHdTitle();

    /**
     * Takes the size as a float, so the caller must turn any entered text into a number before
     * this call.
     */
    void setLocatorSizeNaviHdText(float v);

    /**
     * Carries the new switch position; each setting has its own switch setter, with no shared one.
     */
    void setLocatorSizeNaviHdSwitch(boolean isChecked);

    void setLocatorSizeNaviSdSwitch(boolean isChecked);

    void setLocatorSizeCruiseSdText(float v);

    void setLocatorSizeAdLaneHdText(float v);

    String getLocatorSizeChangeTimeTitle();

    boolean isLocatorSizeChangeTimeOn();

    void setLocatorSizeAdLaneSdText(float v);

    void setLocatorSizeMainSwitch(boolean isChecked);

    void setLocatorSizeTunnelHdText(float v);

    boolean isLocatorSizeNaviHdOn();

    void setLocatorSizeIndoorSwitch(boolean isChecked);

    String getLocatorSizeMainTitle();

    boolean isLocatorSizeCruiseSdOn();

    void setLocatorSizeIndoorText(float v);

    void setLocatorSizeNaviSdText(float v);

    void setLocatorSizeAdLaneSdSwitch(boolean isChecked);

    void setLocatorSizeCruiseHdText(float v);

    boolean isLocatorSizeNaviSdOn();

    String getLocatorSizeAdLaneSdTitle();

    void setLocatorSizeAdLaneHdSwitch(boolean isChecked);

    void setLocatorSizeTunnelHdSwitch(boolean isChecked);

    void setLocatorSizeChangeTimeSwitch(boolean isChecked);

    void setLocatorSizeCruiseHdSwitch(boolean isChecked);

    void setLocatorSizeMainText(float v);

    String getLocatorSizeCruiseHdTitle();

    void setLocatorSizeCruiseSdSwitch(boolean isChecked);

    boolean isLocatorSizeAdLaneHdOn();

    void setLocatorSizeChangeTimeText(float v);
}
