/*
 * Receives toll-fee and highway-instruction updates along with show, hide and destroy calls;
 * isVisible reports the listener's current visibility back.
 */
package app.navi.guide;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.scene.data.TollFeeInfo;

import java.util.ArrayList;

/**
 * 导航引导视图接口
 */
public interface TollFeeListener {
    void onShow();

    void onHide();

    void onHighwayInfoUpdated(ArrayList<HighwayInstructionInfo> highwayInstructionInfo);

    boolean isVisible();

    void onTollFeeUpdated(TollFeeInfo tollFeeInfo);

    void onDestroy();
}
