package com.tencent.selritra;

/**
 * Holds dimension resource IDs. The pixel size behind each one depends on screen density and is
 * resolved at run time.
 */
public final class R$dimen {
    public static final int compat_button_inset_horizontal_material = 2131166324;
    public static final int compat_button_inset_vertical_material = 2131166325;
    public static final int compat_button_padding_horizontal_material = 2131166326;
    public static final int compat_button_padding_vertical_material = 2131166327;
    public static final int compat_control_corner_material = 2131166328;
    public static final int compat_notification_large_icon_max_height = 2131166329;
    public static final int compat_notification_large_icon_max_width = 2131166330;
    /**
     * The fast scroll dimensions are read together when RecyclerView fast scrolling is enabled
     * through the attrs in R$attr.
     */
    public static final int fastscroll_default_thickness = 2131168363;
    public static final int fastscroll_margin = 2131168364;
    public static final int fastscroll_minimum_range = 2131168365;
    /**
     * The three item touch helper values bound how far drag scrolling may move per frame and the
     * speeds at which a swipe escapes.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131168381;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131168382;
    public static final int item_touch_helper_swipe_escape_velocity = 2131168383;
    public static final int notification_action_icon_size = 2131168694;
    public static final int notification_action_text_size = 2131168695;
    public static final int notification_big_circle_margin = 2131168696;
    public static final int notification_content_margin_start = 2131168697;
    public static final int notification_large_icon_height = 2131168698;
    public static final int notification_large_icon_width = 2131168699;
    public static final int notification_main_column_padding_top = 2131168700;
    public static final int notification_media_narrow_margin = 2131168701;
    public static final int notification_right_icon_size = 2131168702;
    public static final int notification_right_side_padding_top = 2131168703;
    public static final int notification_small_icon_background_padding = 2131168704;
    public static final int notification_small_icon_size_as_large = 2131168705;
    public static final int notification_subtext_size = 2131168706;
    public static final int notification_top_pad = 2131168707;
    public static final int notification_top_pad_large_text = 2131168708;
    public static final int selritra_component_res__d20 = 2131169038;
    public static final int selritra_component_res__d34 = 2131169039;
    public static final int selritra_component_res__w24 = 2131169040;
    public static final int selritra_component_res__w32 = 2131169041;

    /**
     * The private constructor blocks instantiation.
     */
    private R$dimen() {
    }
}
