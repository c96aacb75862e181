package com.tencent.txmapsdk;

/**
 * Callbacks that turn tilt, rotate and highlight on or off.
 */
public interface ToggleListener {
    void setTiltEnabled(boolean enable);
    void setRotateEnabled(boolean enable);
    void setHighlightEnabled(boolean enable);
}
