/*
 * Turns a map-info query reply into the preferred charging-station brands for this app's channel,
 * handed over as a list through `onConfigsLoaded`. On a zero error code, the reply's first JSON
 * key is taken, and its value is parsed as a JSON array of channel entries. Entries whose
 * `channel_id` equals the `ServiceConfig` channel each become a `ChannelBrandConfig` holding every
 * brand in their `ev_brand_list`. A `JSONException` anywhere in this discards all partial results
 * and goes to `onError` with the reply's code, which is 0 in that case. A nonzero reply code goes
 * straight to `onError` with the reply's message.
 */
package cloudconfig;

import com.tencent.pangu.QueryMapInfoCallback;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.common.ReturnMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cloud.ChargingStationBrand;
import app.log2.LogHelper;

public abstract class PreferCsBrandCallback extends QueryMapInfoCallback {

    public abstract void onConfigsLoaded(List<ChannelBrandConfig> configInfoList);
    public abstract void onError(int error, String desc);
    @Override
    public void onQueryResult(ReturnMessage returnMessage, String s) {
        LogHelper.info("QueryPreferCSBrandConfigCallback", "onQueryResult: " + returnMessage.errorCode + " " + returnMessage.message + " " + s);
        final int errorCode = returnMessage.errorCode;
        if(errorCode == 0){
            try {
                JSONObject jsonObject = new JSONObject(s);
                // 获取第一个 key 对应的值
                Iterator<String> keys = jsonObject.keys();
                // Only the first key's value is read, and its name is not checked. With an empty
                // object, an empty list is delivered.
                if (keys.hasNext()) {
                    String firstKey = keys.next();
                    // The first value is expected to be a string of JSON text, which is parsed a
                    // second time as an array.
                    String firstValueString = jsonObject.getString(firstKey);

                    // 将第一个值字符串解析为 JSONArray
                    JSONArray jsonArray = new JSONArray(firstValueString);
                    List<ChannelBrandConfig> channelBrandConfigList = new ArrayList<>();
                    String localChannel = ServiceConfig.getInstance().getAppConfig().getChannel();
                    // If no entry matches the local channel, an empty list is delivered rather
                    // than an error.
                    for(int i=0; i<jsonArray.length(); i++){
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String channel_id = jsonObject2.optString("channel_id", "");
                        LogHelper.info("QueryPreferCSBrandConfigCallback", "channel:" + localChannel + ", configChannel:" + channel_id);
                        // Every matching entry is added, so two entries with the channel "A" on a
                        // device with channel "A" give a list of two configs.
                        if(channel_id.equals(localChannel)){
                            ChannelBrandConfig channelBrandConfig = new ChannelBrandConfig();
                            channelBrandConfig.channelId = channel_id;
                            channelBrandConfig.channelName = jsonObject2.optString("channel_name", "");
                            // Unlike the optional fields, `ev_brand_list` is required. A matching
                            // entry without it throws, and the whole reply fails.
                            JSONArray jsonArray2 = jsonObject2.getJSONArray("ev_brand_list");
                            for(int j=0; j<jsonArray2.length(); j++){
                                JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
                                ChargingStationBrand chargingStationBrand = new ChargingStationBrand();
                                chargingStationBrand.brandId = jsonObject3.optString("brand_id", "");
                                chargingStationBrand.brandName = jsonObject3.optString("brand_name", "");
                                
                                // 解析 associate_brand_ids
                                JSONArray associateBrandIdsArray = jsonObject3.optJSONArray("associate_brand_ids");
                                if (associateBrandIdsArray != null) {
                                    for (int k = 0; k < associateBrandIdsArray.length(); k++) {
                                        // Non-string or missing elements come back as "" and are
                                        // dropped by the check below. For example, ["x", "", null]
                                        // keeps only "x".
                                        String associateBrandId = associateBrandIdsArray.optString(k, "");
                                        if (!associateBrandId.isEmpty()) {
                                            chargingStationBrand.associateBrandIds.add(associateBrandId);
                                        }
                                    }
                                }
                                
                                // Brands keep the order of the source array, and duplicates are
                                // not removed.
                                channelBrandConfig.configs.add(chargingStationBrand);
                            }

                            channelBrandConfigList.add(channelBrandConfig);
                        }
                    }
                    LogHelper.info("QueryPreferCSBrandConfigCallback", "size: " + channelBrandConfigList.size());
                    onConfigsLoaded(channelBrandConfigList);
                } else {
                    onConfigsLoaded(new ArrayList<>());
                }
            } catch (JSONException e) {
                LogHelper.error("QueryPreferCSBrandConfigCallback", "onQueryResult JSONException: " + e.getMessage());
                onError(errorCode, "onQueryResult JSONException: " + e.getMessage());
            }
        } else {
            onError(errorCode, returnMessage.message);
        }
    }

    /**
     * Because this is an inner class, each instance is tied to an enclosing callback. It is built
     * only inside `onQueryResult`.
     */
    public class ChannelBrandConfig{
        public String channelId = "";
        public String channelName = "";
        public List<ChargingStationBrand> configs = new ArrayList<>();
        @Override
        public String toString() {
            return "ConfigInfo{" +
                    "channelId:" + channelId +
                    ", channelName:" + channelName +
                    ", configs:" + configs +
                    '}';
        }
    }
}
