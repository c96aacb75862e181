/*
 * Pulls values out of a speech-semantic response. getRspData casts the raw data to a String and
 * parses it with SemanticResponseParser. Each slot helper then walks the response's semantic
 * slots, picks a slot by its name or type, and reads its entity, location, number or date struct
 * through SemanticUtils.parseSemanticSlotStruct. The shared result field carries state:
 * getTypeByJson reads its intent, and parseOnTheWay and parseDestination write flags into its
 * param Bundle, so a subclass must assign result before those paths run. getPoiResultPage takes a
 * separate path: it base64-decodes the response's "content" JSON field into a JCE VoiceResp and
 * converts its package into a POI search result.
 */
package com.tencent.wecarnavi.agent.skill.base;

import com.tencent.pelvelix.aiproxy.SmartAssistant.Datetime;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticSlot;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotDatetime;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotEntity;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotLocation;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotNumber;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.qq.taf.jce.JceInputStream;
import com.tencent.ai.semantic.SemanticResponseParser;
import com.tencent.ai.semantic.UsbStorageManager;
import com.qq.taf.jce.JceStruct;
import com.tencent.wecar.jcepoisearch.VoiceAssistant.VoiceResp;
import com.tencent.wecar.jcepoisearch.sosomap.Package;
import com.tencent.wecarnavi.agent.skill.parser.CommonSearchPoiParser;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.utils.dobby.SemanticUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 语义解析基类
 * <p>
 * 将语义解析的方法抽离出来
 */
public abstract class BaseSRParser {
    /**
     * Built from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Null until a subclass assigns it, and getTypeByJson, parseOnTheWay and parseDestination
     * dereference it, so it must be set before any of them runs.
     */
    protected ParseResult result;

    /**
     * 解析语义  获取词槽文本 或者 根据query获取类型
     *
     * @param data 原生数据
     * @return 返回可能的结果
     */
    public Object parseSemantic(Object data) {
        // The first slot that yields text wins, and within a slot the SlotEntity text is tried
        // before the SlotLocation original_text. For example, with slots [A with neither struct, B
        // with entity "x"], the result is "x". The query mapping is consulted only when slots
        // exist but none of them yields text.
        String type = "";
        ArrayList<SemanticSlot> slots = getSlots(data);
        if (slots != null) {
            for (SemanticSlot semanticSlot : slots) {
                // 存储的是标准名称 先获取
                String origin = getEntityText(semanticSlot);
                if (!TextUtils.isEmpty(origin)) {
                    return origin;
                }
                // 字面意思 然后进行映射
                origin = getEntityOriginalText(semanticSlot);
                if (!TextUtils.isEmpty(origin)) {
                    return origin;
                }
            }
        } else {
            // With no slots at all, the query mapping is skipped and an empty string is returned.
            return type;
        }

        // 根据query获取类型
        String query = getQuery(data);
        // getQuery returns "" rather than null when anything is missing, so isEmpty here is
        // enough.
        if (!query.isEmpty()) {
            return getTypeByJson(query);
        }

        return type;
    }

    /**
     * Re-parses the data on every call and gives "" when the response, its semantic part or the
     * query is absent or empty.
     */
    protected String getQuery(Object data) {
        String query = "";
        UsbStorageManager results = getRspData(data);
        if (results != null && results.getResp() != null && results.getResp().semantic != null
                && !results.getResp().semantic.query.isEmpty()) {
            query = results.getResp().semantic.query;
        }

        return query;
    }

    /**
     * Gives null, not "", when the JSON cannot be parsed or has no "content" key, because
     * getString throws and the exception is swallowed here.
     */
    protected String getContent(UsbStorageManager data) {
        String content = null;
        String json = data.getJson();
        try {
            JSONObject jsonObject = new JSONObject(json);
            content = jsonObject.getString("content");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Same lookup chain as getQuery, but for the intent, with "" as the fallback.
     */
    protected String getIntent(Object data) {
        String intent = "";
        UsbStorageManager results = getRspData(data);
        if (results != null && results.getResp() != null && results.getResp().semantic != null
                && !results.getResp().semantic.intent.isEmpty()) {
            intent = results.getResp().semantic.intent;
        }

        return intent;
    }

    /**
     * Same lookup chain as getQuery, but for the domain, with "" as the fallback.
     */
    protected String getDomain(Object data) {
        String domain = "";
        UsbStorageManager results = getRspData(data);
        if (results != null && results.getResp() != null && results.getResp().semantic != null
                && !results.getResp().semantic.domain.isEmpty()) {
            domain = results.getResp().semantic.domain;
        }

        return domain;
    }

    // 根据当前意图的query映射表查找类型
    private Object getTypeByJson(String query) {
        if (QueryWord.mQuery != null) {
            Map<String, Set<String>> domainMap = QueryWord.mQuery.get(result.intent);
            for (String type : domainMap.keySet()) {
                if (domainMap.get(type).contains(query)) {
                    return type;
                }
            }
        }
        return "";
    }

    /**
     * Takes the first SlotEntity's text and gives "" when the slot has none.
     */
    private String getEntityText(SemanticSlot semanticSlot) {
        String location = "";
        ArrayList<JceStruct> structs = getParsedSlots(semanticSlot);
        for (JceStruct struct : structs) {
            if (struct instanceof SlotEntity) {
                location = ((SlotEntity) struct).text;
                break;
            }
        }

        return location;
    }

    /**
     * Has no break, so the last SlotEntity wins; entities "a" then "b" give "b".
     */
    private String getLastEntityText(SemanticSlot semanticSlot) {
        String location = "";
        ArrayList<JceStruct> structs = getParsedSlots(semanticSlot);
        for (JceStruct struct : structs) {
            if (struct instanceof SlotEntity) {
                location = ((SlotEntity) struct).text;
            }
        }

        return location;
    }

    /**
     * Returns the integer field of the first SlotNumber, which is already a String.
     */
    private String getEntityNumber(SemanticSlot semanticSlot) {
        String number = "";
        ArrayList<JceStruct> structs = getParsedSlots(semanticSlot);
        for (JceStruct struct : structs) {
            if (struct instanceof SlotNumber) {
                number = ((SlotNumber) struct).integer;
                break;
            }
        }

        return number;
    }

    /**
     * Scans slots in order and returns the first non-empty date; otherwise returns "".
     */
    public String parseDateText(Object data) {
        String dateText = "";
        ArrayList<SemanticSlot> slots = getSlots(data);
        if (slots != null) {
            for (SemanticSlot semanticSlot : slots) {
                dateText = getDateText(semanticSlot);
                if (!TextUtils.isEmpty(dateText)) {
                    return dateText;
                }
            }
        }
        return dateText;
    }

    /**
     * Returns null for an empty slot list as well as a missing one, so callers' null checks also
     * cover the empty case.
     */
    private ArrayList<SemanticSlot> getSlots(UsbStorageManager results) {
        if (results != null && results.getResp() != null && results.getResp().semantic != null
                && results.getResp().semantic.slots != null && !results.getResp().semantic.slots.isEmpty()) {
            return results.getResp().semantic.slots;
        }
        return null;
    }

    private ArrayList<SemanticSlot> getSlots(Object data) {
        UsbStorageManager results = getRspData(data);
        return getSlots(results);
    }

    protected UsbStorageManager getRspData(Object data) {
        // The data must be a String; any other type throws ClassCastException before parsing.
        String jsonString = (String) data;
        return SemanticResponseParser.parse(jsonString);
    }

    private String getDateText(SemanticSlot semanticSlot) {
        String dateText = "";
        ArrayList<JceStruct> structs = getParsedSlots(semanticSlot);
        for (JceStruct struct : structs) {
            // A SlotDatetime whose datetime is null does not stop the scan; the loop moves on to
            // later structs.
            if (struct instanceof SlotDatetime) {
                Datetime datetime = ((SlotDatetime) struct).datetime;
                if (datetime != null) {
                    dateText = datetime.date;
                    break;
                }
            }
        }

        return dateText;
    }

    /**
     * Returns the first slot's non-empty SlotLocation text, or "" when no slot has one.
     */
    public String getCity(Object data) {
        String city = "";
        ArrayList<SemanticSlot> slots = getSlots(data);
        if (slots != null) {
            for (SemanticSlot semanticSlot : slots) {
                city = getCity(semanticSlot);
                if (!TextUtils.isEmpty(city)) {
                    return city;
                }
            }
        }
        return city;
    }

    /**
     * Has no break, so the last SlotLocation's original_text wins, unlike getEntityOriginalText,
     * which keeps the first.
     */
    private String getCity(SemanticSlot semanticSlot) {
        String city = "";
        ArrayList<JceStruct> structs = getParsedSlots(semanticSlot);
        for (JceStruct struct : structs) {
            if (struct instanceof SlotLocation) {
                city = ((SlotLocation) struct).original_text;
            }
        }

        return city;
    }

    /**
     * 一般情况下  各种location slot是这种
     */
    protected String getEntityOriginalText(SemanticSlot slot) {
        // The local name hides the result field inside this method.
        String result = "";
        ArrayList<JceStruct> slots = getParsedSlots(slot);
        for (JceStruct theSlot : slots) {
            if (theSlot instanceof SlotLocation) {
                result = ((SlotLocation) theSlot).original_text;
                break;
            }
        }

        return result;
    }

    /**
     * 返回各种语义解析的slot
     */
    private ArrayList<JceStruct> getParsedSlots(SemanticSlot semanticSlot) {
        // Every struct lookup in this class goes through here, so the order of the returned list
        // decides which struct the first-match and last-match helpers pick.
        return SemanticUtils.parseSemanticSlotStruct(semanticSlot);
    }

    protected String parseMapOrientation(String data) {
        String orientation = "";
        ArrayList<SemanticSlot> slots = getSlots(data);
        if (slots != null) {
            for (SemanticSlot semanticSlot : slots) {
                // Only slots named "map_orientation" count; one whose entity text is empty lets
                // the scan continue to later slots.
                if (semanticSlot.name.equals("map_orientation")) {
                    orientation = getEntityText(semanticSlot);
                    if (!TextUtils.isEmpty(orientation)) {
                        return orientation;
                    }
                }
            }
        }
        return orientation;
    }

    protected String parseViewMode(String data) {
        String mode = "";
        ArrayList<SemanticSlot> slots = getSlots(data);
        if (slots != null) {
            for (SemanticSlot semanticSlot : slots) {
                // Same rule as parseMapOrientation, applied to slots named "view_mode".
                if (semanticSlot.name.equals("view_mode")) {
                    mode = getEntityText(semanticSlot);
                    if (!TextUtils.isEmpty(mode)) {
                        return mode;
                    }
                }
            }
        }
        return mode;
    }

    protected String parseOnTheWay(String data) {
        String onTheWay = "";
        ArrayList<SemanticSlot> slots = getSlots(data);
        if (slots != null) {
            // Returns on the first slot with any listed name, even when its text is empty, so
            // later slots are never tried.
            for (SemanticSlot semanticSlot : slots) {
                if (semanticSlot.name.equals("poi_on_the_way")) {
                    onTheWay = getEntityOriginalText(semanticSlot);
                    return onTheWay;
                } else if (semanticSlot.name.equals("poi_on_the_way_hypernym")) {
                    // The flag is set before the text is read, so it stays true even if the entity
                    // text turns out empty.
                    result.param.putBoolean("location_hypernym", true);
                    onTheWay = getEntityText(semanticSlot);
                    return onTheWay;
                } else if (semanticSlot.name.equals("location_hypernym")) {
                    result.param.putBoolean("location_hypernym", true);
                    onTheWay = getEntityText(semanticSlot);
                    return onTheWay;
                } else if (semanticSlot.name.equals("custom_poi_on_the_way")) {
                    onTheWay = getEntityText(semanticSlot);
                    return onTheWay;
                }
            }
        }
        return onTheWay;
    }

    protected String parseDestination(String data) {
        String dest = "";
        ArrayList<SemanticSlot> slots = getSlots(data);
        if (slots != null) {
            // Precedence follows slot order, not the order of checks: a custom_destination slot
            // that comes before a destination slot wins. An empty match falls through to later
            // slots.
            for (SemanticSlot semanticSlot : slots) {
                // 先找目的地的槽位
                if (semanticSlot.name.equals("destination")) {
                    dest = getEntityOriginalText(semanticSlot);
                    if (!TextUtils.isEmpty(dest)) {
                        return dest;
                    }
                }
                if (semanticSlot.name.equals("custom_destination")) {
                    dest = getEntityText(semanticSlot);
                    if (!TextUtils.isEmpty(dest)) {
                        return dest;
                    }
                }
                if (semanticSlot.name.equals("destination_hypernym") || semanticSlot.name.equals("location_hypernym_dest")) {
                    dest = getEntityText(semanticSlot);
                    if (!TextUtils.isEmpty(dest)) {
                        // Unlike parseOnTheWay, the hypernym flag is set only when non-empty text
                        // is actually returned.
                        result.param.putBoolean("destination_hypernym", true);
                        return dest;
                    }
                }
            }
        }
        return dest;
    }

    protected String parseOrigin(String data) {
        String origin = "";
        ArrayList<SemanticSlot> slots = getSlots(data);
        if (slots != null) {
            for (SemanticSlot semanticSlot : slots) {
                if (semanticSlot.name.equals("origin")) {
                    origin = getEntityOriginalText(semanticSlot);
                    if (!TextUtils.isEmpty(origin)) {
                        return origin;
                    }
                }
            }
        }
        return origin;
    }

    protected String parseLocation(String data) {
        String poi = "";
        ArrayList<SemanticSlot> slots = getSlots(data);
        if (slots != null) {
            for (SemanticSlot semanticSlot : slots) {
                // An address-typed slot is read by its literal text. A slot that fails this and
                // also matches the next check gets a second try through its entity text.
                if (semanticSlot.type.equals("sys.geo.address")) {
                    poi = getEntityOriginalText(semanticSlot);
                    if (!TextUtils.isEmpty(poi)) {
                        return poi;
                    }
                }
                if (semanticSlot.type.equals("usr.navigation.custom_address") || semanticSlot.name.equals("location")) {
                    poi = getEntityText(semanticSlot);
                    if (!TextUtils.isEmpty(poi)) {
                        return poi;
                    }
                }
            }
        }
        return poi;
    }

    protected String parseLocationType(String data) {
        String type = "";
        ArrayList<SemanticSlot> slots = getSlots(data);
        if (slots != null) {
            for (SemanticSlot semanticSlot : slots) {
                // Accepts any of three slot names and keeps scanning past matches with empty
                // entity text.
                if (semanticSlot.name.equals("location_type") || semanticSlot.name.equals("location_function")
                        || semanticSlot.name.equals("location_hypernym")) {
                    type = getEntityText(semanticSlot);
                    if (!TextUtils.isEmpty(type)) {
                        return type;
                    }
                }
            }
        }
        return type;
    }

    protected String parseDistanceUnit(String data) {
        String dis = "";
        ArrayList<SemanticSlot> slots = getSlots(data);
        if (slots != null) {
            for (SemanticSlot semanticSlot : slots) {
                // Returns at the first "distance_unit" slot, even if its text is empty.
                if (semanticSlot.name.equals("distance_unit")) {
                    dis = getEntityText(semanticSlot);
                    return dis;
                }
            }
        }
        return dis;
    }

    protected String parseNumber(String data) {
        String number = "";
        ArrayList<SemanticSlot> slots = getSlots(data);
        if (slots != null) {
            for (SemanticSlot semanticSlot : slots) {
                // Matches on slot type, not name, and returns at the first such slot; it gives ""
                // if that slot has no SlotNumber.
                if (semanticSlot.type.equals("sys.number")) {
                    number = getEntityNumber(semanticSlot);
                    return number;
                }
            }
        }
        return number;
    }

    protected String parseStyle(String data) {
        String style = "";
        ArrayList<SemanticSlot> slots = getSlots(data);
        if (slots != null) {
            for (SemanticSlot semanticSlot : slots) {
                // Name matches are checked before the type match for each slot, but both read
                // entity text and return immediately.
                if (semanticSlot.name.equals("style") || semanticSlot.name.equals("recipename")) {
                    style = getEntityText(semanticSlot);
                    return style;
                } else if (semanticSlot.type.equals("usr.restaurant.name")) {
                    style = getEntityText(semanticSlot);
                    return style;
                }
            }
        }
        return style;
    }

    // 常去地点，公司或者家
    protected String parseFavorHomeOrCompany(String data) {
        String style = "";
        ArrayList<SemanticSlot> slots = getSlots(data);
        if (slots != null) {
            for (SemanticSlot semanticSlot : slots) {
                // Uses the last entity in the slot rather than the first, and returns at the first
                // "custom_address" slot.
                if (semanticSlot.name.equals("custom_address")) {
                    style = getLastEntityText(semanticSlot);
                    return style;
                }
            }
        }
        return style;
    }

    protected Package getPackage(byte[] data) {
        // Reads the bytes as a JCE-encoded VoiceResp and returns its content package, which may be
        // null.
        JceInputStream jceInputStream = new JceInputStream(data);
        VoiceResp voiceResp = new VoiceResp();
        voiceResp.readFrom(jceInputStream);
        return voiceResp.content;
    }

    protected byte[] base64Decode(String content) {
        // Android's Base64.decode throws IllegalArgumentException on malformed input, and
        // getPoiResultPage does not catch it.
        return Base64.decode(content, Base64.DEFAULT);
    }

    /**
     * Gives null when the response does not parse, the content field is missing or empty, decoding
     * yields no bytes, or the VoiceResp carries no package.
     */
    protected PoiSearchResult2 getPoiResultPage(Object data) {
        LogUtils2.log("Agent", "parseSemantic");

        UsbStorageManager results = getRspData(data);
        if (results != null) {
            PoiSearchResult2 poiSearchResult2;

            String content = getContent(results);
            if (!TextUtils.isEmpty(content)) {
                byte[] decode = base64Decode(content);
                if (decode != null && decode.length != 0) {
                    Package aPackage = getPackage(decode);
                    if (aPackage != null) {
                        CommonSearchPoiParser parser = new CommonSearchPoiParser();
                        poiSearchResult2 = parser.parser(aPackage);
                        return poiSearchResult2;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 获取语义解析的答案
     */
    protected String getAnswer(String data) {
        // Falls back to "" only when parsing fails; otherwise whatever the response's getAnswer
        // returns is passed through.
        UsbStorageManager results = getRspData(data);
        return results != null ? results.getAnswer() : "";
    }

    public final void runOnUiThread(Runnable action) {
        // A new main-looper Handler is made per call, and the action is posted, so it runs later
        // even when the caller is already on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(action);
    }
}
