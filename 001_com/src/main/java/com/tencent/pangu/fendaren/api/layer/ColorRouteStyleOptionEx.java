/*
 * Plain data holder of route styles; each list of scale-ranged entries starts empty, so callers
 * can add to it without a null check. Line textures have main and assist lists for day and night,
 * plus a second such set; route names have one set. Each entry covers a scale range, with a width
 * and image for textures or a font size and colours for names.
 */
package com.tencent.pangu.fendaren.api.layer;

import java.util.ArrayList;

/**
 * Route line textures and route name styles by scale, for main and alternative routes, day and
 * night.
 */
public class ColorRouteStyleOptionEx {
    public ArrayList<RouteTextureStyleAtScale> route_line_textures_main_day = new ArrayList<>();
    public ArrayList<RouteTextureStyleAtScale> route_line_textures_assist_day = new ArrayList<>();
    public ArrayList<RouteTextureStyleAtScale> route_line_textures_main_night = new ArrayList<>();
    public ArrayList<RouteTextureStyleAtScale> route_line_textures_assist_night = new ArrayList<>();
    /**
     * Second set of the same four texture lists, named with the 2 suffix.
     */
    public ArrayList<RouteTextureStyleAtScale> route_line_textures_main_day2 = new ArrayList<>();
    public ArrayList<RouteTextureStyleAtScale> route_line_textures_assist_day2 = new ArrayList<>();
    public ArrayList<RouteTextureStyleAtScale> route_line_textures_main_night2 = new ArrayList<>();
    public ArrayList<RouteTextureStyleAtScale> route_line_textures_assist_night2 = new ArrayList<>();
    /**
     * Name styles have no second set.
     */
    public ArrayList<RouteNameStyleAtScale> route_text_styles_main_day = new ArrayList<>();
    public ArrayList<RouteNameStyleAtScale> route_text_styles_assist_day = new ArrayList<>();
    public ArrayList<RouteNameStyleAtScale> route_text_styles_main_night = new ArrayList<>();
    public ArrayList<RouteNameStyleAtScale> route_text_styles_assist_night = new ArrayList<>();

    /**
     * Route line texture used between two scale levels.
     */
    public static class RouteTextureStyleAtScale {
        public float start_scale;
        public float end_scale;
        public int width;
        public String image_name;
    }

    /**
     * Route name style used between two scale levels.
     */
    public static class RouteNameStyleAtScale {
        public float start_scale;
        public float end_scale;
        public int font_size;
        public int text_color;
        public int text_border_color;
    }
}
