/*
 * Receives the tapped overlay with its tap coordinates and returns a boolean result.
 */
package com.tencent.tsdm.map;

import androidx.annotation.Keep;

import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;

@Keep
public interface IOnOverlayClickListener {

    boolean onOverlayClick(BaseOverlay overlay, float tapX, float tapY);
}
