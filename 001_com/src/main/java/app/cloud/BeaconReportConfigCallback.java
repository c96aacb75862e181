/*
 * Turns a cloud-config query result into a list of per-channel beacon report settings and passes
 * it to the subclass. onQueryResult sends a nonzero error code to onError. On success it parses
 * the data as a JSON object and reads the first key's value as text holding a JSON array. Each
 * element gives a channel and a control_param array of version ranges with an on/off flag. A parse
 * failure is only logged, so neither abstract callback fires.
 */
package app.cloud;

import com.tencent.pangu.QueryMapInfoCallback;
import com.tencent.pangu.mapbase.common.ReturnMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log2.LogHelper;
import app.model.BeaconReportCloudConfig;

public abstract class BeaconReportConfigCallback extends QueryMapInfoCallback {
    abstract public void onConfigInfoList(List<ConfigInfo> configInfos);

    abstract public void onError(int code, String message);

    @Override
    public void onQueryResult(ReturnMessage message, String data) {
        LogHelper.debug("QueryBeaconReportCloudConfigCallback", "onQueryResult: " + message.errorCode + " " + message.message + " " + data);
        if (message.errorCode == 0) {
            try {
                JSONObject configObj = new JSONObject(data);
                // An empty object fires no callback at all; with several keys, only the first key
                // the iterator yields is read.
                if(configObj.keys().hasNext()) {
                    String key = configObj.keys().next();
                    String tmp = configObj.getString(key);
                    JSONArray controlJsonArray = new JSONArray(tmp);
                    List<ConfigInfo> configInfos = new ArrayList<>();
                    for(int i = 0; i < controlJsonArray.length(); i++){
                        // getJSONObject throws JSONException for a non-object element, handled
                        // like any other parse failure.
                        JSONObject singleDataJsonObject = controlJsonArray.getJSONObject(i);
                        ConfigInfo cf = new ConfigInfo();
                        cf.channel = singleDataJsonObject.optString("channel_number", "");
                        // control_param and buried_point_control are required. If either is
                        // missing, a JSONException aborts the whole list, so no partial result is
                        // delivered. The channel and version strings instead default to "".
                        JSONArray cloudConfigs = singleDataJsonObject.getJSONArray("control_param");
                        for(int j = 0; j < cloudConfigs.length(); j++){
                            JSONObject cc = cloudConfigs.getJSONObject(j);
                            BeaconReportCloudConfig brcc = new BeaconReportCloudConfig();
                            brcc.minVer = cc.optString("min_version", "");
                            brcc.maxVer = cc.optString("max_version", "");
                            brcc.cloudEnabled = cc.getBoolean("buried_point_control");
                            cf.configs.add(brcc);
                        }
                        configInfos.add(cf);
                    }
                    onConfigInfoList(configInfos);
                }
            }catch (JSONException e){
                LogHelper.error("QueryBeaconReportCloudConfigCallback", "onQueryResult JSONException: " + e.getMessage());
            }

        } else {
            onError(message.errorCode, message.message);
        }
    }

    /**
     * This is an inner class, not a static one, so each instance belongs to the enclosing
     * callback. The fields start empty rather than null.
     */
    public class ConfigInfo {
        public String channel = "";
        public List<BeaconReportCloudConfig> configs = new ArrayList<>();

        @Override
        public String toString(){
            return "ConfigInfo{" +
                    "channel:" + this.channel +
                    ", " + "configs: " + this.configs +
                    "}";
        }
    }
}
