/*
 * Texture style and handle settings for a road area.
 */
package com.tencent.mapsdk2.api.models.overlays;

public class RoadAreaOptions {

    public enum RoadAreaTextureUseStyle {
        Flat,
        ClampY
    }

    public RoadAreaOptions() {

    }

    public RoadAreaOptions(RoadAreaTextureUseStyle textureUseStyle) {
        // Stored as the ordinal: Flat is 0, ClampY is 1, so enum order matters.
        mTextureUseStyle = textureUseStyle.ordinal();
    }

    public int mTextureUseStyle = RoadAreaTextureUseStyle.Flat.ordinal();

    public long mOverlayHandle;
}
