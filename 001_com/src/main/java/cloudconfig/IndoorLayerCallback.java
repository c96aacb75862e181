/*
 * Turns a map-info query reply into the one indoor-layer setting for this app's channel, delivered
 * through `onConfigParsed`, or a failure through `onError`. On a zero error code the reply is read
 * as a JSON object. Its `indoor_layer` value is a string that is parsed again as a JSON array, and
 * the entries are scanned in order. The first entry whose `channel_num` equals the channel from
 * `ServiceConfig` wins. Exactly one of the two abstract callbacks runs per reply, with codes -1
 * (missing key or null reply), -2 (no match), -3 (any exception) or the reply's own nonzero code.
 */
package cloudconfig;

import com.tencent.pangu.QueryMapInfoCallback;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.common.ReturnMessage;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class IndoorLayerCallback extends QueryMapInfoCallback {

    public abstract void onConfigParsed(IndoorLayerConfig config);
    public abstract void onError(int error, String desc);
    @Override
    public void onQueryResult(ReturnMessage returnMessage, String configStr) {
        if (returnMessage != null && returnMessage.errorCode == 0) {
            try {
                JSONObject jsonObject = new JSONObject(configStr);
                // A missing key and an empty string both fall back to "", so both are reported as
                // -1.
                String indoorLayer = jsonObject.optString("indoor_layer", "");
                if (indoorLayer.isEmpty()) {
                    onError(-1, "indoor_layer not found");
                    return;
                }

                // The value is JSON text inside a string, so it needs a second parse; a malformed
                // value throws and is reported as -3.
                JSONArray jsonArray = new JSONArray(indoorLayer);
                String localChannel = ServiceConfig.getInstance().getAppConfig().getChannel();

                for (int i = 0; i < jsonArray.length(); i++) {
                    // Elements that are not objects give null here and are skipped, not treated as
                    // errors.
                    JSONObject item = jsonArray.optJSONObject(i);
                    if (item != null) {
                        String channelNum = item.optString("channel_num", "");
                        // A null local channel never matches, so it ends in -2 with "null" in the
                        // message.
                        if (localChannel != null && localChannel.equals(channelNum)) {
                            IndoorLayerConfig indoorLayerConfig = new IndoorLayerConfig();
                            indoorLayerConfig.channelNum = channelNum;
                            indoorLayerConfig.remark = item.optString("remark", "");
                            indoorLayerConfig.disable = item.optBoolean("disable", false);
                            onConfigParsed(indoorLayerConfig);
                            // Returning here means later entries with the same channel are
                            // ignored.
                            return;
                        }
                    }
                }
                onError(-2, "no matching channel for " + localChannel);
            } catch (Exception e) {
                onError(-3, "parse error: " + e.getMessage());
            }
        } else {
            // A null reply has no code or message to pass on, so -1 and a fixed text stand in for
            // them.
            onError(returnMessage != null ? returnMessage.errorCode : -1, returnMessage != null ? returnMessage.message : "unknown error");
        }
    }
    public static class IndoorLayerConfig{
        public String channelNum = "";
        public String remark = "";
        public boolean disable = false;

        @Override
        public String toString() {
            return "IndoorLayerCloudConfig{" +
                    "channelNum='" + channelNum + '\'' +
                    ", remark='" + remark + '\'' +
                    ", disable=" + disable +
                    '}';
        }
    }

}
