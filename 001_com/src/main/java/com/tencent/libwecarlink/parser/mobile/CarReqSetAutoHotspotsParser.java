/*
 * Handles the car's notice about whether automatic connection to the car-network hotspot is
 * supported: it reads the flag and the hotspot's Wi-Fi MAC, reports them to the mobile listener,
 * and acknowledges with RESULT_REQ_OK.
 */
package com.tencent.libwecarlink.parser.mobile;

import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.protocol.LinkParams;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.protocol.LinkResultCode;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.mobile.IMobileLinkMsgListener;

/**
 * 处理车端Link请求，车端通知是否支持车联网热点自动连接
 */
public class CarReqSetAutoHotspotsParser implements IReqMsgParser {
    @Override
    public void parse(LinkRequest request, IBaseLinkMsgListener listener, BaseLinkServiceManager linkServiceManager) {
        if (listener instanceof IMobileLinkMsgListener) {
            // The flag is text in the params. Only "true", in any case, turns it on; if it is
            // missing it is off.
            boolean isAutoHotspots = Boolean.parseBoolean((String) request.params.get(LinkParams.PARAM_AUTO_HOTSPOTS));
            // The MAC is passed on exactly as stored, including null when it is absent.
            String hotspotsWifiMac = (String) request.params.get(LinkParams.PARAM_WIFI_MAC);
            ((IMobileLinkMsgListener) listener).onCarRequestSetAutoHotSpots(isAutoHotspots, hotspotsWifiMac);
            linkServiceManager.sendResponseData(request, LinkResultCode.RESULT_REQ_OK, null, "");
        }
    }
}
