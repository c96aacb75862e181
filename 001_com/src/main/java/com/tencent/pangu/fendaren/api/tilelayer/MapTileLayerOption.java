package com.tencent.pangu.fendaren.api.tilelayer;

/**
 * A tile layer: its data source, the scales it shows at and how it behaves.
 */
public class MapTileLayerOption {
    public String data_source;
    public boolean visible;
    public int visible_min_scale_level;
    public int visible_max_scale_level;
    public boolean draw_name_enable;
    public boolean clickable;
    public boolean avoid_annotation;
    public boolean avoid_others;
}
