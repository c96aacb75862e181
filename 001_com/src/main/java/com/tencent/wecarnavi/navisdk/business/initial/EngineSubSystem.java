/*
 * Names the engine's sub-modules and ties each one to a fixed integer code from 0 to 10. value()
 * gives the code, and valueOf(int) turns a code back into its constant.
 */
package com.tencent.wecarnavi.navisdk.business.initial;

/**
 * 引擎子模块
 */
public enum EngineSubSystem {

    PoiSearch(0), RoutePlan(1), RoutGuide(2), Map(3), TRAFFICMAP(4), LIGHTNAVI(5), GEO(6), Cuise(7), UCenter(8), Download(9), Voice(10);

    /**
     * Set only by the constructor, so the -1 start value is overwritten for every constant.
     */
    int value = -1;

    private EngineSubSystem(int i) {
        value = i;
    }

    public int value() {
        return value;
    }

    /**
     * Overloads the enum's built-in valueOf(String). For example, valueOf(7) yields Cuise, while
     * any code outside 0 to 10 matches no case and returns null, so callers must check the result.
     */
    public static EngineSubSystem valueOf(int i) {
        EngineSubSystem model = null;
        switch (i) {
            case 0:
                model = PoiSearch;
                break;

            case 1:
                model = RoutePlan;
                break;

            case 2:
                model = RoutGuide;
                break;

            case 3:
                model = Map;
                break;

            case 4:
                model = TRAFFICMAP;
                break;

            case 5:
                model = LIGHTNAVI;
                break;

            case 6:
                model = GEO;
                break;

            case 7:
                model = Cuise;
                break;

            case 8:
                model = UCenter;
                break;

            case 9:
                model = Download;
                break;

            case 10:
                model = Voice;
                break;

        }
        return model;
    }

}
