/*
 * Callback interface that receives each new VisionSignal when the vision data changes.
 */
package app.image2;

import com.tencent.navicommon.service.adapter.bean.VisionSignal;

public interface VisionListener {
    void onVisionDataChanged(VisionSignal visionSignal);
}
