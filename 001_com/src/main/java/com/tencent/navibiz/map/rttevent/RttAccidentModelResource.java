/*
 * Holds the file references of one accident model and writes them into a JSON object under the
 * keys json, dat, texture and index.
 */
package com.tencent.navibiz.map.rttevent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事故模型资源: 模型描述 json、模型数据 dat、贴图 png 与模型序号 (0 为默认模型)。
 */
public class RttAccidentModelResource {
    public String json;
    public String dat;
    public String texture;
    public int index;

    public RttAccidentModelResource(String json, String dat, String texture, int index) {
        this.json = json;
        this.dat = dat;
        this.texture = texture;
        this.index = index;
    }

    /**
     * A null string field is left out of the result, because JSONObject.put with a null value
     * removes the key instead of storing it.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("json", this.json);
        data.put("dat", this.dat);
        data.put("texture", this.texture);
        data.put("index", this.index);
        return data;
    }
}
