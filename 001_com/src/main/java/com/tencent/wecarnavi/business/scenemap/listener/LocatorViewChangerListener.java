/*
 * Listener class whose onLocatorFreeModeSet does nothing unless overridden.
 */
package com.tencent.wecarnavi.business.scenemap.listener;

public class LocatorViewChangerListener {
    public void onLocatorFreeModeSet(boolean freeMode) {

    }
}
