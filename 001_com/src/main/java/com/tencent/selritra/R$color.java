package com.tencent.selritra;

/**
 * Holds color resource IDs. Each value is looked up through Resources at run time, never used as
 * an ARGB color itself.
 */
public final class R$color {
    public static final int androidx_core_ripple_material_light = 2131099701;
    public static final int androidx_core_secondary_text_default_material_light = 2131099702;
    public static final int notification_action_color_filter = 2131100457;
    public static final int notification_icon_bg_color = 2131100458;
    public static final int rectview_color = 2131100568;
    public static final int ripple_material_light = 2131100571;
    public static final int secondary_text_default_material_light = 2131100599;
    public static final int selritra_component_res__cb1 = 2131101322;
    public static final int selritra_component_res__color_progress = 2131101323;
    public static final int selritra_component_res__color_progress_ready = 2131101324;
    public static final int selritra_component_res__player_color_progress_bg = 2131101325;

    /**
     * The private constructor blocks instantiation.
     */
    private R$color() {
    }
}
