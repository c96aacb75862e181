/*
 * Holds one navigation start or stop event: a success flag, event and commute types, time,
 * distance, speed, a mode, and start and end points. All fields are public and set by the caller.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class StartStopEventModel extends ProtocolBaseModel {

    public boolean startSucc;
    public int eventType;
    public boolean isArrive;
    public int commuteType;
    public int timeInSecond;
    public int disInMetre;
    public int speedInKph;
    public int mode;

    /**
     * Both endpoints stay null until assigned, so readers must check them before use.
     */
    public ProtocolPoi startNode;
    public ProtocolPoi endNode;

    public StartStopEventModel() {
        super("StartStopEventModel");
    }
}
