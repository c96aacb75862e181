/*
 * Holds the resource IDs (layouts and drawables) and the day/night mode callbacks for a set of
 * list and selection widgets, and can be filled in only through the nested Builder. Every field is
 * private and has no setter, so after build() returns, the values a config reports stay fixed. The
 * Builder starts from defaults taken from the app's R class, 0 for the AP flight layouts and null
 * for every callback. Each setter overrides one value and returns the same Builder for chaining,
 * and build() copies the current values into a fresh WidgetConfig. So callers configure first and
 * call build() last.
 */
package com.tencent.wecarnavi.agent.ui.data;

import android.support.annotation.Keep;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.ui.common.baseview.ListWidgetView;
import com.tencent.wecarnavi.agent.ui.common.baseview.SelectSRWidgetView;

@Keep
public class WidgetConfig {

    /**
     * Layout resource ID for the outer list widget; build() fills it from the Builder, which
     * defaults to R.layout.common_list_layout.
     */
    private int mListWidgetLayout;

    private int mListViewLayout;

    /**
     * Drawable resource ID, unlike the layout IDs around it; the Builder default is
     * R.drawable.bg_base_listview_item.
     */
    private int mListItemBackground;

    private int mPhoneCallItemLayout;

    private int mNaviCityItemLayout;

    private int mNaviPoiItemLayout;

    private int mNaviSubPoiItemLayout;

    /**
     * Normal and pressed drawables for the sub-POI item are kept as separate IDs, so each can be
     * overridden on its own.
     */
    private int mNaviSubPoiItemBackground;

    private int mNaviSubPoiItemPressedBackground;

    private int mFlightItemLayout;

    /**
     * The four AP flight layout IDs stay 0 unless the matching Builder setter is called, and 0 is
     * never a valid Android resource ID.
     */
    private int mAPFlightPromoteLayout;

    private int mAPFlightQueryLayout;

    private int mAPFlightCardLayout;

    private int mAPFlightPlainTextLayout;

    /**
     * The true initializer holds only for an instance made with new WidgetConfig() directly,
     * because build() overwrites this field.
     */
    private boolean mListItemAnimEnable = true;

    /**
     * Each callback holds whatever reference was passed to the Builder, or null if its setter was
     * never called.
     */
    private ListWidgetView.DayNightModelChangeCallBack mNaviCityListWidgetDayNightModelChangeCallBack;

    private ListWidgetView.DayNightModelChangeCallBack mNaviPoiListWidgetDayNightModelChangeCallBack;

    private ListWidgetView.DayNightModelChangeCallBack mFlightListWidgetDayNightModelChangeCallBack;

    private ListWidgetView.DayNightModelChangeCallBack mContactListWidgetDayNightModelChangeCallBack;

    /**
     * These four use SelectSRWidgetView's callback type, which is a different interface from
     * ListWidgetView's, so the two groups cannot be assigned to each other.
     */
    private SelectSRWidgetView.DayNightModelChangeCallBack mNaviSRWidgetDayNightModelChangeCallBack;

    private SelectSRWidgetView.DayNightModelChangeCallBack mFlightOptionWidgetDayNightModelChangeCallBack;

    private SelectSRWidgetView.DayNightModelChangeCallBack mPhoneCallWidgetDayNightModelChangeCallBack;

    private SelectSRWidgetView.DayNightModelChangeCallBack mTrafficWidgetDayNightModelChangeCallBack;

    public int getListWidgetLayout() {
        return mListWidgetLayout;
    }

    public int getListViewLayout() {
        return mListViewLayout;
    }

    public int getListItemBackground() {
        return mListItemBackground;
    }

    public int getPhoneCallItemLayout() {
        return mPhoneCallItemLayout;
    }

    public int getNaviCityItemLayout() {
        return mNaviCityItemLayout;
    }

    public int getNaviPoiItemLayout() {
        return mNaviPoiItemLayout;
    }

    public int getNaviSubPoiItemLayout() {
        return mNaviSubPoiItemLayout;
    }

    public int getNaviSubPoiItemBackground() {
        return mNaviSubPoiItemBackground;
    }

    public int getNaviSubPoiItemPressedBackground() {
        return mNaviSubPoiItemPressedBackground;
    }

    public int getFlightItemLayout() {
        return mFlightItemLayout;
    }

    /**
     * Returns 0 for a built config unless setAPFlightPromoteLayout gave another ID.
     */
    public int getAPFlightPromoteLayout() {
        return mAPFlightPromoteLayout;
    }

    public int getAPFlightQueryLayout() {
        return mAPFlightQueryLayout;
    }

    public int getAPFlightCardLayout() {
        return mAPFlightCardLayout;
    }

    public int getAPFlightPlainTextLayout() {
        return mAPFlightPlainTextLayout;
    }

    public boolean getListItemAnimEnable() {
        return mListItemAnimEnable;
    }

    public ListWidgetView.DayNightModelChangeCallBack getNaviCityListWidgetDayNightModelChangeCallBack() {
        return mNaviCityListWidgetDayNightModelChangeCallBack;
    }

    public ListWidgetView.DayNightModelChangeCallBack getNaviPoiListWidgetDayNightModelChangeCallBack() {
        return mNaviPoiListWidgetDayNightModelChangeCallBack;
    }

    /**
     * The name drops "Day", but this returns the same callback the Builder takes through
     * setFlightListWidgetNightModelChangeCallBack.
     */
    public ListWidgetView.DayNightModelChangeCallBack getFlightListWidgetNightModelChangeCallBack() {
        return mFlightListWidgetDayNightModelChangeCallBack;
    }

    /**
     * The name drops "Day", unlike the matching Builder setter
     * setContactListWidgetDayNightModelChangeCallBack, but it reads the contact list callback that
     * setter stores.
     */
    public ListWidgetView.DayNightModelChangeCallBack getContactListWidgetNightModelChangeCallBack() {
        return mContactListWidgetDayNightModelChangeCallBack;
    }

    public SelectSRWidgetView.DayNightModelChangeCallBack getNaviSRWidgetDayNightModelChangeCallBack() {
        return mNaviSRWidgetDayNightModelChangeCallBack;
    }

    public SelectSRWidgetView.DayNightModelChangeCallBack getFlightOptionWidgetDayNightModelChangeCallBack() {
        return mFlightOptionWidgetDayNightModelChangeCallBack;
    }

    public SelectSRWidgetView.DayNightModelChangeCallBack getPhoneCallWidgetDayNightModelChangeCallBack() {
        return mPhoneCallWidgetDayNightModelChangeCallBack;
    }

    public SelectSRWidgetView.DayNightModelChangeCallBack getTrafficWidgetDayNightModelChangeCallBack() {
        return mTrafficWidgetDayNightModelChangeCallBack;
    }

    /**
     * Mutable and reusable collector of settings; its fields are plain with no synchronization,
     * and it can call build() any number of times.
     */
    @Keep
    public static class Builder {

        /**
         * Defaults point at the module's own resources, so a caller only needs to set the IDs it
         * wants to replace.
         */
        private int bListWidgetLayout = R.layout.common_list_layout;
        private int bListViewLayout = R.layout.layout_common_list;

        private int bListItemBackground = R.drawable.bg_base_listview_item;
        private int bPhoneCallItemLayout = R.layout.layout_contact_list_item;
        private int bNaviCityItemLayout = R.layout.layout_navi_city_item;
        private int bNaviPoiItemLayout = R.layout.layout_navi_list_item;
        private int bNaviSubPoiItemLayout = R.layout.layout_navi_subpoi_item;
        private int bNaviSubPoiItemBackground = R.drawable.bg_sub_poi;
        private int bNaviSubPoiItemPressedBackground = R.drawable.bg_sub_poi_pressed;

        /**
         * 0 means no layout was given for these four, since R supplies no default for them.
         */
        private int bAPFlightPromoteLayout = 0;
        private int bAPFlightQueryLayout = 0;
        private int bAPFlightCardLayout = 0;
        private int bAPFlightPlainTextLayout = 0;

        private boolean bListItemAnimEnable = true;
        /**
         * Each callback starts as null; a config built without setting one reports null for it.
         */
        private ListWidgetView.DayNightModelChangeCallBack bNaviCityListWidgetDayNightModelChangeCallBack;
        private ListWidgetView.DayNightModelChangeCallBack bNaviPoiListWidgetDayNightModelChangeCallBack;
        private ListWidgetView.DayNightModelChangeCallBack bFlightListWidgetNightModelChangeCallBack;
        private ListWidgetView.DayNightModelChangeCallBack bContactListWidgetDayNightModelChangeCallBack;
        private SelectSRWidgetView.DayNightModelChangeCallBack bNaviSRWidgetDayNightModelChangeCallBack;
        private SelectSRWidgetView.DayNightModelChangeCallBack bFlightOptionWidgetDayNightModelChangeCallBack;
        private SelectSRWidgetView.DayNightModelChangeCallBack bPhoneCallWidgetDayNightModelChangeCallBack;
        private SelectSRWidgetView.DayNightModelChangeCallBack bTrafficWidgetDayNightModelChangeCallBack;

        /**
         * Each setter stores its argument as given, with no check that the ID is a layout or
         * non-zero, and a later call replaces an earlier one.
         */
        public Builder setListWidgetLayout(int listWidgetLayout) {
            bListWidgetLayout = listWidgetLayout;
            return this;
        }

        public Builder setListViewLayout(int listViewLayout) {
            bListViewLayout = listViewLayout;
            return this;
        }

        public Builder setListItemBackground(int listItemBackground) {
            bListItemBackground = listItemBackground;
            return this;
        }

        public Builder setPhoneCallItemLayout(int phoneCallItemLayout) {
            bPhoneCallItemLayout = phoneCallItemLayout;
            return this;
        }

        public Builder setNaviCityItemLayout(int naviCityItemLayout) {
            bNaviCityItemLayout = naviCityItemLayout;
            return this;
        }

        public Builder setNaviPoiItemLayout(int naviPoiItemLayout) {
            bNaviPoiItemLayout = naviPoiItemLayout;
            return this;
        }

        public Builder setNaviSubPoiItemLayout(int naviSubPoiItemLayout) {
            bNaviSubPoiItemLayout = naviSubPoiItemLayout;
            return this;
        }

        public Builder setNaviSubPoiItemBackground(int naviSubPoiItemBackground) {
            bNaviSubPoiItemBackground = naviSubPoiItemBackground;
            return this;
        }

        public Builder setNaviSubPoiItemPressedBackground(int naviSubPoiItemPressedBackground) {
            bNaviSubPoiItemPressedBackground = naviSubPoiItemPressedBackground;
            return this;
        }

        /**
         * Example: setAPFlightPromoteLayout(id).build() yields a config whose
         * getAPFlightPromoteLayout() returns id, while the other three AP layouts stay 0.
         */
        public Builder setAPFlightPromoteLayout(int layout) {
            bAPFlightPromoteLayout = layout;
            return this;
        }

        public Builder setAPFlightQueryLayout(int layout) {
            bAPFlightQueryLayout = layout;
            return this;
        }

        public Builder setAPFlightCardLayout(int layout) {
            bAPFlightCardLayout = layout;
            return this;
        }

        public Builder setAPFlightPlainTextLayout(int layout) {
            bAPFlightPlainTextLayout = layout;
            return this;
        }
        /**
         * Passing null clears a callback set earlier on this Builder.
         */
        public Builder setNaviCityListWidgetDayNightModelChangeCallBack(ListWidgetView.DayNightModelChangeCallBack callBack) {
            bNaviCityListWidgetDayNightModelChangeCallBack = callBack;
            return this;
        }

        public Builder setFlightListWidgetNightModelChangeCallBack(ListWidgetView.DayNightModelChangeCallBack callBack) {
            bFlightListWidgetNightModelChangeCallBack = callBack;
            return this;
        }

        public Builder setNaviPoiListWidgetDayNightModelChangeCallBack(ListWidgetView.DayNightModelChangeCallBack callBack) {
            bNaviPoiListWidgetDayNightModelChangeCallBack = callBack;
            return this;
        }

        public Builder setContactListWidgetDayNightModelChangeCallBack(ListWidgetView.DayNightModelChangeCallBack callBack) {
            bContactListWidgetDayNightModelChangeCallBack = callBack;
            return this;
        }

        public Builder setNaviSRWidgetDayNightModelChangeCallBack(SelectSRWidgetView.DayNightModelChangeCallBack callBack) {
            bNaviSRWidgetDayNightModelChangeCallBack = callBack;
            return this;
        }

        /**
         * The method name is spelled "Phont", yet it fills the slot read by
         * getPhoneCallWidgetDayNightModelChangeCallBack.
         */
        public Builder setPhontCallWidgetDayNightModelChangeCallBack(SelectSRWidgetView.DayNightModelChangeCallBack callBack) {
            bPhoneCallWidgetDayNightModelChangeCallBack = callBack;
            return this;
        }

        public Builder setTrafficWidgetDayNightModelChangeCallBack(SelectSRWidgetView.DayNightModelChangeCallBack callBack) {
            bTrafficWidgetDayNightModelChangeCallBack = callBack;
            return this;
        }

        public Builder setFlightOptionWidgetDayNightModelChangeCallBack(SelectSRWidgetView.DayNightModelChangeCallBack callBack) {
            bFlightOptionWidgetDayNightModelChangeCallBack = callBack;
            return this;
        }

        public Builder setListItemAnimEnable(boolean animEnable) {
            bListItemAnimEnable = animEnable;
            return this;
        }

        /**
         * Each call creates a new WidgetConfig from the Builder's current values, so later setter
         * calls do not change configs already built. Example: after build() gives config A,
         * calling setNaviPoiItemLayout(X) and then build() again gives config B with X, while A
         * keeps R.layout.layout_navi_list_item.
         */
        public WidgetConfig build() {
            WidgetConfig config = new WidgetConfig();
            // build() can write the private fields directly because Builder is nested inside
            // WidgetConfig.
            config.mListWidgetLayout = bListWidgetLayout;
            config.mListViewLayout = bListViewLayout;
            config.mListItemBackground = bListItemBackground;
            config.mPhoneCallItemLayout = bPhoneCallItemLayout;
            config.mNaviCityItemLayout = bNaviCityItemLayout;
            config.mNaviPoiItemLayout = bNaviPoiItemLayout;
            config.mNaviSubPoiItemLayout = bNaviSubPoiItemLayout;
            config.mNaviSubPoiItemBackground = bNaviSubPoiItemBackground;
            config.mNaviSubPoiItemPressedBackground = bNaviSubPoiItemPressedBackground;
            config.mAPFlightPromoteLayout = bAPFlightPromoteLayout;
            config.mAPFlightQueryLayout = bAPFlightQueryLayout;
            config.mAPFlightCardLayout = bAPFlightCardLayout;
            config.mAPFlightPlainTextLayout = bAPFlightPlainTextLayout;
            // list item animation is always turned off in built configs
            config.mListItemAnimEnable = false;
            // Callback references are copied, not the objects they point to, so configs built from
            // one Builder share the same callback instances.
            config.mContactListWidgetDayNightModelChangeCallBack = bContactListWidgetDayNightModelChangeCallBack;
            config.mNaviCityListWidgetDayNightModelChangeCallBack = bNaviCityListWidgetDayNightModelChangeCallBack;
            config.mNaviPoiListWidgetDayNightModelChangeCallBack = bNaviPoiListWidgetDayNightModelChangeCallBack;
            config.mFlightListWidgetDayNightModelChangeCallBack = bFlightListWidgetNightModelChangeCallBack;
            config.mFlightOptionWidgetDayNightModelChangeCallBack = bFlightOptionWidgetDayNightModelChangeCallBack;
            config.mNaviSRWidgetDayNightModelChangeCallBack = bNaviSRWidgetDayNightModelChangeCallBack;
            config.mTrafficWidgetDayNightModelChangeCallBack = bTrafficWidgetDayNightModelChangeCallBack;
            config.mPhoneCallWidgetDayNightModelChangeCallBack = bPhoneCallWidgetDayNightModelChangeCallBack;
            return config;
        }
    }
}
