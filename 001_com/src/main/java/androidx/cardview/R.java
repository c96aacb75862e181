package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130772121;
        public static final int cardCornerRadius = 2130772122;
        public static final int cardElevation = 2130772123;
        public static final int cardMaxElevation = 2130772125;
        public static final int cardPreventCornerOverlap = 2130772126;
        public static final int cardUseCompatPadding = 2130772127;
        public static final int cardViewStyle = 2130772128;
        public static final int contentPadding = 2130772253;
        public static final int contentPaddingBottom = 2130772254;
        public static final int contentPaddingLeft = 2130772256;
        public static final int contentPaddingRight = 2130772257;
        public static final int contentPaddingTop = 2130772259;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2131099849;
        public static final int cardview_light_background = 2131099850;
        public static final int cardview_shadow_end_color = 2131099851;
        public static final int cardview_shadow_start_color = 2131099852;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131166320;
        public static final int cardview_default_elevation = 2131166321;
        public static final int cardview_default_radius = 2131166322;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131886138;
        public static final int CardView = 2131886384;
        public static final int CardView_Dark = 2131886385;
        public static final int CardView_Light = 2131886386;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CardView = {16843071, 16843072, 2130772121, 2130772122, 2130772123, 2130772125, 2130772126, 2130772127, 2130772253, 2130772254, 2130772256, 2130772257, 2130772259};
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        private styleable() {
        }
    }
}
