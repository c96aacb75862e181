/*
 * Turns a map-info query reply into per-channel log-upload controls, delivered as a list through
 * `onConfigsLoaded`. As with the other callbacks, a zero error code leads to parsing the reply's
 * first JSON value as an array. Here no entry is filtered out: each one becomes an
 * `UploadLogChannelConfig`. An entry targets either one channel number or a set of wecarIds,
 * depending on its `channel_num` text. The entry also holds its list of `LogUploadToCloudConfig`
 * rules. Matching against the device is left to whoever receives the list. A `JSONException` drops
 * all parsed entries and reports `onError` with code 0.
 */
package cloudconfig;

import com.tencent.pangu.QueryMapInfoCallback;
import com.tencent.pangu.mapbase.common.ReturnMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cloudlog.upload.LogUploadToCloudConfig;
import app.log2.LogHelper;

public abstract class UploadLogConfigCallback extends QueryMapInfoCallback {

    public abstract void onConfigsLoaded(List<UploadLogChannelConfig> configInfoList);
    public abstract void onError(int error, String desc);
    @Override
    public void onQueryResult(ReturnMessage returnMessage, String s) {
        LogHelper.debug("QueryUploadLogToCloudConfigCallback", "onQueryResult: " + returnMessage.errorCode + " " + returnMessage.message + " " + s);
        final int errorCode = returnMessage.errorCode;
        if(errorCode == 0){
            try {
                JSONObject jsonObject = new JSONObject(s);

                Iterator<String> keys = jsonObject.keys();
                // Only the first key's value is read. With an empty object, an empty
                // list is passed to onConfigsLoaded.
                if (keys.hasNext()) {
                    String firstKey = keys.next();
                    String firstValueString = jsonObject.getString(firstKey);

                    JSONArray jsonArray = new JSONArray(firstValueString);
                    List<UploadLogChannelConfig> channelBrandConfigList = new ArrayList<>();
                    // Unlike the brand callback, nothing here compares against the local channel,
                    // so every array element becomes an entry.
                    for (int i=0; i<jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        UploadLogChannelConfig configInfo = new UploadLogChannelConfig();
                        String channel_num = jsonObject2.optString("channel_num", "");
                        // 以 "*" 开头时为分号分隔的 wecarId 列表，否则为渠道号
                        if (channel_num.startsWith("*")) {
                            // For example, "*w1;w2" gives wecarIds [w1, w2] and leaves
                            // `channelNum` as "". A bare "*" gives a single empty id.
                            // `Arrays.asList` returns a fixed-size list, so it cannot be added to
                            // later.
                            configInfo.wecarIds = Arrays.asList(channel_num.substring(1).split(";"));
                        } else {
                            configInfo.channelNum = channel_num;
                        }

                        // `log_control` is required. If it is missing, or an element is not an
                        // object, a `JSONException` is thrown that fails the whole reply.
                        JSONArray jsonArray2 = jsonObject2.getJSONArray("log_control");
                        for (int j=0; j<jsonArray2.length(); j++) {
                            JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
                            LogUploadToCloudConfig logConfig = new LogUploadToCloudConfig();
                            // The version bounds are kept as raw strings and stay "" when absent.
                            // How they are compared is left to the consumer.
                            logConfig.minVersion = jsonObject3.optString("input_min_version", "");
                            logConfig.maxVersion = jsonObject3.optString("input_max_version", "");
                            // Both switches below use `getBoolean`, so each must be present and
                            // boolean-like in every rule. Only the version and blacklist fields
                            // have defaults.
                            logConfig.paopConfigEnabled = jsonObject3.getBoolean("config_");
                            logConfig.paopConfigBlackFunctions = jsonObject3.optString("config_blacklist", "");
                            logConfig.businessLogicEnabled = jsonObject3.getBoolean("switch_buried_points");
                            logConfig.businessLogicBlackFunctions = jsonObject3.optString("bussiness_blacklist", "");
                            configInfo.configs.add(logConfig);
                        }
                        channelBrandConfigList.add(configInfo);
                    }
                    onConfigsLoaded(channelBrandConfigList);
                } else {
                    onConfigsLoaded(new ArrayList<UploadLogChannelConfig>());
                }
            } catch (JSONException e) {
                // A parse failure is logged and reported through onError.
                LogHelper.error("QueryUploadLogToCloudConfigCallback", "onQueryResult JSONException: " + e.getMessage());
                onError(errorCode, "onQueryResult JSONException: " + e.getMessage());
            }
        } else {
            onError(errorCode, returnMessage.message);
        }
    }

    /**
     * An inner class, so instances are tied to an enclosing callback. When one form of the target
     * is used, the other keeps its empty default.
     */
    public class UploadLogChannelConfig{
        public String channelNum = "";
        public List<String> wecarIds = new ArrayList<>();
        public List<LogUploadToCloudConfig> configs = new ArrayList<>();
        @Override
        public String toString() {
            return "ConfigInfo{" +
                    "channel: " + channelNum +
                    ",wecarIds: " + wecarIds.toString() +
                    ",configs: " + configs +
                    '}';
        }
    }
}
