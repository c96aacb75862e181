/*
 * Serializable settings, passed as an intent extra, that size and configure one map surface.
 */
package com.tencent.navibiz.dashboard;

import java.io.Serializable;

public class BaseMapSurfaceConfig implements Serializable {
    public int surfaceType;
    public int width;
    public int height;
    public int fps;
    public int displayId;
    public int showMode;
}
