/*
 * Mutable container for the navigation panel's guidance inputs, with one public field per kind:
 * route guidance, highway service, toll and toll payment info, enlarged map content, speed-limit
 * zone, lanes, cameras and more. The panel editor turns a whole instance into JSON and parses
 * edited JSON back into a new instance, so the field names act as the JSON keys. @Keep stops those
 * names from being renamed.
 */
package com.tencent.navibiz.partner.kit.navipanel;

import androidx.annotation.Keep;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.RecommendRouteInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInRange;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveSegInfo;
import com.tencent.pangu.scene.data.EnlargeMapContent;

import java.util.ArrayList;

@Keep
public class NaviPanelData {

    /**
     * Starts at 5000 on every new instance, while every object field starts null.
     */
    public long validTime = 5_000L;
    public RouteGuidanceUpdateInfo guideInfoModel;
    public HighwayInstructionInfo serviceInfo;
    public HighwayInstructionInfo tollInfo;
    public HighwayInstructionInfo tollPayInfo;
    public EnlargeMapContent enlargementInfo;
    public SpeedLimitZoneUpdateInfo speedLimitInfo;
    public LaneInfo laneInfo;
    public ArrayList<RouteCameraInRange> cameras;
    public SpEnhanceInfo spEnhanceInfo;
    public RecommendRouteInfo recommendRouteInfo;
    public ExitInfo exitInfo;
    public GreenWaveSegInfo greenWaveSegInfo;
}
