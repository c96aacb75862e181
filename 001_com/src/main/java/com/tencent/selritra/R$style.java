package com.tencent.selritra;

/**
 * Holds style resource IDs. Underscores in names stand for dots in the declared style names, so
 * TextAppearance_Compat_Notification_Info inherits from TextAppearance_Compat_Notification.
 */
public final class R$style {
    public static final int TextAppearance_Compat_Notification = 2131886791;
    public static final int TextAppearance_Compat_Notification_Info = 2131886792;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131886794;
    public static final int TextAppearance_Compat_Notification_Time = 2131886797;
    public static final int TextAppearance_Compat_Notification_Title = 2131886799;
    public static final int Theme_ActivityDialogStyle = 2131886857;
    public static final int VLRedBoxDialog = 2131886989;
    public static final int Widget_Compat_NotificationActionContainer = 2131887067;
    public static final int Widget_Compat_NotificationActionText = 2131887068;
    public static final int selritra_component_res__icon20 = 2131887220;
    public static final int selritra_component_res__playerTextShadow = 2131887221;
    public static final int selritra_component_res__player_fullsreen_seekbar = 2131887222;

    /**
     * The private constructor blocks instantiation.
     */
    private R$style() {
    }
}
