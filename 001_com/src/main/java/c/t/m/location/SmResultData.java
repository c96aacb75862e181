/*
 * Bus payload of type 25 that reads smResult and output from a JSON object in the given bytes. If
 * parsing or either key fails, it logs and still returns itself with whatever fields were already
 * set. toByteArray always gives an empty array.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONObject;

public class SmResultData extends BaseBusData {

    public String smResult;
    public String output;


    public String getOutput() {
        return output;
    }

    public String getSmResult() {
        return smResult;
    }

    @Override
    public BaseBusData build(byte[] res) {

        // Decodes with the platform default charset.
        String json = new String(res);
        try {
            JSONObject jsonTmp = new JSONObject(json);
            smResult = jsonTmp.getString("smResult");
            output = jsonTmp.getString("output");
        } catch (Exception e) {
            c.t.m.location.Logger2.debug("BaseBusData", "build sdm result failed!", e);

        }
        return this;
    }

    @Override
    public int getType() {
        return 25;
    }

    @Override
    public byte[] toByteArray() {
        return new byte[0];
    }


}
