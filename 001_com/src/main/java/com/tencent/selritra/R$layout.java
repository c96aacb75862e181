package com.tencent.selritra;

/**
 * Holds layout resource IDs for inflating views. The load more footer layouts are separate so each
 * footer state can be inflated on its own.
 */
public final class R$layout {
    public static final int camerascan = 2131558494;
    public static final int custom_dialog = 2131558503;
    public static final int litho_scroll_view = 2131559055;
    public static final int notification_action = 2131559155;
    public static final int notification_action_tombstone = 2131559156;
    public static final int notification_template_custom_big = 2131559163;
    public static final int notification_template_icon_group = 2131559164;
    public static final int notification_template_part_chronometer = 2131559168;
    public static final int notification_template_part_time = 2131559169;
    public static final int selritra_component_res__layout_irecyclerview_classic_refresh_header_view = 2131559264;
    public static final int selritra_component_res__layout_irecyclerview_load_more_footer = 2131559265;
    public static final int selritra_component_res__layout_irecyclerview_load_more_footer_error_view = 2131559266;
    public static final int selritra_component_res__layout_irecyclerview_load_more_footer_loading_view = 2131559267;
    public static final int selritra_component_res__layout_irecyclerview_load_more_footer_the_end_view = 2131559268;
    public static final int selritra_component_res__layout_irecyclerview_load_more_footer_view = 2131559269;
    public static final int selritra_component_res__layout_player_controller = 2131559270;
    public static final int vl_activity_tdf_preview = 2131559387;
    public static final int vl_redbox_view = 2131559388;

    /**
     * The private constructor blocks instantiation.
     */
    private R$layout() {
    }
}
