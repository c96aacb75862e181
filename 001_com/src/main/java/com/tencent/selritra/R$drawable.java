package com.tencent.selritra;

/**
 * Holds drawable resource IDs. IDs sit in one contiguous range per resource type, so neighbouring
 * names get consecutive numbers.
 */
public final class R$drawable {
    public static final int notification_action_background = 2131233838;
    public static final int notification_bg = 2131233839;
    public static final int notification_bg_low = 2131233840;
    public static final int notification_bg_low_normal = 2131233841;
    public static final int notification_bg_low_pressed = 2131233842;
    public static final int notification_bg_normal = 2131233843;
    public static final int notification_bg_normal_pressed = 2131233844;
    public static final int notification_icon_background = 2131233845;
    public static final int notification_template_icon_bg = 2131233846;
    public static final int notification_template_icon_low_bg = 2131233847;
    public static final int notification_tile_bg = 2131233848;
    public static final int notify_panel_notification_icon_bg = 2131233849;
    public static final int titlebar_return_white = 2131234212;
    public static final int selritra_component_res__btn_default = 2131234318;
    public static final int selritra_component_res__btn_default_normal = 2131234319;
    public static final int selritra_component_res__btn_default_pressed = 2131234320;
    public static final int selritra_component_res__control_icon = 2131234321;
    public static final int selritra_component_res__fullplayer_progress_light = 2131234322;
    public static final int selritra_component_res__fullplayer_progress_point = 2131234323;
    public static final int selritra_component_res__icon_play_big = 2131234324;
    public static final int selritra_component_res__player_ctrl_icon_pause = 2131234325;
    public static final int selritra_component_res__player_ctrl_icon_play = 2131234326;
    public static final int selritra_component_res__player_ctrl_icon_replay = 2131234327;
    public static final int selritra_component_res__player_icon_fullscreen = 2131234328;
    public static final int selritra_component_res__player_thumb = 2131234329;
    /**
     * The four thumb animation frames carry consecutive IDs. Code must still refer to them by
     * name, because regenerating resources can shift the numbers.
     */
    public static final int selritra_component_res__player_thumb_ani1 = 2131234330;
    public static final int selritra_component_res__player_thumb_ani2 = 2131234331;
    public static final int selritra_component_res__player_thumb_ani3 = 2131234332;
    public static final int selritra_component_res__player_thumb_ani4 = 2131234333;
    public static final int selritra_component_res__seekbar_style_drawable = 2131234334;
    public static final int selritra_component_res__thumb_1 = 2131234335;
    public static final int selritra_component_res__thumb_2 = 2131234336;
    public static final int selritra_component_res__thumb_3 = 2131234337;
    public static final int selritra_component_res__thumb_4 = 2131234338;
    public static final int selritra_component_res__thumb_5 = 2131234339;
    public static final int selritra_component_res__transparent_clip = 2131234340;
    public static final int vl_redbox_top_border_background = 2131234345;

    /**
     * The private constructor blocks instantiation.
     */
    private R$drawable() {
    }
}
