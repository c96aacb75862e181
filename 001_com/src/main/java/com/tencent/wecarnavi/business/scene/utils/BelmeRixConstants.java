/*
 * Holds integer codes and path strings for the scene layer: a contiguous set of event types
 * numbered 1 to 13, a larger set of explain-scene types, and action paths that begin with a slash.
 * Nothing here computes or validates anything; code compares values against these constants, so
 * each number must keep its meaning everywhere it is matched.
 */
package com.tencent.wecarnavi.business.scene.utils;

/**
 * Every field is a static final primitive or String with a constant initializer, so javac inlines
 * the values into the classes that read them; after changing a value, recompile each such class or
 * it keeps the old number.
 */
public class BelmeRixConstants {
    /**
     * Event types run 1 to 13 with no gaps or repeats, but they are listed by name rather than
     * value, so for example TRAFFIC_ACCIDENT = 1 sits near the end of this block.
     */
    public static final int EVENT_TYPE_ACTIVITY = 5;
    public static final int EVENT_TYPE_ANNOUNCEMENT = 13;
    public static final int EVENT_TYPE_BAD_WEATHER = 6;
    public static final int EVENT_TYPE_CHECK = 9;
    public static final int EVENT_TYPE_DISASTER = 7;
    public static final int EVENT_TYPE_GENERAL_ACCIDENT = 10;
    public static final int EVENT_TYPE_OPEN_CLOSE = 12;
    public static final int EVENT_TYPE_PONDING = 11;
    public static final int EVENT_TYPE_ROAD_CONSTRUCTION = 3;
    public static final int EVENT_TYPE_ROAD_OBSTACLE = 4;
    public static final int EVENT_TYPE_TRAFFIC_ACCIDENT = 1;
    public static final int EVENT_TYPE_TRAFFIC_CONTROL = 2;
    public static final int EVENT_TYPE_TRAFFIC_JAM = 8;
    /**
     * Explain-scene types are distinct ints from -102 to 404 with wide gaps, again sorted by name;
     * before adding one, search the whole block for its value, since a duplicate would make two
     * scenes indistinguishable in any comparison.
     */
    public static final int EXPLAIN_SCENE_TYPE_24_HOUR_OPEN = 37;
    /**
     * Several marker values equal 251 plus an event type: ACCIDENT_MARKER 252 = 251 +
     * TRAFFIC_ACCIDENT 1, CHECK_MARKER 260 = 251 + CHECK 9, BULLETIN_MARKER 264 = 251 +
     * ANNOUNCEMENT 13. No such offset is declared in the class, not every event type has a marker
     * at it (8 and 12 do not), so any code relying on it must be kept in step by hand.
     */
    public static final int EXPLAIN_SCENE_TYPE_ACCIDENT_MARKER = 252;
    public static final int EXPLAIN_SCENE_TYPE_ACTIVITY_MARKER = 256;
    public static final int EXPLAIN_SCENE_TYPE_ALREADY_CLOSED = 44;
    public static final int EXPLAIN_SCENE_TYPE_AUTHORIZED_GATE = 373;
    /**
     * Values 0 to 10 pair AVOID and THROUGH variants of one road kind: closed 1/2, forbidden 4/3,
     * hard 6/5, mountain 8/7, freey 10/9, with AVOID_JAM = 0 unpaired; only closed puts AVOID
     * first, so the AVOID value is not a fixed offset from its partner.
     */
    public static final int EXPLAIN_SCENE_TYPE_AVOID_CLOSED_ROAD = 1;
    public static final int EXPLAIN_SCENE_TYPE_AVOID_FORBIDDEN_ROAD = 4;
    public static final int EXPLAIN_SCENE_TYPE_AVOID_FREEY_ROAD = 10;
    public static final int EXPLAIN_SCENE_TYPE_AVOID_HARD_ROAD = 6;
    public static final int EXPLAIN_SCENE_TYPE_AVOID_JAM = 0;
    public static final int EXPLAIN_SCENE_TYPE_AVOID_LESS_TRAVELED = 271;
    public static final int EXPLAIN_SCENE_TYPE_AVOID_LIMIT = 207;
    public static final int EXPLAIN_SCENE_TYPE_AVOID_MOUNTAIN_ROAD = 8;
    public static final int EXPLAIN_SCENE_TYPE_AVOID_PASS_CARD_LIMIT = 208;
    public static final int EXPLAIN_SCENE_TYPE_AVOID_STOP_FOUR_LIMIT = 210;
    public static final int EXPLAIN_SCENE_TYPE_BAD_WEATHER_MARKER = 257;
    public static final int EXPLAIN_SCENE_TYPE_BMW_END = 285;
    public static final int EXPLAIN_SCENE_TYPE_BMW_START = 280;
    public static final int EXPLAIN_SCENE_TYPE_BULLETIN_MARKER = 264;
    public static final int EXPLAIN_SCENE_TYPE_CHARGE_STATION_ENTRY = 376;
    public static final int EXPLAIN_SCENE_TYPE_CHARGE_STATION_EXIT = 377;
    public static final int EXPLAIN_SCENE_TYPE_CHECK_MARKER = 260;
    public static final int EXPLAIN_SCENE_TYPE_CLOSED = 35;
    public static final int EXPLAIN_SCENE_TYPE_CLOSED_ROAD = 370;
    public static final int EXPLAIN_SCENE_TYPE_CLOSE_TODAY = 32;
    public static final int EXPLAIN_SCENE_TYPE_CLOSING_SOON = 33;
    public static final int EXPLAIN_SCENE_TYPE_CONSTRUCTION_MARKER = 254;
    public static final int EXPLAIN_SCENE_TYPE_CONTROL_MARKER = 253;
    public static final int EXPLAIN_SCENE_TYPE_CURRENT_REST = 36;
    public static final int EXPLAIN_SCENE_TYPE_DIFFICULT_ROAD = 384;
    public static final int EXPLAIN_SCENE_TYPE_DISASTER_MARKER = 258;
    public static final int EXPLAIN_SCENE_TYPE_END_NODE_LIMIT = 204;
    /**
     * The eight EXP_DIG codes form two blocks of four, THEORY 397 to 400 and ENTITY 401 to 404,
     * each ordered left, right, U-turn, straight, so an ENTITY code is its THEORY code plus 4, for
     * example NO_LEFT 397 + 4 = 401.
     */
    public static final int EXPLAIN_SCENE_TYPE_EXP_DIG_ENTITY_NO_LEFT = 401;
    public static final int EXPLAIN_SCENE_TYPE_EXP_DIG_ENTITY_NO_RIGHT = 402;
    public static final int EXPLAIN_SCENE_TYPE_EXP_DIG_ENTITY_NO_STRAIGHT = 404;
    public static final int EXPLAIN_SCENE_TYPE_EXP_DIG_ENTITY_NO_UTURN = 403;
    public static final int EXPLAIN_SCENE_TYPE_EXP_DIG_THEORY_NO_LEFT = 397;
    public static final int EXPLAIN_SCENE_TYPE_EXP_DIG_THEORY_NO_RIGHT = 398;
    public static final int EXPLAIN_SCENE_TYPE_EXP_DIG_THEORY_NO_STRAIGHT = 400;
    public static final int EXPLAIN_SCENE_TYPE_EXP_DIG_THEORY_NO_UTURN = 399;
    public static final int EXPLAIN_SCENE_TYPE_EXTREMELY_SMOOTH = 378;
    public static final int EXPLAIN_SCENE_TYPE_FUTURE_LIMIT_AVOIDABLE_BUBBLE = 223;
    public static final int EXPLAIN_SCENE_TYPE_FUTURE_LIMIT_UNABLE_TO_AVOID_BUBBLE = 224;
    public static final int EXPLAIN_SCENE_TYPE_HIGHWAY_FIRST_LONGER_ROAD = 26;
    public static final int EXPLAIN_SCENE_TYPE_HIGHWAY_FREE = 60;
    public static final int EXPLAIN_SCENE_TYPE_IMPENDING_CONGESTION_BUBBLE = 227;
    public static final int EXPLAIN_SCENE_TYPE_IMPENDING_INTENSIFY_BUBBLE = 220;
    public static final int EXPLAIN_SCENE_TYPE_IMPENDING_MITIGATION_BUBBLE = 221;
    public static final int EXPLAIN_SCENE_TYPE_IMPENDING_UNBLOCKED_BUBBLE = 222;
    public static final int EXPLAIN_SCENE_TYPE_IN_EPIDEMIC_SITUATION = 270;
    public static final int EXPLAIN_SCENE_TYPE_LESS_TRAFFIC_JAM_BUBBLE = 250;
    public static final int EXPLAIN_SCENE_TYPE_LIMIT_ARRIVAL_AWAIT_RELIEVE_BUBBLE = 226;
    public static final int EXPLAIN_SCENE_TYPE_LIMIT_ARRIVAL_RELIEVE_BUBBLE = 225;
    public static final int EXPLAIN_SCENE_TYPE_LOW_SPEED_PER_HOUR_BUBBLE = 228;
    public static final int EXPLAIN_SCENE_TYPE_MANY_TRUCKS_MARKER = 246;
    public static final int EXPLAIN_SCENE_TYPE_MORE_TRAFFIC_JAM_BUBBLE = 249;
    public static final int EXPLAIN_SCENE_TYPE_NEW_CLOSE_MARKER = 241;
    /**
     * The two NEW_ENERGY codes are the only negative values, so a range check that assumes
     * non-negative scene types would reject them.
     */
    public static final int EXPLAIN_SCENE_TYPE_NEW_ENERGY_ERROR = -102;
    public static final int EXPLAIN_SCENE_TYPE_NEW_ENERGY_WARN = -101;
    public static final int EXPLAIN_SCENE_TYPE_NOT_HIGHWAY_LONGER_DURATION = 25;
    public static final int EXPLAIN_SCENE_TYPE_NOT_HIGHWAY_LONGER_ROAD = 24;
    public static final int EXPLAIN_SCENE_TYPE_NOT_OPEN_YET = 38;
    public static final int EXPLAIN_SCENE_TYPE_NOT_TOLL_LONGER_DURATION = 23;
    public static final int EXPLAIN_SCENE_TYPE_NOT_TOLL_LONGER_ROAD = 22;
    public static final int EXPLAIN_SCENE_TYPE_NOT_YET_IN_BUSINESS = 39;
    public static final int EXPLAIN_SCENE_TYPE_NOT_YET_IN_BUSINESS_AREA = 47;
    public static final int EXPLAIN_SCENE_TYPE_NOT_YET_OPERATIONAL = 40;
    public static final int EXPLAIN_SCENE_TYPE_NO_ENTRY_MARKER = 235;
    public static final int EXPLAIN_SCENE_TYPE_NO_STRAIGHT_MARKER = 231;
    public static final int EXPLAIN_SCENE_TYPE_NO_TURN_LEFT_MARKER = 232;
    public static final int EXPLAIN_SCENE_TYPE_NO_TURN_RIGHT_MARKER = 233;
    public static final int EXPLAIN_SCENE_TYPE_NO_TURN_ROUND_MARKER = 234;
    public static final int EXPLAIN_SCENE_TYPE_OBSTRUCTION_MARKER = 255;
    public static final int EXPLAIN_SCENE_TYPE_OPEN_AVOID_LIMIT = 202;
    public static final int EXPLAIN_SCENE_TYPE_PASSING_INNER_ROAD = 306;
    public static final int EXPLAIN_SCENE_TYPE_PASSING_WATER = 304;
    public static final int EXPLAIN_SCENE_TYPE_PASS_EPIDEMIC_SITUATION = 269;
    public static final int EXPLAIN_SCENE_TYPE_RAIN_MARKER = 262;
    public static final int EXPLAIN_SCENE_TYPE_RESTED = 34;
    public static final int EXPLAIN_SCENE_TYPE_SET_CAR_PLATE = 201;
    public static final int EXPLAIN_SCENE_TYPE_SET_MOTOR_CAR_PLATE = 372;
    public static final int EXPLAIN_SCENE_TYPE_SMOOTH_TRAFFIC_BUBBLE = 247;
    public static final int EXPLAIN_SCENE_TYPE_START_AND_END_NODE_LIMIT = 205;
    public static final int EXPLAIN_SCENE_TYPE_START_NODE_LIMIT = 203;
    public static final int EXPLAIN_SCENE_TYPE_STILL_BULDING = 45;
    public static final int EXPLAIN_SCENE_TYPE_STILL_BULDING_AREA = 48;
    public static final int EXPLAIN_SCENE_TYPE_SUSPEND_BUSINESS = 31;
    public static final int EXPLAIN_SCENE_TYPE_TEMPORARILY_CLOSED = 41;
    public static final int EXPLAIN_SCENE_TYPE_TEMPORARILY_FOR_BUSINESS = 42;
    public static final int EXPLAIN_SCENE_TYPE_TEMPORARILY_FOR_BUSINESS_AREA = 46;
    public static final int EXPLAIN_SCENE_TYPE_TEMPORARILY_NOT_OPERATIONAL = 43;
    public static final int EXPLAIN_SCENE_TYPE_THROUGH_CLOSED_ROAD = 2;
    public static final int EXPLAIN_SCENE_TYPE_THROUGH_FORBIDDEN_ROAD = 3;
    public static final int EXPLAIN_SCENE_TYPE_THROUGH_FREEY_ROAD = 9;
    public static final int EXPLAIN_SCENE_TYPE_THROUGH_HARD_ROAD = 5;
    public static final int EXPLAIN_SCENE_TYPE_THROUGH_MOUNTAIN_ROAD = 7;
    public static final int EXPLAIN_SCENE_TYPE_TRAFFIC_JAM_BUBBLE = 248;
    public static final int EXPLAIN_SCENE_TYPE_UNABLE_AVOID_LIMIT = 206;
    public static final int EXPLAIN_SCENE_TYPE_UNABLE_AVOID_LIMIT2 = 245;
    public static final int EXPLAIN_SCENE_TYPE_UNABLE_AVOID_NO_ENTRY = 357;
    public static final int EXPLAIN_SCENE_TYPE_UNABLE_AVOID_PASS_CARD_LIMIT = 209;
    public static final int EXPLAIN_SCENE_TYPE_UNABLE_AVOID_STOP_FOUR_LIMIT = 211;
    /**
     * The UNABLE_AVOID codes run straight 353, right 354, left 355, round 356, then NO_ENTRY 357,
     * while the markers run straight 231, left 232, right 233, round 234, no entry 235; an offset
     * of 122 maps straight, round and no entry but swaps left and right.
     */
    public static final int EXPLAIN_SCENE_TYPE_UNABLE_AVOID_TURN_LEFT = 355;
    public static final int EXPLAIN_SCENE_TYPE_UNABLE_AVOID_TURN_RIGHT = 354;
    public static final int EXPLAIN_SCENE_TYPE_UNABLE_AVOID_TURN_ROUND = 356;
    public static final int EXPLAIN_SCENE_TYPE_UNABLE_AVOID_TURN_STRAIGHT = 353;
    public static final int EXPLAIN_SCENE_TYPE_UNABLE_NOT_TOLL = 20;
    public static final int EXPLAIN_SCENE_TYPE_UNABLE_NO_HIGHWAY = 21;
    /**
     * As Strings these compare case-sensitively with equals, so mixed case such as /viewLimitRules
     * must be reproduced exactly; LIMIT_STATUS (/limit) and VIEW_LIMIT_RULES are separate keys.
     */
    public static final String ACTION_VIEW_ROUTE = "/route";
    public static final String ACTION_VIEW_BUBBLE = "/bubble";
    public static final String ACTION_VIEW_MARKER = "/marker";
    public static final String ACTION_VIEW_LIMIT_RULES = "/viewLimitRules";
    /**
     * The path does not echo the constant's name: SWITCH_ROUTE_CALC_MODE holds
     * /switchToAutoRouteCalc.
     */
    public static final String ACTION_SWITCH_ROUTE_CALC_MODE = "/switchToAutoRouteCalc";
    public static final String ACTION_PASS_CHECK = "/passCheck";
    public static final String ACTION_LIMIT_STATUS = "/limit";
    public static final String ACTION_VIEW_REFRESH_ROUTE = "/refreshRoute";
    public static final String ACTION_ADD_CAR = "/addCar";
}
