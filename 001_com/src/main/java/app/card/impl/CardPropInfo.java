/*
 * Holds the size block's title text and parses it into a new JSONObject on each getJson call. A
 * null block stores an empty string.
 */
package app.card.impl;

import com.tencent.selritra.vnutil.tool.LogUtil;

import app.json.JsonSource;

import schema.TitleTable;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPropInfo implements JsonSource {
    public final String json;

    public CardPropInfo(TitleTable block) {
        if (block != null) {
            this.json = block.getTitle();
        } else {
            this.json = "";
        }
    }

    @Override
    public JSONObject getJson() {
        try {
            // Any parse failure is logged and yields null, so callers must check the result.
            return new JSONObject(this.json);
        } catch (JSONException e) {
            LogUtil.error("VLFBCardPropInfo", e.toString());
            return null;
        }
    }
}
