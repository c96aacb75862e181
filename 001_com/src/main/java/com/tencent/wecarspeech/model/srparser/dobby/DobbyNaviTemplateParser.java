/*
 * Turns one recognized navigation voice result into an SRResult by choosing a parse method from
 * the semantic intent string. Each parse method builds either a DobbyNaviSRResult (focus "map", a
 * numeric queryType, optional poi, viaPoi and poiResultPage) or a CmdSRResult (focus "cmd", a
 * category and a command name or attribute). Slot values come from entity helpers inherited from
 * DobbyTemplateParser. Some intents also decode a Base64 POI search payload into a PoiResultPage,
 * using the last valid location as the search position. The retry counter is instance state shared
 * by the add-POI and add-favorite paths across calls, so one parser instance carries it from one
 * result to the next.
 */
package com.tencent.wecarspeech.model.srparser.dobby;

import com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticSlot;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotEntity;

import android.text.TextUtils;
import android.util.Base64;

import com.qq.taf.jce.JceInputStream;
import com.tencent.ai.assistant.UsbStorageManager;
import com.qq.taf.jce.JceStruct;
import com.tencent.wecar.jcepoisearch.VoiceAssistant.VoiceResp;
import com.tencent.wecarbase.client.AccountManager;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarspeech.model.models.PoiModel;
import com.tencent.wecarspeech.model.srresult.CmdSRResult;
import com.tencent.wecarspeech.model.srresult.SRResult;
import com.tencent.wecarspeech.model.srresult.dobby.DobbyNaviSRResult;
import com.tencent.wecarspeech.model.srresult.dobby.DobbySpeedLimitSRResult;
import com.tencent.wecarspeech.protocols.wecar.poisearch.jcereq.PoiSearchRequest;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.PoiResultPage;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.SearchParam;
import com.tencent.wecarspeech.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Intents not listed in parseResult produce null, so the caller gets no result for them from this
 * parser.
 */
public class DobbyNaviTemplateParser extends DobbyTemplateParser {
    /**
     * Cap on how many err == 5 replies in a row make the add-POI or add-favorite parse give up
     * with null: the count starts at 0, replies 1 to 10 return null, and the 11th raises it to 11
     * > 10, resets it to 0 and lets decoding continue.
     */
    private static final int MAX_RETRY_COUNT = 10;
    /**
     * Shared by parseAddPoi and parseAddFavorite and set back to 0 only when it passes
     * MAX_RETRY_COUNT, so err == 5 replies from both methods add up across calls.
     */
    private int mRetryCount = 0;

    /**
     * Dispatches on the semantic intent, then fills rawText and operation on the chosen result
     * only where that parse method left them empty; returns null for an empty or unknown intent,
     * or when the chosen method itself returns null.
     */
    @Override
    public SRResult parseResult(UsbStorageManager dobbyVoiceResult, String text) {

        // The raw text is read once here and passed to every parse method; the text parameter is
        // not read.
        String rawText = dobbyVoiceResult.getRawText();
        SRResult srResult = null;
        // Requires getResponse() and its semantic to be non-null, because they are dereferenced
        // here before any of the null checks in the parse methods run.
        String intent = dobbyVoiceResult.getResponse().semantic.intent;
        // A null or empty intent skips every branch, so srResult stays null and null is returned
        // after logging.
        if (!TextUtils.isEmpty(intent)) {
            if (intent.equals("query_traffic_restriction_num")) {
                srResult = parseQueryTrafficRestrictionNum(dobbyVoiceResult, rawText);
            } else if (intent.equals("navigation")) {
                srResult = parseNavigation(dobbyVoiceResult, rawText);
            } else if (intent.equals("search_POI")) {
                srResult = parseSearchPoi(dobbyVoiceResult, rawText);
            } else if (intent.equals("search_on_the_way")) {
                srResult = parseSearchOnTheWay(dobbyVoiceResult, rawText);
            } else if (intent.equals("switch_night_mode")) {
                srResult = parseSwitchNightMode(dobbyVoiceResult, rawText);
            } else if (intent.equals("zoom_map")) {
                srResult = parseZoomMap(dobbyVoiceResult, rawText);
            } else if (intent.equals("start_navigation")) {
                // Start and cancel are carried as a command name, while the two checks below are
                // carried as an attribute with a null name.
                srResult = quickParse("开始导航", null);
            } else if (intent.equals("cancel_navigation")) {
                srResult = quickParse("取消导航", null);
            } else if (intent.equals("check_remaining_time")) {
                srResult = quickParse(null, "导航时间");
            } else if (intent.equals("check_distance_not_travelled")) {
                srResult = quickParse(null, "导航距离");
            } else if (intent.equals("change_map_orientation")) {
                // Orientation, view mode, overview and preference each map slot text onto a fixed
                // command name under the same category.
                srResult = parseMapOrientation(dobbyVoiceResult, rawText);
            } else if (intent.equals("switch_view_mode")) {
                srResult = parseMapViewMode(dobbyVoiceResult, rawText);
            } else if (intent.equals("switch_overview_mode")) {
                srResult = parseOverViewMode(dobbyVoiceResult, rawText);
            } else if (intent.equals("switch_navi_preference")) {
                srResult = parseNaviPreference(dobbyVoiceResult, rawText);
            } else if ("add_POI".equals(intent)) {
                srResult = parseAddPoi(dobbyVoiceResult, rawText);
            } else if ("add_favorite".equals(intent)) {
                srResult = parseAddFavorite(dobbyVoiceResult, rawText);
            } else if ("ask_distance_time".equals(intent)) {
                srResult = parseDistanceTime(dobbyVoiceResult, rawText);
            } else if (intent.equals("switch_map_visual")) {
                srResult = parseNaviMapVisual(dobbyVoiceResult, rawText);
            } else if ("set_camera_warning".equals(intent)) {
                srResult = parseCameraWarning(dobbyVoiceResult, rawText);
            } else if ("query_speed_limit_ahead".equals(intent)) {
                srResult = parseSpeedLimitAhead(dobbyVoiceResult, rawText);
            } else if ("add_favorite".equals(intent) || "cancel_add_favorite".equals(intent)) {
                srResult = quickParseFavorite(intent);
            }
        }

        // Only empty fields are filled, so values set by the specific parse method win; the
        // fallback raw text is the semantic query rather than getRawText.
        if (srResult != null) {
            if (TextUtils.isEmpty(srResult.getRawText())) {
                srResult.setRawText(dobbyVoiceResult.getResponse().semantic.query);
            }
            if (TextUtils.isEmpty(srResult.getOperation())) {
                srResult.setOperation(dobbyVoiceResult.getOperation());
            }
        }
        // Logged for every call, including the null outcomes.
        LogUtils.i(TAG, "DobbyNaviTemplateParser parser result: " + srResult);
        return srResult;
    }

    /**
     * Uses op both as the operation and as the command name, under category "map" rather than the
     * "地图设置" category the other command results use; parseAddFavorite falls back to this with
     * "add_favorite".
     */
    private SRResult quickParseFavorite(String op) {
        CmdSRResult srResult = new CmdSRResult();
        srResult.setFocus("cmd");
        srResult.setCategory("map");
        srResult.setOperation(op);
        srResult.setName(op);
        return srResult;
    }

    /**
     * Builds a traffic-restriction query with queryType 2: the "location" slot gives the city, and
     * a "time" or "date" slot gives the date and its spoken description; when several slots match,
     * the last one in the list wins.
     */
    private SRResult parseQueryTrafficRestrictionNum(UsbStorageManager dobbyVoiceResult, String rawText) {

        DobbyNaviSRResult srResult = new DobbyNaviSRResult();
        srResult.setFocus("map");
        srResult.setOperation(dobbyVoiceResult.getOperation());
        srResult.setRawText(rawText);
        srResult.action = dobbyVoiceResult.getOperation();

        srResult.isQueryTrafficRestrictionNum = true;
        srResult.queryType = 2;

        // The default date below applies only when the slot list is non-empty; with no slots,
        // queryDate and queryDateDes stay unset.
        if (dobbyVoiceResult.getResponse() != null && dobbyVoiceResult.getResponse().semantic != null) {
            if (dobbyVoiceResult.getResponse().semantic.slots != null && !dobbyVoiceResult.getResponse().semantic.slots.isEmpty()) {
                for (SemanticSlot slot : dobbyVoiceResult.getResponse().semantic.slots) {
                    if ("location".equals(slot.name)) {
                        LogUtils.d(TAG, "location = " + getEntityCityOrProvince(slot));
                        srResult.queryTrafficRestrictionCity = getEntityCityOrProvince(slot);
                    } else if ("time".equals(slot.name)) {
                        LogUtils.d(TAG, "time = " + getEntityDate(slot));
                        srResult.queryDate = getEntityDate(slot);
                        srResult.queryDateDes = getEntityDateOrigText(slot);
                    } else if ("date".equals(slot.name)) {
                        LogUtils.d(TAG, "date = " + getEntityDate(slot));
                        srResult.queryDate = getEntityDate(slot);
                        srResult.queryDateDes = getEntityDateOrigText(slot);
                    }
                }
                // When no time or date slot set a date, it defaults to one day after the current
                // date in the default time zone; Calendar.add rolls over month and year ends, and
                // the result is formatted as yyyy-MM-dd with "明天" as the description.
                if (TextUtils.isEmpty(srResult.queryDate)) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date d = new Date();
                    Calendar c = Calendar.getInstance();
                    c.setTime(d);
                    c.add(Calendar.DATE, 1);
                    srResult.queryDate = dateFormat.format(c.getTime());
                    srResult.queryDateDes = "明天";
                }

            }
        }
        return srResult;
    }

    /**
     * Builds a navigation request with queryType 1, attaching a decoded POI result page and a
     * destination taken from the slots.
     */
    private SRResult parseNavigation(UsbStorageManager dobbyVoiceResult, String rawText) {

        DobbyNaviSRResult srResult = new DobbyNaviSRResult();
        srResult.setFocus("map");
        srResult.setOperation(dobbyVoiceResult.getOperation());
        srResult.setRawText(rawText);
        srResult.action = dobbyVoiceResult.getOperation();

        // The POI page is decoded only when slots are present; without slots the result carries
        // just the operation and raw text.
        srResult.queryType = 1;

        if (dobbyVoiceResult.getResponse() != null && dobbyVoiceResult.getResponse().semantic != null) {
            if (dobbyVoiceResult.getResponse().semantic.slots != null && !dobbyVoiceResult.getResponse().semantic.slots.isEmpty()) {
                ArrayList<SemanticSlot> slots = dobbyVoiceResult.getResponse().semantic.slots;

                PoiResultPage poiResultPage = null;
                // The search result is a JSON string whose "content" field holds Base64 bytes of a
                // Jce-encoded VoiceResp; the inner content of that VoiceResp is handed to
                // PoiSearchRequest.parseRespond.
                String poiSearchResultStr = dobbyVoiceResult.getPoiSearchResult();

                // Any failure here, such as a null or malformed JSON string, a missing key, bad
                // Base64 or a Jce read error, is caught and logged; poiResultPage then stays null
                // and slot parsing still runs.
                try {
                    JSONObject jsonObject = new JSONObject(poiSearchResultStr);
                    String encodePoiSearchResultStr = jsonObject.getString("content");
                    byte[] result = Base64.decode(encodePoiSearchResultStr, Base64.DEFAULT);
                    JceInputStream jceInputStream = new JceInputStream(result);
                    VoiceResp voiceRsp = new VoiceResp();
                    voiceRsp.readFrom(jceInputStream);

                    PoiSearchRequest searchRequest = new PoiSearchRequest();
                    searchRequest.mSearchParam = new SearchParam();
                    // The search position is set to the last valid location before parseRespond is
                    // called on the request.
                    searchRequest.mSearchParam.pos = TNGeoLocationManager.getInstance().getLastValidLocation();
                    poiResultPage = searchRequest.parseRespond(voiceRsp.content);

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d(TAG, e.toString());
                }

                srResult.poiResultPage = poiResultPage;

                // Each matching slot replaces poi with a new PoiModel, so the last match wins;
                // "custom_destination" is checked with a separate if, so it also overrides an
                // earlier destination or poi and is typed "USR_DEF".
                for (SemanticSlot slot : slots) {
                    if (slot.name.equals("destination")) {
                        LogUtils.d(TAG, "destination = " + getEntityOriginalText(slot));
                        srResult.poi = new PoiModel();
                        srResult.poi.setName(getEntityPOI(slot));

                    } else if (slot.name.equals("poi")) {
                        LogUtils.d(TAG, "destination = " + getEntityOriginalText(slot));
                        srResult.poi = new PoiModel();
                        srResult.poi.setName(getEntityPOI(slot));
                    }
                    if (slot.name.equals("custom_destination")) {
                        LogUtils.d(TAG, "custom_destination = " + getEntityText(slot));
                        srResult.poi = new PoiModel();
                        srResult.poi.setName(getEntityText(slot));
                        srResult.poi.setType("USR_DEF");
                    }
                }
            }
        }

        return srResult;
    }

    /**
     * Builds a POI search with queryType 14 from the "poi" slot, taking both the POI name and its
     * city; returns null when the response, semantic or slot list is missing or empty.
     */
    private SRResult parseSearchPoi(UsbStorageManager dobbyVoiceResult, String rawText) {
        DobbyNaviSRResult srResult = new DobbyNaviSRResult();
        srResult.setFocus("map");
        srResult.setOperation(dobbyVoiceResult.getOperation());
        srResult.setRawText(rawText);
        srResult.action = dobbyVoiceResult.getOperation();

        srResult.queryType = 14;

        if (dobbyVoiceResult.getResponse() != null && dobbyVoiceResult.getResponse().semantic != null
                && dobbyVoiceResult.getResponse().semantic.slots != null && !dobbyVoiceResult.getResponse().semantic.slots.isEmpty()) {
            for (SemanticSlot slot : dobbyVoiceResult.getResponse().semantic.slots) {
                if (slot.name.equals("poi")) {
                    LogUtils.d(TAG, "poi = " + getEntityPOI(slot));
                    srResult.poi = new PoiModel();
                    srResult.poi.setName(getEntityPOI(slot));
                    srResult.poi.setCity(getEntityCity(slot));
                }
            }
        } else {
            srResult = null;
        }
        return srResult;
    }

    /**
     * Builds a search-along-the-route request with queryType 3; category slots use the entity
     * text, while named places use the POI helper, and the last matching slot sets poi.
     */
    private SRResult parseSearchOnTheWay(UsbStorageManager dobbyVoiceResult, String rawText) {

        DobbyNaviSRResult srResult = new DobbyNaviSRResult();
        srResult.setFocus("map");
        srResult.setOperation(dobbyVoiceResult.getOperation());
        srResult.setRawText(rawText);
        srResult.action = dobbyVoiceResult.getOperation();

        srResult.queryType = 3;

        if (dobbyVoiceResult.getResponse() != null && dobbyVoiceResult.getResponse().semantic != null
                && dobbyVoiceResult.getResponse().semantic.slots != null && !dobbyVoiceResult.getResponse().semantic.slots.isEmpty()) {
            for (SemanticSlot slot : dobbyVoiceResult.getResponse().semantic.slots) {
                // "location_type" and "location_hypernym" name a kind of place, so the plain
                // entity text is used as the name instead of the POI entity.
                if (slot.name.equals("location_type") || slot.name.equals("location_hypernym")) {
                    LogUtils.d(TAG, "location = " + getEntityText(slot));
                    srResult.poi = new PoiModel();
                    srResult.poi.setName(getEntityText(slot));
                } else if (slot.name.equals("destination") || "poi_on_the_way".equals(slot.name)) {
                    LogUtils.d(TAG, "poi = " + getEntityPOI(slot));
                    srResult.poi = new PoiModel();
                    srResult.poi.setName(getEntityPOI(slot));
                }
            }
        } else {
            srResult = null;
        }

        return srResult;
    }

    /**
     * Maps the slot text to a day or night command name; "白天" is tested before "黑夜", so a text
     * containing both gives "白天模式". The result is never null, and if no slot matches, its name is
     * left unset.
     */
    private SRResult parseSwitchNightMode(UsbStorageManager dobbyVoiceResult, String rawText) {
        CmdSRResult srResult = new CmdSRResult();
        srResult.setFocus("cmd");
        srResult.setCategory("地图设置");

        if (dobbyVoiceResult != null) {
            if (dobbyVoiceResult.getResponse() != null && dobbyVoiceResult.getResponse().semantic != null) {
                if (dobbyVoiceResult.getResponse().semantic.slots != null && !dobbyVoiceResult.getResponse().semantic.slots.isEmpty()) {
                    for (SemanticSlot slot : dobbyVoiceResult.getResponse().semantic.slots) {
                        String key = slot.name;
                        String type = slot.type;
                        String text = getEntityText(slot);
                        String originalText = getEntityOriginalText(slot);

                        // Every slot with non-empty text is checked, so a later match overwrites
                        // the name set by an earlier slot.
                        if (!TextUtils.isEmpty(text)) {
                            if (text.contains("白天")) {
                                srResult.setName("白天模式");
                            } else if (text.contains("黑夜")) {
                                srResult.setName("夜晚模式");
                            }
                        }
                    }
                }
            }
        }

        return srResult;
    }

    /**
     * Maps the slot text to zoom in or zoom out; "大" is tested first, so a text containing both
     * characters becomes "地图放大", and the last matching slot wins.
     */
    private SRResult parseZoomMap(UsbStorageManager dobbyVoiceResult, String rawText) {
        CmdSRResult srResult = new CmdSRResult();
        srResult.setFocus("cmd");
        srResult.setCategory("地图设置");

        if (dobbyVoiceResult != null) {
            if (dobbyVoiceResult.getResponse() != null && dobbyVoiceResult.getResponse().semantic != null) {
                if (dobbyVoiceResult.getResponse().semantic.slots != null && !dobbyVoiceResult.getResponse().semantic.slots.isEmpty()) {
                    for (SemanticSlot slot : dobbyVoiceResult.getResponse().semantic.slots) {
                        String key = slot.name;
                        String type = slot.type;
                        String text = getEntityText(slot);
                        String originalText = getEntityOriginalText(slot);

                        if (!TextUtils.isEmpty(text)) {
                            if (text.contains("大")) {
                                srResult.setName("地图放大");
                            } else if (text.contains("小")) {
                                srResult.setName("地图缩小");
                            }
                        }
                    }
                }
            }
        }

        return srResult;
    }

    /**
     * Maps the slot text to "车头朝上" or "正北朝上" using substring matches, with the first phrase tested
     * first and the last matching slot winning.
     */
    private SRResult parseMapOrientation(UsbStorageManager dobbyVoiceResult, String rawText) {
        CmdSRResult srResult = new CmdSRResult();
        srResult.setFocus("cmd");
        srResult.setCategory("地图设置");

        if (dobbyVoiceResult != null) {
            if (dobbyVoiceResult.getResponse() != null && dobbyVoiceResult.getResponse().semantic != null) {
                if (dobbyVoiceResult.getResponse().semantic.slots != null && !dobbyVoiceResult.getResponse().semantic.slots.isEmpty()) {
                    for (SemanticSlot slot : dobbyVoiceResult.getResponse().semantic.slots) {
                        String key = slot.name;
                        String type = slot.type;
                        String text = getEntityText(slot);
                        String originalText = getEntityOriginalText(slot);

                        if (!TextUtils.isEmpty(text)) {
                            if (text.contains("车头向上")) {
                                srResult.setName("车头朝上");
                            } else if (text.contains("地图正北")) {
                                srResult.setName("正北朝上");
                            }
                        }
                    }
                }
            }
        }

        return srResult;
    }

    /**
     * Builds a combined command name: the orientation phrase is appended and the 2D/3D phrase is
     * prepended, so the mode always comes first whatever the slot order.
     */
    private SRResult parseNaviMapVisual(UsbStorageManager parseSlots, String rawText) {
        CmdSRResult srResult = new CmdSRResult();
        srResult.setFocus("cmd");
        srResult.setCategory("地图设置");
        // Starts from an empty name so the appends and prepends below have a base, and so the
        // emptiness test at the end can detect that nothing matched.
        srResult.setName("");

        if (parseSlots != null) {
            if (parseSlots.getResponse() != null && parseSlots.getResponse().semantic != null) {
                if (parseSlots.getResponse().semantic.slots != null && !parseSlots.getResponse().semantic.slots.isEmpty()) {
                    for (SemanticSlot slot : parseSlots.getResponse().semantic.slots) {
                        String key = slot.name;
                        String type = slot.type;
                        String text = getEntityText(slot);
                        String originalText = getEntityOriginalText(slot);

                        // Example: a map_orientation slot "车头向上" followed by a view_mode slot "3D"
                        // gives "" + "车头朝上", then "3D模式" + "车头朝上" = "3D模式车头朝上"; the reverse order
                        // gives the same name.
                        if ("map_orientation".equals(key)) {
                            // 地图旋转
                            if (!TextUtils.isEmpty(text)) {
                                if (text.contains("车头向上")) {
                                    srResult.setName(srResult.getName() + "车头朝上");
                                } else if (text.contains("地图正北")) {
                                    srResult.setName(srResult.getName() + "正北朝上");
                                }
                            }
                        }
                        // The view mode must equal "3D" or "2D" ignoring case, unlike
                        // parseMapViewMode, which accepts any text containing them.
                        if ("view_mode".equals(key)) {
                            if (!TextUtils.isEmpty(text)) {
                                // 2d，3d模式切换
                                if (text.equalsIgnoreCase("3D")) {
                                    srResult.setName("3D模式" + srResult.getName());
                                } else if (text.equalsIgnoreCase("2D")) {
                                    srResult.setName("2D模式" + srResult.getName());
                                }
                            }
                        }
                    }
                }
            }
        }
        // When no slot contributed, the generic view-switch command "切换视角" is used.
        if (TextUtils.isEmpty(srResult.getName())) {
            srResult.setName("切换视角");
        }

        return srResult;
    }

    /**
     * Lowercases the slot text and looks for "3d" before "2d", so "3D" and "3d" both map to
     * "3D模式"; if nothing matches, the name stays unset.
     */
    private SRResult parseMapViewMode(UsbStorageManager dobbyVoiceResult, String rawText) {
        CmdSRResult srResult = new CmdSRResult();
        srResult.setFocus("cmd");
        srResult.setCategory("地图设置");

        if (dobbyVoiceResult != null) {
            if (dobbyVoiceResult.getResponse() != null && dobbyVoiceResult.getResponse().semantic != null) {
                if (dobbyVoiceResult.getResponse().semantic.slots != null && !dobbyVoiceResult.getResponse().semantic.slots.isEmpty()) {
                    for (SemanticSlot slot : dobbyVoiceResult.getResponse().semantic.slots) {
                        String key = slot.name;
                        String type = slot.type;
                        String text = getEntityText(slot);
                        String originalText = getEntityOriginalText(slot);

                        if (!TextUtils.isEmpty(text)) {
                            if (text.toLowerCase().contains("3d")) {
                                srResult.setName("3D模式");
                            } else if (text.toLowerCase().contains("2d")) {
                                srResult.setName("2D模式");
                            }
                        }
                    }
                }
            }
        }

        return srResult;
    }

    /**
     * Uses the slot text verbatim as the preference command name; with several non-empty slots,
     * the last one wins.
     */
    private SRResult parseNaviPreference(UsbStorageManager dobbyVoiceResult, String rawText) {
        CmdSRResult srResult = new CmdSRResult();
        srResult.setFocus("cmd");
        srResult.setCategory("地图设置");

        if (dobbyVoiceResult != null) {
            if (dobbyVoiceResult.getResponse() != null && dobbyVoiceResult.getResponse().semantic != null) {
                if (dobbyVoiceResult.getResponse().semantic.slots != null && !dobbyVoiceResult.getResponse().semantic.slots.isEmpty()) {
                    for (SemanticSlot slot : dobbyVoiceResult.getResponse().semantic.slots) {
                        String key = slot.name;
                        String type = slot.type;
                        String text = getEntityText(slot);
                        String originalText = getEntityOriginalText(slot);

                        if (!TextUtils.isEmpty(text)) {
                            LogUtils.d(TAG, "!!!text = " + text);
                            srResult.setName(text);
                        }
                    }
                }
            }
        }

        return srResult;
    }

    /**
     * Copies only the speak text into a speed-limit result; operation and raw text are left for
     * parseResult to fill, and the raw text falls back to the semantic query.
     */
    private SRResult parseSpeedLimitAhead(UsbStorageManager parseSlots, String rawText) {
        LogUtils.d(TAG, "parseSpeedLimitAhead " + rawText);
        DobbySpeedLimitSRResult srResult = new DobbySpeedLimitSRResult();
        srResult.setFocus("map");
        if (parseSlots != null) {
            srResult.speakText = parseSlots.getSpeakText();
        }
        return srResult;
    }

    /**
     * Builds an add-stop request: queryType starts at 4 and is refined at the end from which of
     * poi and viaPoi the slots filled; with no slots, it returns the result still at 4 rather than
     * null.
     */
    private SRResult parseAddPoi(UsbStorageManager dobbyVoiceResult, String rawText) {
        LogUtils.d(TAG, "parseAddPoi " + rawText);
        DobbyNaviSRResult srResult = new DobbyNaviSRResult();
        srResult.setFocus("map");
        srResult.setOperation(dobbyVoiceResult.getOperation());
        srResult.setRawText(rawText);
        srResult.action = dobbyVoiceResult.getOperation();

        srResult.queryType = 4;

        if (dobbyVoiceResult.getResponse() != null && dobbyVoiceResult.getResponse().semantic != null
                && dobbyVoiceResult.getResponse().semantic.slots != null && !dobbyVoiceResult.getResponse().semantic.slots.isEmpty()) {
            ArrayList<SemanticSlot> slots = dobbyVoiceResult.getResponse().semantic.slots;

            // This payload comes from serverCommonRspJson rather than getPoiSearchResult, and it
            // is skipped when empty, which leaves poiResultPage unset.
            String serverCommonRspJson = dobbyVoiceResult.getResponse().serverCommonRspJson;
            if (!TextUtils.isEmpty(serverCommonRspJson)) {

                PoiResultPage poiResultPage = null;

                try {
                    JSONObject jsonObject = new JSONObject(serverCommonRspJson);
                    // The response nests JSON in a string: strRspJsonData is itself JSON carrying
                    // err, type and a content string.
                    String strRspJsonData = jsonObject.getString("strRspJsonData");

                    JSONObject strRspJsonDataObject = new JSONObject(strRspJsonData);
                    int err = strRspJsonDataObject.getInt("err");
                    String type = strRspJsonDataObject.getString("type");
                    String content = strRspJsonDataObject.getString("content");

                    LogUtils.d(TAG, "content = " + content + " err = " + err + " type = " + type);

                    // err == 5 means content carries a new "sKey" and "nonce" for AccountManager;
                    // the parse then returns null until the shared counter passes the cap, after
                    // which content is decoded as usual.
                    if (err == 5) {
                        JSONObject o = new JSONObject(content);
                        AccountManager.getInstance().updateSessionKey(o.getString("sKey"), o.getLong("nonce"));
                        if (++mRetryCount > MAX_RETRY_COUNT) {
                            mRetryCount = 0;
                            LogUtils.d(TAG, "Authorization too many times");
                        } else {
                            return null;
                        }
                    }

                    // Here the decoded bytes are passed directly as a stream to parseRespond,
                    // without the VoiceResp wrapper that parseNavigation reads first.
                    byte[] result = Base64.decode(content, Base64.DEFAULT);
                    ByteArrayInputStream bai = new ByteArrayInputStream(result);

                    PoiSearchRequest searchRequest = new PoiSearchRequest();
                    searchRequest.mSearchParam = new SearchParam();
                    searchRequest.mSearchParam.pos = TNGeoLocationManager.getInstance().getLastValidLocation();
                    // poiResultPage is assigned before the log line, so if parseRespond returns
                    // null, the toString call throws, the catch logs it, and the null page is
                    // still what gets stored.
                    poiResultPage = (PoiResultPage) searchRequest.parseRespond(bai);
                    LogUtils.i(TAG, "poiResultPage >>> " + poiResultPage.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d(TAG, e.toString());
                }

                srResult.poiResultPage = poiResultPage;
            }

            // Destination slots fill poi and on-the-way slots fill viaPoi, each typed by slot
            // kind: "DEST", "DEST_TYPE" or "USR_DEF" for poi, and "VIA_POI", "VIA_POI_TYPE" or
            // "USR_DEF" for viaPoi; a later slot of the same side replaces an earlier one.
            for (SemanticSlot slot : slots) {
                LogUtils.d(TAG, "parseAddPoi slots = " + slot.name);
                if ("destination".equals(slot.name) || "poi".equals(slot.name)) {
                    String text = getEntityPOI(slot);
                    LogUtils.d(TAG, "destination = " + text);
                    srResult.poi = new PoiModel();
                    srResult.poi.setName(text);
                    srResult.poi.setType("DEST");
                } else if ("destination_hypernym".equals(slot.name)) {
                    String text = getEntityText(slot);
                    LogUtils.d(TAG, "destination_hypernym = " + text);
                    srResult.poi = new PoiModel();
                    srResult.poi.setName(text);
                    srResult.poi.setType("DEST_TYPE");
                } else if ("custom_destination".equals(slot.name)) {
                    String text = getEntityText(slot);
                    LogUtils.d(TAG, "custom_destination = " + text);
                    srResult.poi = new PoiModel();
                    srResult.poi.setName(text);
                    srResult.poi.setType("USR_DEF");
                } else if ("poi_on_the_way".equals(slot.name)) {
                    String text = getEntityPOI(slot);
                    LogUtils.d(TAG, "poi_on_the_way = " + text);
                    srResult.viaPoi = new PoiModel();
                    srResult.viaPoi.setName(text);
                    srResult.viaPoi.setType("VIA_POI");
                } else if ("poi_on_the_way_hypernym".equals(slot.name)) {
                    String text = getEntityText(slot);
                    LogUtils.d(TAG, "poi_on_the_way_hypernym = " + text);
                    srResult.viaPoi = new PoiModel();
                    srResult.viaPoi.setName(text);
                    srResult.viaPoi.setType("VIA_POI_TYPE");
                } else if ("custom_poi_on_the_way".equals(slot.name)) {
                    String text = getEntityText(slot);
                    LogUtils.d(TAG, "custom_destination = " + text);
                    srResult.viaPoi = new PoiModel();
                    srResult.viaPoi.setName(text);
                    srResult.viaPoi.setType("USR_DEF");
                }
            }

            // Final queryType: both set gives 7, only viaPoi gives 6, only poi gives 5, and
            // neither leaves 4; for example a "destination" slot plus a "poi_on_the_way" slot
            // gives 7.
            if (srResult.viaPoi != null && srResult.poi != null) {
                srResult.queryType = 7;
            } else if (srResult.viaPoi != null) {
                srResult.queryType = 6;
            } else if (srResult.poi != null) {
                srResult.queryType = 5;
            }
        }
        return srResult;
    }

    /**
     * Builds a favorite-address request with queryType 8, refined to 9, 10 or 11 by custom address
     * slots; when slots are missing, or any slot is not a custom address, it returns the plain
     * add_favorite command instead.
     */
    private SRResult parseAddFavorite(UsbStorageManager dobbyVoiceResult, String rawText) {
        LogUtils.d(TAG, "parseAddFavorite " + rawText);
        DobbyNaviSRResult srResult = new DobbyNaviSRResult();
        srResult.setFocus("map");
        srResult.setOperation(dobbyVoiceResult.getOperation());
        srResult.setRawText(rawText);
        srResult.action = dobbyVoiceResult.getOperation();

        srResult.queryType = 8;

        if (dobbyVoiceResult.getResponse() != null && dobbyVoiceResult.getResponse().semantic != null
                && dobbyVoiceResult.getResponse().semantic.slots != null && !dobbyVoiceResult.getResponse().semantic.slots.isEmpty()) {
            ArrayList<SemanticSlot> slots = dobbyVoiceResult.getResponse().semantic.slots;

            // Not checked for emptiness as in parseAddPoi; a null or malformed string throws
            // inside the try, is caught, and leaves poiResultPage null.
            String serverCommonRspJson = dobbyVoiceResult.getResponse().serverCommonRspJson;

            PoiResultPage poiResultPage = null;

            try {
                JSONObject jsonObject = new JSONObject(serverCommonRspJson);
                String strRspJsonData = jsonObject.getString("strRspJsonData");

                JSONObject strRspJsonDataObject = new JSONObject(strRspJsonData);
                int err = strRspJsonDataObject.getInt("err");
                String type = strRspJsonDataObject.getString("type");
                String content = strRspJsonDataObject.getString("content");

                LogUtils.d(TAG, "content = " + content + " err = " + err + " type = " + type);

                // Same session-key refresh and shared retry cap as in parseAddPoi: null is
                // returned until the counter passes MAX_RETRY_COUNT.
                if (err == 5) {
                    JSONObject o = new JSONObject(content);
                    AccountManager.getInstance().updateSessionKey(o.getString("sKey"), o.getLong("nonce"));
                    if (++mRetryCount > MAX_RETRY_COUNT) {
                        mRetryCount = 0;
                        LogUtils.d(TAG, "Authorization too many times");
                    } else {
                        return null;
                    }
                }

                byte[] result = Base64.decode(content, Base64.DEFAULT);
                ByteArrayInputStream bai = new ByteArrayInputStream(result);

                PoiSearchRequest searchRequest = new PoiSearchRequest();
                searchRequest.mSearchParam = new SearchParam();
                searchRequest.mSearchParam.pos = TNGeoLocationManager.getInstance().getLastValidLocation();
                poiResultPage = (PoiResultPage) searchRequest.parseRespond(bai);
                LogUtils.i(TAG, "poiResultPage >>> " + poiResultPage.toString());

            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, e.toString());
            }

            srResult.poiResultPage = poiResultPage;

            // The first slot that is neither "custom_address" nor "custom_destination" returns the
            // plain favorite command at once, discarding any queryType or poi set by earlier
            // slots.
            for (SemanticSlot slot : slots) {
                if (slot.name.equals("custom_address") || "custom_destination".equals(slot.name)) {
                    // The parsed entities are cast to SlotEntity, so this path requires
                    // getParsedSlots to return SlotEntity items.
                    ArrayList<JceStruct> parsedSlots = getParsedSlots(slot);

                    // With exactly two entities, one must be "集结点"; the other becomes a "USR_DEF"
                    // poi name with queryType 11. Any other pair leaves queryType at 8 and poi
                    // unset.
                    if (parsedSlots.size() == 2) {  //共有两个slot
                        String text = ((SlotEntity) parsedSlots.get(0)).text;
                        String text2 = ((SlotEntity) parsedSlots.get(1)).text;
                        LogUtils.d(TAG, "custom_address = " + text + "," + text2);
                        if ("集结点".equals(text)) {
                            srResult.queryType = 11;
                            srResult.poi = new PoiModel();
                            srResult.poi.setName(text2);
                            srResult.poi.setType("USR_DEF");
                        } else if ("集结点".equals(text2)) {
                            srResult.queryType = 11;
                            srResult.poi = new PoiModel();
                            srResult.poi.setName(text);
                            srResult.poi.setType("USR_DEF");
                        }
                    } else {
                        // A single entity selects the target directly: "家" gives 9, "公司" gives 10,
                        // "集结点" gives 11, and any other text leaves 8.
                        String text = getEntityText(slot);
                        LogUtils.d(TAG, "custom_address = " + text);
                        if ("家".equals(text)) {
                            srResult.queryType = 9;
                        } else if ("公司".equals(text)) {
                            srResult.queryType = 10;
                        } else if ("集结点".equals(text)) {
                            srResult.queryType = 11;
                        }
                    }
                } else {
                    return quickParseFavorite("add_favorite");
                }
            }
            return srResult;
        }
        return quickParseFavorite("add_favorite");
    }

    /**
     * Builds a distance and time query: "destination" fills poi and "origin" fills viaPoi. Without
     * a destination, it falls back to the same command as check_remaining_time. parseSlots must be
     * non-null, since getOperation is called before any check.
     */
    private SRResult parseDistanceTime(UsbStorageManager parseSlots, String rawText) {

        LogUtils.d(TAG, "parseDistanceTime " + rawText);
        DobbyNaviSRResult srResult = new DobbyNaviSRResult();
        srResult.setFocus("map");
        srResult.setOperation(parseSlots.getOperation());
        srResult.setRawText(rawText);
        srResult.action = parseSlots.getOperation();

        // 12 means destination only; it becomes 13 below when an origin was also found.
        srResult.queryType = 12;

        if (parseSlots.getResponse() != null && parseSlots.getResponse().semantic != null) {
            if (parseSlots.getResponse().semantic.slots != null && !parseSlots.getResponse().semantic.slots.isEmpty()) {
                for (SemanticSlot slot : parseSlots.getResponse().semantic.slots) {
                    if (slot.name.equals("destination")) {
                        String text = getEntityPOI(slot);
                        LogUtils.d(TAG, "destination = " + text);
                        srResult.poi = new PoiModel();
                        srResult.poi.setName(text);
                        srResult.poi.setType("DESTINATION");
                    } else if ("origin".equals(slot.name)) {
                        String text = getEntityPOI(slot);
                        LogUtils.d(TAG, "origin = " + text);
                        srResult.viaPoi = new PoiModel();
                        srResult.viaPoi.setName(text);
                        srResult.viaPoi.setType("ORIGIN");
                    }
                }
            }
        }

        // Example: slots "origin" and "destination" give queryType 13; "origin" alone gives the
        // "导航时间" attribute command, since poi stays null.
        if (srResult.poi == null) {
            return quickParse(null, "导航时间");
        } else {
            if (srResult.viaPoi != null) {
                srResult.queryType = 13;
            }
            return srResult;
        }
    }

    /**
     * Only an "operation" slot whose text equals "打开" or "关闭" produces a camera-warning command;
     * otherwise null is returned, and parseResult returns null too.
     */
    private SRResult parseCameraWarning(UsbStorageManager dobbyVoiceResult, String rawText) {
        CmdSRResult srResult = new CmdSRResult();
        srResult.setFocus("cmd");
        srResult.setCategory("地图设置");
        // Raw text is set here, so parseResult's fallback to the semantic query does not replace
        // it.
        srResult.setRawText(rawText);

        boolean handle = false;

        if (dobbyVoiceResult.getResponse() != null && dobbyVoiceResult.getResponse().semantic != null) {
            if (dobbyVoiceResult.getResponse().semantic.slots != null && !dobbyVoiceResult.getResponse().semantic.slots.isEmpty()) {
                for (SemanticSlot slot : dobbyVoiceResult.getResponse().semantic.slots) {
                    if (slot.name.equals("operation")) {
                        String text = getEntityText(slot);
                        LogUtils.d(TAG, "text = " + text);
                        if ("打开".equals(text)) {
                            srResult.setName("打开电子眼");
                            handle = true;
                        } else if ("关闭".equals(text)) {
                            srResult.setName("关闭电子眼");
                            handle = true;
                        }
                    }
                }
            }
        }

        return handle ? srResult : null;
    }

    /**
     * Ignores the slots and always returns the fixed "查看全程" command.
     */
    private SRResult parseOverViewMode(UsbStorageManager dobbyVoiceResult, String rawText) {
        CmdSRResult srResult = new CmdSRResult();
        srResult.setFocus("cmd");
        srResult.setCategory("地图设置");
        srResult.setName("查看全程");

        return srResult;
    }

    /**
     * Either argument may be null: start and cancel pass only a name, while the remaining-time and
     * distance checks pass only an attribute.
     */
    private SRResult quickParse(String name, String attr) {
        CmdSRResult srResult = new CmdSRResult();
        srResult.setFocus("cmd");
        srResult.setCategory("地图设置");
        srResult.setName(name);
        srResult.setAttr(attr);
        return srResult;
    }

    /**
     * Appends the class tag to the base class description.
     */
    @Override
    public String toString() {
        return super.toString() + " DobbyNaviTemplateParser []";
    }

}
