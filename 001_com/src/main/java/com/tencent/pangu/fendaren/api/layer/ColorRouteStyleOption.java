package com.tencent.pangu.fendaren.api.layer;

/**
 * Style of the coloured route line: its flow arrows and their day and night textures.
 */
public class ColorRouteStyleOption {
    public boolean route_flow_arrow_visible;
    public String route_arrow_texture_main_day;
    public String route_arrow_texture_main_night;
}
