package com.tencent.pangu.fendaren.api.layer;

/**
 * Style of marker names, for day and night: effect, font, halo, spacing and placement.
 */
public class MarkerNameStyleOption {
    public int effect_day;
    public int font_size_day;
    public int halo_size_day;
    public int text_color_day;
    public int halo_color_day;
    public int text_space_day;
    public int[] candidate_directions_day;
    public int effect_night;
    public int font_size_night;
    public int halo_size_night;
    public int text_color_night;
    public int halo_color_night;
    public int text_space_night;
    public int[] candidate_directions_night;
}
