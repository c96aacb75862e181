/*
 * Carries a list of CruiseBroadcastMode entries on a ProtocolBaseModel named after this class. The
 * field is package-private and starts null, so code reading it must handle the unset case. The
 * getter hands back the same ArrayList it stores.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;

/**
 * Description: 车机导航设置，巡航时的播报模式
 */
public class CruiseBroadcastModeModel extends ProtocolBaseModel {

    ArrayList<CruiseBroadcastMode> cruiseBroadcastModeArrayList;

    public CruiseBroadcastModeModel() {
        super(CruiseBroadcastModeModel.class.getSimpleName());
    }

    public ArrayList<CruiseBroadcastMode> getCruiseBroadcastModeArrayList() {
        return cruiseBroadcastModeArrayList;
    }

    public void setCruiseBroadcastModeArrayList(ArrayList<CruiseBroadcastMode> cruiseBroadcastModeArrayList) {
        this.cruiseBroadcastModeArrayList = cruiseBroadcastModeArrayList;
    }
}
