/*
 * Represents a 3D model overlay. It takes an id, a native handle and a MarkerBridge, and sets its
 * overlay type to 7. Each setter forwards its arguments, together with mOverlayHandle, to the
 * matching MarkerBridge call. Without a bridge, all setters return without effect, and none of
 * them store anything on the Java side.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.Material;
import com.tencent.mapsdk2.api.models.data.MaterialAnimation;
import com.tencent.txmapsdk.MarkerBridge;

import java.util.List;

public class Model3D extends BaseOverlay {
    public Model3D(int id, long model3D, MarkerBridge jniWrapper) {
        super(id, model3D, jniWrapper);
        this.mOverlayType = 7;
    }

    public void setAboveLocator(boolean isExpressed) {
        if (this.mJniWrapper != null) {
            this.mJniWrapper.setModel3dAboveLocator(this.mOverlayHandle, isExpressed);
        }
    }

    public void setAnimation(String animate) {
        if (this.mJniWrapper != null) {
            this.mJniWrapper.setModel3dAnimation(this.mOverlayHandle, animate);
        }
    }

    /**
     * The list goes to the bridge as is, null included.
     */
    public void setSpirits(List<SpiritOptions> SpiritOptions) {
        if (this.mJniWrapper != null) {
            this.mJniWrapper.setModel3dSpirits(this.mOverlayHandle, SpiritOptions);
        }
    }

    /**
     * Like the other setters, this does nothing when there is no bridge. It is also skipped
     * when both materials and animation are null, and index may be null.
     */
    public void setSpiritsMaterialsWithAnimation(int[] index, Material[] materials, MaterialAnimation animation) {
        if (this.mJniWrapper != null && (materials != null || animation != null)) {
            this.mJniWrapper.setModel3dSpiritsMaterialsWithAnimation(this.mOverlayHandle, index, materials, animation);
        }

    }

    public void setUpdateDuration(double duration) {
        if (this.mJniWrapper != null) {
            this.mJniWrapper.setModel3dUpdateDuration(this.mOverlayHandle, duration);
        }
    }
}
