/*
 * Reports which layer names are supported, either one at a time or as an array.
 */
package com.tencent.navicommon.service.navibiz.overlay;

public interface MapApiSupportLayer {
    boolean isLayerSupported(String str);

    String[] getSupportedLayers();
}
