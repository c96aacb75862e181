package com.tencent.vectorlayout.css.pseudo;

/**
 * Pseudo-class status bits of a node; a pseudo selector matches a node whose status shares a bit
 * with its mask.
 */
public class VNPseudoStatus {
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_FOCUS = 2;
    public static final int STATUS_SELECTED = 4;

    /** ":active:focus" gives STATUS_ACTIVE | STATUS_FOCUS; unknown names add nothing. */
    public static int parseStatusMask(String value) {
        int mask = 0;
        if (value == null) {
            return mask;
        }
        for (String name : value.trim().toLowerCase().split(":")) {
            switch (name.trim()) {
                case "active":
                    mask |= STATUS_ACTIVE;
                    break;
                case "focus":
                    mask |= STATUS_FOCUS;
                    break;
                case "selected":
                    mask |= STATUS_SELECTED;
                    break;
                default:
                    break;
            }
        }
        return mask;
    }
}
