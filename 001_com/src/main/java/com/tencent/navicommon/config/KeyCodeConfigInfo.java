/*
 * Holds a pair of integer key codes, one for zoom in and one for zoom out, each 0 until its setter
 * runs; ConfigurationConfigInfo exposes it through getKeyCodeConfig.
 */
package com.tencent.navicommon.config;

public class KeyCodeConfigInfo {
    private int keyCodeZoomIn;
    private int keyCodeZoomOut;

    public int getKeyCodeZoomIn() {
        return keyCodeZoomIn;
    }

    public int getKeyCodeZoomOut() {
        return keyCodeZoomOut;
    }

    public void setKeyCodeZoomIn(int keyCodeZoomIn) {
        this.keyCodeZoomIn = keyCodeZoomIn;
    }

    public void setKeyCodeZoomOut(int keyCodeZoomOut) {
        this.keyCodeZoomOut = keyCodeZoomOut;
    }

}
