/*
 * Stores and restores the layer card's skin mode and per-layer selections; the fragment and the
 * adapter each use their own DefaultLayerSettings.
 */
package com.tencent.navibiz.layer;

import android.os.Bundle;

public interface LayerSettings {
    /**
     * The fragment passes its arguments here, or an empty Bundle when it has none.
     */
    void restoreState(Bundle settings);

    boolean isSkinModeVisible();

    /**
     * The fragment redraws the skin buttons only when this returns true.
     */
    boolean setSkinMode(int mode);

    int getSkinMode();

    boolean isRoadConditionSelected();

    /**
     * Each setter receives the enum constant whose flag already holds the new selection.
     */
    void setRoadConditionSelected(LayerMapAdapter.LayerMapType type);

    boolean isTrafficSelected();

    void setTrafficSelected(LayerMapAdapter.LayerMapType type);

    boolean isTreeSelected();

    void setTreeSelected(LayerMapAdapter.LayerMapType type);

    boolean isDemSelected();

    void setDemSelected(LayerMapAdapter.LayerMapType type);

    boolean isEarthSelected();

    void setEarthSelected(LayerMapAdapter.LayerMapType type);

    boolean isFavoriteSelected();

    void setFavoriteSelected(LayerMapAdapter.LayerMapType type);

    boolean isCityActivitySelected();

    void setCityActivitySelected(LayerMapAdapter.LayerMapType type);

    void onStop();
}
