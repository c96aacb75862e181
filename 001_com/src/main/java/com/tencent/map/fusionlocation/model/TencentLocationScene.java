package com.tencent.map.fusionlocation.model;

import android.os.Bundle;

/**
 * A location scene recognised by the location SDK, such as being in a building, on a floor or
 * indoors, with its extra details.
 */
public class TencentLocationScene {
    private int locationScene;
    private Bundle extraInfo = new Bundle();

    public int getLocationScene() {
        return locationScene;
    }

    public void setLocationScene(int locationScene) {
        this.locationScene = locationScene;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Short name of the scene: "building" (2), "floor" (3), "indoor" (7), "gnss_error" (1001),
     * otherwise the scene number.
     */
    public String getLocationSceneDesc() {
        switch (locationScene) {
            case 2:
                return "building";
            case 3:
                return "floor";
            case 7:
                return "indoor";
            case 1001:
                return "gnss_error";
            default:
                return String.valueOf(locationScene);
        }
    }

    /**
     * A copy with its own extra info bundle.
     */
    public TencentLocationScene deepCopy() {
        TencentLocationScene copy = new TencentLocationScene();
        copy.locationScene = locationScene;
        copy.extraInfo = extraInfo == null ? null : new Bundle(extraInfo);
        return copy;
    }

    @Override
    public String toString() {
        return "TencentLocationScene{scene=" + locationScene + ", desc=" + getLocationSceneDesc()
                + ", extraInfo=" + extraInfo + '}';
    }
}
