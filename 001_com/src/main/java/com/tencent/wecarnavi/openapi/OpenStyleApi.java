/*
 * Maps the public StyleMode enum onto NaviSdk's integer style codes, and lets a caller supply the
 * day/night rule that the rule manager uses. setStyle and getCurrentStyleMode share the mapping
 * DAY 0, NIGHT 1 and AUTO 2, so a mode that is set reads back unchanged.
 */
package com.tencent.wecarnavi.openapi;

import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.style.IStyleRule;

/**
 * 导航的皮肤模式管理
 */
public class OpenStyleApi {

    public void setStyle(StyleMode styleMode) {
        switch (styleMode) {
            case DAY:
                NaviSdk.getStyleManager().setStyle(0);
                break;
            case NIGHT:
                NaviSdk.getStyleManager().setStyle(1);
                break;
            case AUTO:
                NaviSdk.getStyleManager().setStyle(2);
                break;
            // The three enum values never reach this branch. A null styleMode throws
            // NullPointerException at the switch instead.
            default:
                break;
        }
    }

    public void setStyleUpdatRule(StyleUpdateRule styleRule) {
        NaviSdk.getStyleRuleManager().setUpdateRule(new StyleUpdateRuleImpl(styleRule));
    }

    public StyleMode getCurrentStyleMode() {
        StyleMode styleMode;
        switch (NaviSdk.getStyleManager().getStyle()) {
            case 0:
                styleMode = StyleMode.DAY;
                break;
            case 1:
                styleMode = StyleMode.NIGHT;
                break;
            // Any code other than 0 or 1 reads back as AUTO, for example a stored 2 or an
            // unexpected 5.
            default:
                styleMode = StyleMode.AUTO;
                break;
        }
        return styleMode;
    }

    public void updateStyle() {
        NaviSdk.getStyleRuleManager().updateStyle();
    }


    public enum StyleMode {
        /**
         * 白天模式
         */
        DAY,
        /**
         * 晚上模式
         */
        NIGHT,
        /**
         * 自动模式
         */
        AUTO
    }

    /**
     * The default isDay asks NaviSdk's rule manager. Subclasses can override it, and
     * StyleUpdateRuleImpl calls whichever implementation it wraps.
     */
    public static class StyleUpdateRule {

        public boolean isDay() {
            return NaviSdk.getStyleRuleManager().isDay();
        }

    }

    private static class StyleUpdateRuleImpl implements IStyleRule {

        private StyleUpdateRule mStyleUpdateRule;

        public StyleUpdateRuleImpl(StyleUpdateRule styleUpdateRule) {
            mStyleUpdateRule = styleUpdateRule;
        }

        @Override
        public boolean isDay() {
            return mStyleUpdateRule.isDay();
        }
    }
}
