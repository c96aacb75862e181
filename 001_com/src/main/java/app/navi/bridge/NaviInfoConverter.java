/*
 * Turns a navigation-info payload, given as a model type name plus a JSON string, into the
 * matching ProtocolBaseModel subclass through GsonUtils.fromJson. Ten guidance model names are
 * recognised, and the name must match the simple class name exactly, including case. Each branch
 * deserialises into its own class, and the result is returned as the base type. Anything
 * unrecognised or unparsable yields null, so callers must null-check the result.
 */
package app.navi.bridge;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;
import com.tencent.wecarnavi.sdk.bean.guide.ApproachCameraModel;
import com.tencent.wecarnavi.sdk.bean.guide.CameraUpdateModel;
import com.tencent.wecarnavi.sdk.bean.guide.HighwayExitInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.HighwayInstructionModel;
import com.tencent.wecarnavi.sdk.bean.guide.LineInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.OverSpeedInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.RouteEventModel;
import com.tencent.wecarnavi.sdk.bean.guide.SpeedLimitZoneInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.StartStopEventModel;
import com.tencent.wecarnavi.sdk.bean.guide.YawEventModel;

import app.log.LogUtils2;

/**
 * 导航信息协议模型转化
 */

public class NaviInfoConverter {

    /**
     * Maps a simple class name to its model type and parses dataStr as JSON into it. An unknown
     * name, or a JsonIOException or JsonSyntaxException, gives null after logging.
     */
    public static ProtocolBaseModel toProtocolModel(String className, String dataStr) {
        // The result starts null, so both the default branch and the catch fall through to a null
        // return.
        ProtocolBaseModel protocolBaseModel = null;
        // JsonIOException and JsonSyntaxException (malformed JSON) are caught and logged,
        // so the caller receives null.
        try {
            // A null className throws NullPointerException here, because a switch on a String
            // calls its hashCode, and the handler below does not catch that.
            switch (className) {
                case "CameraUpdateModel":
                    protocolBaseModel = GsonUtils.fromJson(dataStr, CameraUpdateModel.class);
                    break;
                case "ApproachCameraModel":
                    protocolBaseModel = GsonUtils.fromJson(dataStr, ApproachCameraModel.class);
                    break;
                case "YawEventModel":
                    protocolBaseModel = GsonUtils.fromJson(dataStr, YawEventModel.class);
                    break;
                case "LineInfoModel":
                    protocolBaseModel = GsonUtils.fromJson(dataStr, LineInfoModel.class);
                    break;
                case "HighwayInstructionModel":
                    protocolBaseModel = GsonUtils.fromJson(dataStr, HighwayInstructionModel.class);
                    break;
                case "SpeedLimitZoneInfoModel":
                    protocolBaseModel = GsonUtils.fromJson(dataStr, SpeedLimitZoneInfoModel.class);
                    break;
                case "HighwayExitInfoModel":
                    protocolBaseModel = GsonUtils.fromJson(dataStr, HighwayExitInfoModel.class);
                    break;
                case "OverSpeedInfoModel":
                    protocolBaseModel = GsonUtils.fromJson(dataStr, OverSpeedInfoModel.class);
                    break;
                case "RouteEventModel":
                    protocolBaseModel = GsonUtils.fromJson(dataStr, RouteEventModel.class);
                    break;
                case "StartStopEventModel":
                    protocolBaseModel = GsonUtils.fromJson(dataStr, StartStopEventModel.class);
                    break;
                // An unknown name logs and leaves the result null without reading dataStr.
                default:
                    LogUtils2.logError("NaviInfoConvert", "not support now~");
                    break;
            }
        } catch (JsonIOException | JsonSyntaxException e) {
            LogUtils2.logError("NaviInfoConvert", "parser error " + e);
        }
        // The static type is the base class; the concrete subclass is the one named by className.
        return protocolBaseModel;
    }

}
