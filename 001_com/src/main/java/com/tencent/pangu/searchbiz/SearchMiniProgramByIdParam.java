/*
 * Request for a mini-program lookup under search type 18, exposing its four string fields both as
 * a query string and as a JSON object.
 */
package com.tencent.pangu.searchbiz;

import org.json.JSONObject;

public class SearchMiniProgramByIdParam extends SearchParam {
    public String brandId;
    public String coType;
    public String districtName;
    public String poiId;

    public SearchMiniProgramByIdParam() {
        super(18);
    }

    public String getStringParam() {
        // Plain concatenation with no URL encoding, where a null field becomes the text "null";
        // for example coType "a", poiId "1", brandId "b" and districtName "c" give
        // "cotype=a&uid=1&brandid=b&city=c".
        return "cotype=" + this.coType + "&uid=" + this.poiId + "&brandid=" + this.brandId + "&city=" + this.districtName;
    }

    public JSONObject toPaopJson() {
        JSONObject r = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            obj.put("coType", this.coType);
            // poiId goes under "uid", as in the query string, and org.json's put removes the key
            // when the value is null.
            obj.put("uid", this.poiId);
            obj.put("brandId", this.brandId);
            obj.put("districtName", this.districtName);
            r.put(getClass().getSimpleName(), obj);
        } catch (Exception e) {
        }
        return r;
    }
}
