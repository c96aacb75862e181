/*
 * Builds two registrations of the voice skill handlers at construction. One is a map from domain
 * name to an ordered list of skills; the other is a list of Domain objects, each holding a set of
 * skills. Each Skill pairs a skill-type string with the BaseSRCallback that handles it. Most
 * skills get their own new callback instance; some traffic and app-control skills share one, and
 * the two registrations never share instances. The constructor fills both collections once, and
 * the getters hand out those same collections.
 */
package com.tencent.wecarnavi.agent.skill;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.AddFavoriteSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.AddPOISRCallback;
import com.tencent.wecarnavi.agent.skill.callback.AskDistanceTimeSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.CameraWarningSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.CancelAddFavoriteSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.CancelFleetSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.ChangeMapOrientationSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.FleetSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.JoinFleetSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.JoinLastFleetSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.NaviSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.NaviStartSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.NaviStopSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.OpenCloseAppSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.OpenCloseTrafficSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.QuerySpeedLimitSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.QueryTrafficRestrictionSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.QueryTrafficSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.SearchOnTheWaySRCallback;
import com.tencent.wecarnavi.agent.skill.callback.SearchPOISRCallback;
import com.tencent.wecarnavi.agent.skill.callback.SelfPositioningSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.SurroundSearchSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.SwitchMapVisualSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.SwitchNaviPreferenceSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.SwitchNightModeSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.SwitchOverviewSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.SwitchViewModeSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.ZoomMapSRCallback;
import com.tencent.wecarspeech.clientsdk.enums.DomainType;
import com.tencent.wecarspeech.clientsdk.model.Domain;
import com.tencent.wecarspeech.clientsdk.model.Skill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class SkillManager {
    /**
     * Domain names used as map keys in systemSkills and as the type of the string-built Domain
     * objects; navigation is the exception on the Domain side, which uses the DomainType enum
     * instead.
     */
    private static final String naviDomainType = "navigation";
    private static final String trafficDomainType = "smart_car_traffic";
    private static final String controlDomainType = "smart_car_control";
    private static final String surroundDomainType = "surround";
    private static final String restaurantDomainType = "restaurant";
    private static final String fleetDomainType = "fleet";
    private static final String cinemaDomainType = "cinema";

    /**
     * Public domain names for other classes; this class registers no skills under either of them.
     */
    public static final String phoneCallDomainType = "phone_call";
    public static final String addFavouriteDomainType = "globalctrl";

    /**
     * Keyed by domain name; lists keep insertion order, and the same skill type may appear under
     * different domains, as search does under surround and restaurant.
     */
    private HashMap<String, ArrayList<Skill>> systemSkills;
    /**
     * Ordered navigation, fleet, traffic, surround, restaurant, cinema, control; unlike
     * systemSkills, its navigation domain also includes switch_overview_mode and
     * search_on_the_way.
     */
    private ArrayList<Domain> appDomains;

    /**
     * Both initializers run here, so a new manager is fully populated before any getter can be
     * called.
     */
    public SkillManager() {
        initSystemSkills();
        initAppDomains();
    }

    /**
     * 初始化系统skill设置
     */
    private void initSystemSkills() {
        // Navigation, traffic and control skills are built with explicit Skill constructors, and
        // the rest go through generateSkill; both produce the same kind of object.
        systemSkills = new HashMap<>();

        // Seventeen navigation skills, each with its own callback; getSystemSkill returns them in
        // the order of the adds below.
        ArrayList<Skill> naviDomSkills = new ArrayList<>();
        Skill naviSkill = new Skill("navigation", new NaviSRCallback());
        Skill cameraSkill = new Skill("set_camera_warning", new CameraWarningSRCallback());
        Skill searchPOISkill = new Skill("search_POI", new SearchPOISRCallback());
        Skill addPOISkill = new Skill("add_POI", new AddPOISRCallback());
        Skill startNaviSkill = new Skill("start_navigation", new NaviStartSRCallback());
        Skill cancelNaviSkill = new Skill("cancel_navigation", new NaviStopSRCallback());
        Skill switchPreferenceSkill = new Skill("switch_navi_preference", new SwitchNaviPreferenceSRCallback());
        Skill switchViewModeSkill = new Skill("switch_view_mode", new SwitchViewModeSRCallback());
        Skill changeMapOrientationSkill = new Skill("change_map_orientation", new ChangeMapOrientationSRCallback());
        Skill switchMapVisualSkill = new Skill("switch_map_visual", new SwitchMapVisualSRCallback());
        Skill queryTrafficRestrictionSkill = new Skill("query_traffic_restriction_num", new QueryTrafficRestrictionSRCallback());
        Skill distanceTimeSkill = new Skill("ask_distance_time", new AskDistanceTimeSRCallback());
        Skill addFavoriteSkill = new Skill("add_favorite", new AddFavoriteSRCallback());
        Skill cancelAddFavoriteSkill = new Skill("cancel_add_favorite", new CancelAddFavoriteSRCallback());
        Skill queryLimitSpeed = new Skill("query_speed_limit_ahead", new QuerySpeedLimitSRCallback());
        Skill switchDayOrNightSkill = new Skill("switch_night_mode", new SwitchNightModeSRCallback());
        Skill zoomMapSkill = new Skill("zoom_map", new ZoomMapSRCallback());
        naviDomSkills.add(naviSkill);
        naviDomSkills.add(cameraSkill);
        naviDomSkills.add(searchPOISkill);
        naviDomSkills.add(addPOISkill);
        naviDomSkills.add(startNaviSkill);
        naviDomSkills.add(cancelNaviSkill);
        naviDomSkills.add(switchPreferenceSkill);
        naviDomSkills.add(switchViewModeSkill);
        naviDomSkills.add(changeMapOrientationSkill);
        naviDomSkills.add(switchMapVisualSkill);
        naviDomSkills.add(queryTrafficRestrictionSkill);
        naviDomSkills.add(distanceTimeSkill);
        naviDomSkills.add(addFavoriteSkill);
        naviDomSkills.add(cancelAddFavoriteSkill);
        naviDomSkills.add(queryLimitSpeed);
        naviDomSkills.add(switchDayOrNightSkill);
        naviDomSkills.add(zoomMapSkill);
        // Registered under the plain string key navigation, which matches naviDomainType.
        systemSkills.put(naviDomainType, naviDomSkills);

        ArrayList<Skill> trafficDomSkills = new ArrayList<>();
        // One callback instance serves both the open and close skills, so it receives both skill
        // types and has to act on whichever arrived.
        OpenCloseTrafficSRCallback openCloseTrafficSrCallback = new OpenCloseTrafficSRCallback();
        Skill openTrafficSkill = new Skill("open_traffic_report", openCloseTrafficSrCallback);
        Skill closeTrafficSkill = new Skill("close_traffic_control", openCloseTrafficSrCallback);
        // Likewise shared by the three traffic query skills: ahead, around a POI, and along the
        // route.
        QueryTrafficSRCallback queryTrafficSrCallback = new QueryTrafficSRCallback();
        Skill highwayTrafficSkill = new Skill("query_traffic_ahead", queryTrafficSrCallback);
        Skill querySurroundTrafficSkill = new Skill("query_poi_traffic", queryTrafficSrCallback);
        Skill queryRouteTrafficSkill = new Skill("query_route_traffic", queryTrafficSrCallback);
        trafficDomSkills.add(openTrafficSkill);
        trafficDomSkills.add(closeTrafficSkill);
        trafficDomSkills.add(highwayTrafficSkill);
        trafficDomSkills.add(querySurroundTrafficSkill);
        trafficDomSkills.add(queryRouteTrafficSkill);
        systemSkills.put(trafficDomainType, trafficDomSkills);

        ArrayList<Skill> controlDomSkills = new ArrayList<>();
        // Same sharing pattern: a single app-control callback answers both open_app and close_app.
        OpenCloseAppSRCallback openCloseAppSrCallback = new OpenCloseAppSRCallback();
        Skill openAppSkill = new Skill("open_app", openCloseAppSrCallback);
        Skill closeAppSkill = new Skill("close_app", openCloseAppSrCallback);
        controlDomSkills.add(openAppSkill);
        controlDomSkills.add(closeAppSkill);
        systemSkills.put(controlDomainType, controlDomSkills);

        // From here on, skills are built through generateSkill, which only wraps the Skill
        // constructor.
        ArrayList<Skill> surroundDomSkills = new ArrayList<>();
        surroundDomSkills.add(generateSkill("search", new SurroundSearchSRCallback()));
        surroundDomSkills.add(generateSkill("self_positioning", new SelfPositioningSRCallback()));
        systemSkills.put(surroundDomainType, surroundDomSkills);

        // Restaurant and surround both register search with SurroundSearchSRCallback, but as
        // separate instances under separate keys.
        ArrayList<Skill> restaurantDomSkills = new ArrayList<>();
        restaurantDomSkills.add(generateSkill("search", new SurroundSearchSRCallback()));
        systemSkills.put(restaurantDomainType, restaurantDomSkills);

        // Cinema also reuses the surround search callback class, with the cinema_search skill
        // type.
        ArrayList<Skill> cinemaDomSkills = new ArrayList<>();
        cinemaDomSkills.add(generateSkill("cinema_search", new SurroundSearchSRCallback()));
        systemSkills.put(cinemaDomainType, cinemaDomSkills);

        // Four fleet skills: start, join, join the last fleet, and cancel.
        ArrayList<Skill> fleetSkills = new ArrayList<>();
        fleetSkills.add(generateSkill("start_fleet", new FleetSRCallback()));
        fleetSkills.add(generateSkill("join_fleet", new JoinFleetSRCallback()));
        fleetSkills.add(generateSkill("join_lastfleet", new JoinLastFleetSRCallback()));
        fleetSkills.add(generateSkill("cancel_fleet", new CancelFleetSRCallback()));
        systemSkills.put(fleetDomainType, fleetSkills);
    }

    /**
     * 初始化第三方domain
     */
    private void initAppDomains() {
        // Each domain collects its skills in a HashSet, so iteration order is not guaranteed to
        // match the adds below, and whether two skills collapse into one depends on Skill's own
        // equality.
        appDomains = new ArrayList<>();
        HashSet<Skill> naviSkills = new HashSet<>();
        // naviDomainType doubles here as the skill type, giving the navigation skill the same name
        // as its domain.
        naviSkills.add(generateSkill(naviDomainType, new NaviSRCallback()));
        naviSkills.add(generateSkill("set_camera_warning", new CameraWarningSRCallback()));
        naviSkills.add(generateSkill("search_POI", new SearchPOISRCallback()));
        naviSkills.add(generateSkill("add_POI", new AddPOISRCallback()));
        naviSkills.add(generateSkill("start_navigation", new NaviStartSRCallback()));
        naviSkills.add(generateSkill("cancel_navigation", new NaviStopSRCallback()));
        naviSkills.add(generateSkill("switch_night_mode", new SwitchNightModeSRCallback()));
        naviSkills.add(generateSkill("zoom_map", new ZoomMapSRCallback()));
        // switch_overview_mode and search_on_the_way exist only in this registration; the
        // systemSkills navigation list has neither.
        naviSkills.add(generateSkill("switch_overview_mode", new SwitchOverviewSRCallback()));
        naviSkills.add(generateSkill("query_traffic_restriction_num", new QueryTrafficRestrictionSRCallback()));
        naviSkills.add(generateSkill("add_favorite", new AddFavoriteSRCallback()));
        naviSkills.add(generateSkill("cancel_add_favorite", new CancelAddFavoriteSRCallback()));
        naviSkills.add(generateSkill("search_on_the_way", new SearchOnTheWaySRCallback()));
        naviSkills.add(generateSkill("ask_distance_time", new AskDistanceTimeSRCallback()));
        naviSkills.add(generateSkill("query_speed_limit_ahead", new QuerySpeedLimitSRCallback()));
        naviSkills.add(generateSkill("switch_navi_preference", new SwitchNaviPreferenceSRCallback()));
        naviSkills.add(generateSkill("switch_map_visual", new SwitchMapVisualSRCallback()));
        naviSkills.add(generateSkill("change_map_orientation", new ChangeMapOrientationSRCallback()));
        naviSkills.add(generateSkill("switch_view_mode", new SwitchViewModeSRCallback()));

        // The only domain built from the DomainType enum; every other domain below is built from
        // its string name.
        Domain naviDomains = generateDomain(DomainType.navigation, naviSkills);
        appDomains.add(naviDomains);

        HashSet<Skill> fleetSkills = new HashSet<>();
        fleetSkills.add(generateSkill("start_fleet", new FleetSRCallback()));
        fleetSkills.add(generateSkill("cancel_fleet", new CancelFleetSRCallback()));
        fleetSkills.add(generateSkill("join_fleet", new JoinFleetSRCallback()));
        fleetSkills.add(generateSkill("join_lastfleet", new JoinLastFleetSRCallback()));
        Domain fleetdomains = generateDomain(fleetDomainType, fleetSkills);
        appDomains.add(fleetdomains);

        HashSet<Skill> trafficSkills = new HashSet<>();
        // As in initSystemSkills, one callback instance is shared by open and close, and another
        // by the three query skills.
        OpenCloseTrafficSRCallback trafficSRCallback = new OpenCloseTrafficSRCallback();
        trafficSkills.add(generateSkill("open_traffic_report", trafficSRCallback));
        trafficSkills.add(generateSkill("close_traffic_control", trafficSRCallback));
        QueryTrafficSRCallback queryTrafficSRCallback = new QueryTrafficSRCallback();
        trafficSkills.add(generateSkill("query_traffic_ahead", queryTrafficSRCallback));
        trafficSkills.add(generateSkill("query_poi_traffic", queryTrafficSRCallback));
        trafficSkills.add(generateSkill("query_route_traffic", queryTrafficSRCallback));
        Domain trafficdomains = generateDomain(trafficDomainType, trafficSkills);
        appDomains.add(trafficdomains);

        // Surround, restaurant and cinema each get their own SurroundSearchSRCallback instance.
        HashSet<Skill> surroundSkills = new HashSet<>();
        surroundSkills.add(generateSkill("search", new SurroundSearchSRCallback()));
        surroundSkills.add(generateSkill("self_positioning", new SelfPositioningSRCallback()));
        Domain surroundDomains = generateDomain(surroundDomainType, surroundSkills);
        appDomains.add(surroundDomains);

        HashSet<Skill> restaurantSkill = new HashSet<>();
        restaurantSkill.add(generateSkill("search", new SurroundSearchSRCallback()));
        Domain restaurantDomains = generateDomain(restaurantDomainType, restaurantSkill);
        appDomains.add(restaurantDomains);

        HashSet<Skill> cinemaSkill = new HashSet<>();
        cinemaSkill.add(generateSkill("cinema_search", new SurroundSearchSRCallback()));
        Domain cinemaDomains = generateDomain(cinemaDomainType, cinemaSkill);
        appDomains.add(cinemaDomains);

        HashSet<Skill> controlSkills = new HashSet<>();
        // Unlike the system registration, open_app and close_app here each get a separate callback
        // instance.
        controlSkills.add(generateSkill("open_app", new OpenCloseAppSRCallback()));
        controlSkills.add(generateSkill("close_app", new OpenCloseAppSRCallback()));
        Domain controlDomains = generateDomain(controlDomainType, controlSkills);
        appDomains.add(controlDomains);

    }

    /**
     * Builds a domain from a DomainType constant; here it is used only for navigation.
     */
    private Domain generateDomain(@NonNull DomainType domainType, HashSet<Skill> skills) {

        return new Domain(domainType, skills);
    }

    /**
     * String overload for domains named by their text, as every non-navigation domain here is.
     */
    private Domain generateDomain(@NonNull String domainType, HashSet<Skill> skills) {

        return new Domain(domainType, skills);
    }

    /**
     * The callback is marked Nullable, so a skill can be registered without a handler; nothing in
     * this class does so.
     */
    private Skill generateSkill(@NonNull String skillType, @Nullable BaseSRCallback callback) {
        return new Skill(skillType, callback);
    }

    /**
     * Returns the live map, not a copy; changes made by one caller are seen by every later caller.
     */
    public HashMap<String, ArrayList<Skill>> getSystemSkill() {
        return systemSkills;
    }

    /**
     * Returns the live list, so the same sharing applies as for getSystemSkill.
     */
    public ArrayList<Domain> getAppDomains() {
        return appDomains;
    }
}
