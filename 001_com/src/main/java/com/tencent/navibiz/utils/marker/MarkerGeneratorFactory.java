/*
 * Maps a search category to the marker generator that handles it and returns a new instance on
 * each call. HOTEL, HOSPITAL, SCENIC_SPOTS and BANK share SpecialTypeMarkerGenerator. TOILET and
 * CHARGE_STATION each get their own generator. FOOD, and any other type, gets
 * SearchMarkerGenerator.
 */
package com.tencent.navibiz.utils.marker;

public class MarkerGeneratorFactory {

    /**
     * 工厂方法创建Generator
     */
    public static <T> BaseMarkerGenerator createGenerator(BaseMarkerGenerator.SearchType type) {
        BaseMarkerGenerator generator;
        // A null type throws from the switch; unlisted types fall back to SearchMarkerGenerator.
        switch (type) {
            // The four stacked labels fall through to one assignment, so all of them get the same
            // generator class.
            case HOTEL:
            case HOSPITAL:
            case SCENIC_SPOTS:
            case BANK:
                generator = new SpecialTypeMarkerGenerator();
                break;
            case TOILET:
                generator = new ToiletMarkerGenerator();
                break;
            case FOOD:
                generator = new SearchMarkerGenerator();
                break;
            case CHARGE_STATION:
               generator = new ChargingMarkerGenerator();
                break;
            default:
                generator = new SearchMarkerGenerator();
                break;
        }
        // The switch assigns generator on every path, so the returned value is never null.
        return generator;
    }
}
