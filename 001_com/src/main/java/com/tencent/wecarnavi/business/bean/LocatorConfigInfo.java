/*
 * Holds a fixed set of parameters for a locator model: a resource path, three body dimensions,
 * three range distances, light and radar animation grid sizes and timings, a list of eight angle
 * values and a 3D content anchor. Every value is a hard-coded field default read through a getter,
 * and the class declares no setters; toString prints all of them in declaration order for logging.
 */
package com.tencent.wecarnavi.business.bean;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

import java.util.ArrayList;
import java.util.Collections;

public class LocatorConfigInfo extends BaseConfigInfo {

    public String getLocatorResourcePath() {
        return locatorResourcePath;
    }

    public float getLength() {
        return length;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getDangerRangeDist() {
        return dangerRangeDist;
    }

    public float getWarningRangeDist() {
        return warningRangeDist;
    }

    public float getNormalRangeDist() {
        return normalRangeDist;
    }

    public int getUvLightRow() {
        return uvLightRow;
    }

    public int getUvLightCol() {
        return uvLightCol;
    }

    public float getUvLightDuration() {
        return uvLightDuration;
    }

    public float getUvLightDelay() {
        return uvLightDelay;
    }

    public boolean isUvRadarHypoDisperse() {
        return uvRadarHypoDisperse;
    }

    public int getUvRadarRow() {
        return uvRadarRow;
    }

    public int getUvRadarCol() {
        return uvRadarCol;
    }

    public float getUvRadarDuration() {
        return uvRadarDuration;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes what every
     * later caller of this getter sees.
     */
    public ArrayList<Float> getAngleDirectionMap() {
        return angleDirectionMap;
    }


    public float getModel3DContentWithAnchorX() {
        return model3DContentWithAnchorX;
    }

    public float getModel3DContentWithAnchorY() {
        return model3DContentWithAnchorY;
    }

    private String locatorResourcePath = "gameIp";
    private float length = 4.605f;
    private float width = 1.89f;
    private float height = 1.7f;
    /**
     * With these defaults danger is 1.0 and both warning and normal are 3.5, so the warning and
     * normal ranges start out equal.
     */
    private float dangerRangeDist = 1.0f;
    private float warningRangeDist = 3.5f;
    private float normalRangeDist = 3.5f;
    private int uvLightRow = 8;
    private int uvLightCol = 1;
    private float uvLightDuration = 1000.0f;
    private float uvLightDelay = 100.0f;
    private boolean uvRadarHypoDisperse = false;
    private int uvRadarRow = 4;
    private int uvRadarCol = 2;
    private float uvRadarDuration = 150.0f;
    /**
     * Collections.nCopies returns an immutable list; wrapping it in an ArrayList gives a mutable
     * list of eight entries of 45.0 each, summing to 360.0.
     */
    private ArrayList<Float> angleDirectionMap = new ArrayList<>(Collections.nCopies(8, 45.f));
    private float model3DContentWithAnchorX = 0.5f;
    private float model3DContentWithAnchorY = 0.6f;
    @Override
    public String toString() {
        // Each field is listed by hand, so a new field shows up here only if it is added to this
        // chain; the resource path is the only value wrapped in single quotes.
        return "LocatorConfigInfo{" +
            "locatorResourcePath='" + locatorResourcePath + '\'' +
            ", length=" + length +
            ", width=" + width +
            ", height=" + height +
            ", dangerRangeDist=" + dangerRangeDist +
            ", warningRangeDist=" + warningRangeDist +
            ", normalRangeDist=" + normalRangeDist +
            ", uvLightRow=" + uvLightRow +
            ", uvLightCol=" + uvLightCol +
            ", uvLightDuration=" + uvLightDuration +
            ", uvLightDelay=" + uvLightDelay +
            ", uvRadarHypoDisperse=" + uvRadarHypoDisperse +
            ", uvRadarRow=" + uvRadarRow +
            ", uvRadarCol=" + uvRadarCol +
            ", uvRadarDuration=" + uvRadarDuration +
            ", angleDirectionMap=" + angleDirectionMap +
            ", model3DContentWithAnchorX=" + model3DContentWithAnchorX +
            ", model3DContentWithAnchorY=" + model3DContentWithAnchorY +
            '}';
    }
}
