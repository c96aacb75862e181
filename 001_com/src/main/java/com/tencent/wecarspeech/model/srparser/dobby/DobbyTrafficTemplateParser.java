/*
 * Turns a traffic-scene response into an SRResult, choosing the path by its operation.
 * query_poi_traffic fills the POI and street from the "poi" slot. query_traffic_ahead and
 * unrecognized operations return the basic traffic result built first. The open and close
 * operations return fresh fixed results. query_route_traffic builds a navigation result from
 * origin and destination slots, or falls back to a map-settings command result when no destination
 * is found.
 */
package com.tencent.wecarspeech.model.srparser.dobby;

import com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticSlot;

import com.tencent.ai.assistant.UsbStorageManager;
import com.tencent.wecarspeech.logic.sr.FocusType;
import com.tencent.wecarspeech.model.models.PoiModel;
import com.tencent.wecarspeech.model.srresult.CmdSRResult;
import com.tencent.wecarspeech.model.srresult.SRResult;
import com.tencent.wecarspeech.model.srresult.dobby.DobbyNaviSRResult;
import com.tencent.wecarspeech.model.srresult.dobby.DobbyTrafficSRResult;
import com.tencent.wecarspeech.utils.LogUtils;

/**
 * TrafficScene 解析
 */
public class DobbyTrafficTemplateParser extends DobbyTemplateParser {
    @Override
    public SRResult parseResult(UsbStorageManager data, String localFocus) {
        // This result keeps focus, operation and raw text, and is what query_traffic_ahead and
        // unmatched operations return.
        SRResult parser = new DobbyTrafficSRResult();
        DobbyTrafficSRResult trafficSRResult = (DobbyTrafficSRResult) parser;
        parser.setFocus(FocusType.traffic);
        parser.setOperation(data.getOperation());
        parser.setRawText(data.getText());
        trafficSRResult.action = data.getOperation();

        if (data.getOperation().equals("query_poi_traffic")) {
            //查询XX路况的情况
            if (data.getResponse() != null && data.getResponse().semantic != null && data.getResponse().semantic.slots != null && !data.getResponse().semantic.slots.isEmpty()) {
                for (SemanticSlot slot : data.getResponse().semantic.slots) {
                	// Each "poi" slot replaces the previous PoiModel, so with several such slots
                	// the last one wins.
                	if (slot.name.equals("poi")) {
                        LogUtils.d(TAG, "poi = " + getEntityPOI(slot));
                        trafficSRResult.poi = new PoiModel();
                        trafficSRResult.poi.setName(getEntityPOI(slot));
                        trafficSRResult.poi.setCity(getEntityCity(slot));

                        //如果查询的是XX路，那么corpus就是所要查询的XX路名字
                        trafficSRResult.street = getEntityStreet(slot);
                        LogUtils.d(TAG, "street = " + trafficSRResult.street);
                    }
                }
            }
        } else if (data.getOperation().equals("query_traffic_ahead")) {
            //查询前方路况
        } else if ("open_traffic_report".equals(data.getOperation()) || "open_traffic_summary".equals(data.getOperation())) {
            //打开路况
            return parseOpenCloseTrafficReport(true);
        } else if ("close_traffic_control".equals(data.getOperation()) || "close_traffic_summary".equals(data.getOperation())) {
            //关闭路况
            return parseOpenCloseTrafficReport(false);
        } else if ("query_route_traffic".equals(data.getOperation())) {
            //查询到XXX导航时间和距离
            return parseQueryRouteTrafficResult(data, localFocus);
        }

        LogUtils.i(TAG, "DobbyTrafficTemplateParser parser result: " + trafficSRResult.toString());
        return parser;
    }

    private SRResult parseQueryRouteTrafficResult(UsbStorageManager data, String jsonStr) {
        LogUtils.d(TAG, "parseDistanceTime " + jsonStr);
        SRResult srResult = new DobbyNaviSRResult();
        DobbyNaviSRResult dobbyResult = (DobbyNaviSRResult) srResult;
        srResult.setFocus(FocusType.navi);// 地图场景
        srResult.setOperation(data.getOperation());
        srResult.setRawText(jsonStr);// 识别文
        dobbyResult.action = data.getOperation();
        dobbyResult.queryType = 12;

        if (data.getResponse() != null && data.getResponse().semantic != null && data.getResponse().semantic.slots != null && !data.getResponse().semantic.slots.isEmpty()) {
            for (SemanticSlot slot : data.getResponse().semantic.slots) {
                // Destination slots set poi and origin slots set viaPoi. The plain forms read the
                // location original_text, and the custom forms read the entity original_text. A
                // later matching slot overwrites an earlier one.
                if (slot.name.equals("destination")) {
                    String poi = getEntityPOI(slot);
                    LogUtils.d(TAG, "destination = " + poi);
                    dobbyResult.poi = new PoiModel();
                    dobbyResult.poi.setName(poi);
                    dobbyResult.poi.setType("DESTINATION");
                } else if ("custom_destination".equals(slot.name)) {
                    String poi = getEntityOriginalText(slot);
                    LogUtils.d(TAG, "destination = " + poi);
                    dobbyResult.poi = new PoiModel();
                    dobbyResult.poi.setName(poi);
                    dobbyResult.poi.setType("DESTINATION");
                } else if ("origin".equals(slot.name)) {
                    String poi = getEntityPOI(slot);
                    LogUtils.d(TAG, "origin = " + poi);
                    dobbyResult.viaPoi = new PoiModel();
                    dobbyResult.viaPoi.setName(poi);
                    dobbyResult.viaPoi.setType("ORIGIN");
                } else if ("custom_origin".equals(slot.name)) {
                    String poi = getEntityOriginalText(slot);
                    LogUtils.d(TAG, "destination = " + poi);
                    dobbyResult.viaPoi = new PoiModel();
                    dobbyResult.viaPoi.setName(poi);
                    dobbyResult.viaPoi.setType("ORIGIN");
                }
            }
        }

        // 如果没有语义则快通
        if (dobbyResult.poi == null) {
            return quickParse(null, "导航时间");
        }
        return dobbyResult;
    }

    /**
     * category becomes the result's name and name becomes its attr, under a fixed category string.
     * The call above passes null, so name is null and attr carries the phrase.
     */
    private SRResult quickParse(String category, String name) {
        CmdSRResult srResult = new CmdSRResult();
        srResult.setFocus(FocusType.cmd);
        srResult.setCategory("地图设置");
        srResult.setName(category);
        srResult.setAttr(name);
        return srResult;
    }

    /**
     * Returns a new traffic result with a fixed action and a fixed spoken phrase as raw text;
     * operation is left unset.
     */
    private SRResult parseOpenCloseTrafficReport(boolean status) {
        SRResult parser = new DobbyTrafficSRResult();
        DobbyTrafficSRResult trafficSRResult = (DobbyTrafficSRResult) parser;
        parser.setFocus(FocusType.traffic);
        if (status) {
            trafficSRResult.action = "open_traffic_report";
            trafficSRResult.setRawText("打开路况");
        } else {
            trafficSRResult.action = "close_traffic_control";
            trafficSRResult.setRawText("关闭路况");
        }
        return parser;
    }

    @Override
    public String toString() {
        return super.toString() + " DobbyTrafficTemplateParser []";
    }
}
