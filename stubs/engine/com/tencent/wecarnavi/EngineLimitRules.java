/**
 * Stand-in for the native engine's city limit rules (plate restrictions), over the rules of
 * limits.json beside it: the route stand-in's notice for a route that meets them, and the search
 * stand-in's rules by id and the cities whose rules a pass opens, with their pass kinds.
 */
package com.tencent.wecarnavi;

import android.os.Parcel;
import android.text.TextUtils;

import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteExplainTips;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.routebiz.CydeTec;
import com.tencent.pangu.searchbiz.LimitCity;
import com.tencent.pangu.searchbiz.LimitCityResult;
import com.tencent.pangu.searchbiz.LimitRules;
import com.tencent.pangu.searchbiz.LimitRulesResult;
import com.tencent.pangu.searchbiz.PassportInfo;
import com.tencent.pangu.searchbiz.RuleText;
import com.tencent.pangu.searchbiz.ShapePoints;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The engine's limit rules: each rule of limits.json holds its area (a box), the plates it
 * restricts on each day of the week (a pattern) and its hours, in the city's time. A planned route
 * that enters the area of a rule restricting the request's plate now gets the engine's notice;
 * the rules' texts are answered by id. The route stand-in goes straight, so it never avoids an area.
 * A rule may name the pass kinds ("passes") that open it: a valid pass of one of them for the rule's
 * city, sent with the plan, lifts the rule; without one, a route into its area (the destination
 * inside, which no way round avoids) gets the pass notice, whose action binds a pass.
 */
public final class EngineLimitRules {

    private EngineLimitRules() {
    }

    /** The rules' days and hours are those of the city they are kept for. */
    static final ZoneId CITY_TIME = ZoneId.of("Asia/Shanghai");

    /** The engine's scene type of a route notice that the route cannot avoid a limit area. */
    static final int UNABLE_AVOID_LIMIT = 206;

    /** The engine's scene type of a route notice that the route cannot avoid an area a pass opens. */
    static final int UNABLE_AVOID_PASS_CARD_LIMIT = 209;

    /** One rule of limits.json. */
    static final class Rule {
        JSONObject json;
        double west;
        double south;
        double east;
        double north;
        final Map<Integer, Pattern> days = new HashMap<>();

        boolean inside(GeoCoordinate p) {
            return p != null && p.getLng() >= west && p.getLng() <= east && p.getLat() >= south && p.getLat() <= north;
        }

        /** Whether the rule keeps this plate out at this time (day of week 1 = Monday). */
        boolean restricts(String plate, ZonedDateTime now) {
            JSONArray hours = json.optJSONArray("hours");
            Pattern plates = days.get(now.getDayOfWeek().getValue());
            return plates != null && now.getHour() >= hours.optInt(0) && now.getHour() < hours.optInt(1)
                    && plates.matcher(plate).find();
        }

        /** Whether one of the passes sent with the plan is of a kind that opens this rule in its city. */
        boolean opened(List<CydeTec> passes) {
            JSONArray kinds = json.optJSONArray("passes");
            for (int i = 0; kinds != null && passes != null && i < kinds.length(); i++) {
                for (CydeTec pass : passes) {
                    if (pass.adcodes.contains(json.optInt("adcode"))
                            && pass.passIds.contains(kinds.optJSONObject(i).optInt("passportID"))) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    static List<Rule> rules;

    static synchronized List<Rule> rules() {
        if (rules == null) {
            rules = new ArrayList<>();
            try (InputStream in = EngineLimitRules.class.getResourceAsStream("limits.json")) {
                JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    Rule r = new Rule();
                    r.json = array.getJSONObject(i);
                    JSONArray area = r.json.getJSONArray("area");
                    r.west = area.getDouble(0);
                    r.south = area.getDouble(1);
                    r.east = area.getDouble(2);
                    r.north = area.getDouble(3);
                    JSONObject days = r.json.getJSONObject("days");
                    for (Iterator<String> it = days.keys(); it.hasNext(); ) {
                        String day = it.next();
                        r.days.put(Integer.parseInt(day), Pattern.compile(days.getString(day)));
                    }
                    rules.add(r);
                }
            } catch (Exception e) {
                throw new IllegalStateException("limits.json", e);
            }
        }
        return rules;
    }

    /** Whether the route passes through the rule's area, looked at every 100 m. */
    static boolean enters(EngineRouteShadows.Route route, Rule rule) {
        for (double d = 0; d <= route.length(); d += 100) {
            if (rule.inside(route.pointAt(d))) {
                return true;
            }
        }
        return rule.inside(route.pointAt(route.length()));
    }

    /**
     * The explanation the engine sends with a planned route: its notice of the limit rules that the
     * route meets for the request's plate now, with the action that views them; null when it meets
     * none (or the request has no plate).
     */
    static RouteExplainInfo explain(EngineRouteShadows.Route route) {
        String plate = route.request.getCarNumber();
        if (TextUtils.isEmpty(plate)) {
            return null;
        }
        ZonedDateTime now = ZonedDateTime.now(CITY_TIME);
        List<String> ids = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        RouteExplainInfo info = new RouteExplainInfo();
        info.tips = new ArrayList<>();
        for (Rule r : rules()) {
            if (!r.restricts(plate, now) || !enters(route, r) || r.opened(route.request.getPassCertificates())) {
                continue;
            }
            JSONArray passes = r.json.optJSONArray("passes");
            if (passes != null && r.inside(route.pointAt(route.length()))) {
                info.tips.add(passNotice(route, plate, r, passes.optJSONObject(0).optString("passportID")));
            } else {
                ids.add(r.json.optString("limitId"));
                titles.add(r.json.optString("title"));
            }
        }
        if (ids.isEmpty()) {
            return info.tips.isEmpty() ? null : info;
        }
        RouteExplainTips tips = new RouteExplainTips();
        tips.routeId = route.id;
        tips.sceneType = UNABLE_AVOID_LIMIT;
        tips.title = "途经限行区域";
        tips.content = "您的车辆" + plate + "当前限行：" + TextUtils.join("、", titles);
        tips.showCloseBtn = true;
        tips.actionBtn = new RouteExplainTips.ActionButton();
        tips.actionBtn.isShow = true;
        tips.actionBtn.text = "查看规则";
        tips.actionBtn.redirect = "wecarnavi://route/viewLimitRules?limitids=" + TextUtils.join(",", ids);
        info.tips.add(tips);
        return info;
    }

    /** The notice that a route into a rule's area needs a pass of its city, with the action that binds one. */
    static RouteExplainTips passNotice(EngineRouteShadows.Route route, String plate, Rule r, String passId) {
        RouteExplainTips tips = new RouteExplainTips();
        tips.routeId = route.id;
        tips.sceneType = UNABLE_AVOID_PASS_CARD_LIMIT;
        tips.title = "途经限行区域";
        tips.content = "您的车辆" + plate + "需通行证：" + r.json.optString("title");
        tips.showCloseBtn = true;
        tips.actionBtn = new RouteExplainTips.ActionButton();
        tips.actionBtn.isShow = true;
        tips.actionBtn.text = "去绑定";
        tips.actionBtn.redirect = "wecarnavi://route/passCheck?cityCode=" + r.json.optString("adcode")
                + "&passCheckID=" + passId;
        return tips;
    }

    /**
     * The cities whose rules a pass opens, each once with its rules' pass kinds (ids, names and days
     * valid), and the one whose area holds the position asked from.
     */
    static LimitCityResult cities(GeoCoordinate pos) {
        LimitCityResult result = new LimitCityResult();
        result.cityList = new ArrayList<>();
        Map<String, LimitCity> byCode = new HashMap<>();
        for (Rule r : rules()) {
            JSONArray passes = r.json.optJSONArray("passes");
            if (passes == null) {
                continue;
            }
            LimitCity city = byCode.get(r.json.optString("adcode"));
            if (city == null) {
                city = new LimitCity(r.json.optString("city"), r.json.optString("adcode"), r.json.optString("pinyin"),
                        new ArrayList<>());
                byCode.put(city.adCode, city);
                result.cityList.add(city);
            }
            for (int i = 0; i < passes.length(); i++) {
                // The engine's pass kind is built only from its parcel, in the order it reads.
                Parcel p = Parcel.obtain();
                p.writeString(passes.optJSONObject(i).optString("passportID"));
                p.writeString(passes.optJSONObject(i).optString("passportName"));
                p.writeInt(passes.optJSONObject(i).optInt("passportPeriod"));
                p.setDataPosition(0);
                city.passports.add(PassportInfo.CREATOR.createFromParcel(p));
                p.recycle();
            }
            if (r.inside(pos)) {
                result.curCity = city;
            }
        }
        return result;
    }

    static RuleText text(String title, JSONArray lines) {
        RuleText text = new RuleText();
        text.title = title;
        text.text = new ArrayList<>();
        for (int i = 0; lines != null && i < lines.length(); i++) {
            text.text.add(lines.optString(i));
        }
        return text;
    }

    /** The rules asked for by id, in the order asked, with their area and texts. */
    static LimitRulesResult byId(List<String> limitIds) {
        ArrayList<LimitRules> found = new ArrayList<>();
        for (String id : limitIds == null ? new ArrayList<String>() : limitIds) {
            for (Rule r : rules()) {
                if (!id.equals(r.json.optString("limitId"))) {
                    continue;
                }
                ShapePoints area = new ShapePoints();
                area.shapePoints = new ArrayList<>();
                area.shapePoints.add(new GeoCoordinate(r.west, r.south));
                area.shapePoints.add(new GeoCoordinate(r.east, r.south));
                area.shapePoints.add(new GeoCoordinate(r.east, r.north));
                area.shapePoints.add(new GeoCoordinate(r.west, r.north));
                area.shapePoints.add(new GeoCoordinate(r.west, r.south));
                ArrayList<ShapePoints> areas = new ArrayList<>();
                areas.add(area);
                // The engine's rule object is built only from its parcel, in the order it reads.
                Parcel p = Parcel.obtain();
                p.writeString(id);
                p.writeInt(0);
                p.writeString(id);
                p.writeInt(0);
                p.writeTypedList(areas);
                p.writeTypedList(new ArrayList<ShapePoints>());
                p.writeParcelable(text("限行时间", r.json.optJSONArray("time")), 0);
                p.writeParcelable(text("限行区域", r.json.optJSONArray("feature")), 0);
                p.writeParcelable(text("限行规则", r.json.optJSONArray("rule")), 0);
                p.writeInt(0);
                p.writeString(r.json.optString("title"));
                p.writeString(r.json.optString("adcode"));
                p.setDataPosition(0);
                found.add(LimitRules.CREATOR.createFromParcel(p));
                p.recycle();
            }
        }
        Parcel p = Parcel.obtain();
        p.writeTypedList(found);
        p.setDataPosition(0);
        LimitRulesResult result = new LimitRulesResult(p);
        p.recycle();
        return result;
    }
}
