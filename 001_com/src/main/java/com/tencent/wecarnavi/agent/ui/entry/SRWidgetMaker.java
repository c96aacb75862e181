/*
 * Builds the speech-result widget for a result data object. An external maker, if set, is asked
 * first, and its non-null widget wins. Otherwise the customized config, or the default one,
 * supplies layouts, backgrounds and day/night callbacks. These are written into static fields of
 * the widget classes before the navigation or contacts widget is created. Since those fields are
 * static, each build overwrites them, so they hold the values of the latest build.
 */
package com.tencent.wecarnavi.agent.ui.entry;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tencent.wecarnavi.agent.ui.common.baseview.ListWidgetView;
import com.tencent.wecarnavi.agent.ui.common.baseview.SelectSRWidgetView;
import com.tencent.wecarnavi.agent.ui.common.sr.SRWidgetView;
import com.tencent.wecarnavi.agent.ui.data.SRData;
import com.tencent.wecarnavi.agent.ui.data.WidgetConfig;
import com.tencent.wecarnavi.agent.ui.model.ContactsSRData;
import com.tencent.wecarnavi.agent.ui.model.NaviSRData;
import com.tencent.wecarnavi.agent.ui.navi.NaviCityListWidget;
import com.tencent.wecarnavi.agent.ui.navi.NaviPoiListWidget;
import com.tencent.wecarnavi.agent.ui.srwidget.NaviSRWidget;
import com.tencent.wecarnavi.agent.ui.srwidget.PhoneCallWidget;

@Keep
public class SRWidgetMaker {

    /**
     * Built from the builder's defaults and used whenever no customized config has been set.
     */
    private static WidgetConfig mDefaultWidgetConfig = new WidgetConfig.Builder().build();
    private static WidgetConfig mCustomizedWidgetConfig;

    /**
     * Optional hook; passing null to setExternalMaker turns it off.
     */
    private static ISRWidgetMaker sWidgetMaker;

    public static void setExternalMaker(ISRWidgetMaker widgetMaker) {
        sWidgetMaker = widgetMaker;
    }

    public static void setWidgetConfig(WidgetConfig widgetConfig){
       // Only one call is allowed: a second call throws even with the same config. A null argument
       // fails with NullPointerException at the getter call below.
       if(mCustomizedWidgetConfig != null){
           throw new RuntimeException("setWidgetConfig只能设置一次，");
       }
       mCustomizedWidgetConfig = widgetConfig;
       if (widgetConfig.getAPFlightQueryLayout() != 0){

        }

        // Item animation is set once here, unlike the other list statics, which are rewritten on
        // each build.
        ListWidgetView.sItemAnimEnable = mCustomizedWidgetConfig.getListItemAnimEnable();
    }

    public static SRWidgetView makeSRWidget(SRData data, String intent, String keyWord) {
        SRWidgetView widgetView = getSrWidgetView(data);
        if(widgetView != null){
            return widgetView;
        }
        WidgetConfig widgetConfig = getWidgetConfig();
        if (data instanceof NaviSRData) {
            widgetView = makeNaviSRWidget((NaviSRData)data, intent, keyWord, widgetConfig);
        } else if (data instanceof ContactsSRData) {
            widgetView = makeContactSRWidget((ContactsSRData)data, widgetConfig);
        }
        // Data of any other type yields null.
        return widgetView;
    }

    @NonNull
    private static SRWidgetView makeContactSRWidget(ContactsSRData data, WidgetConfig widgetConfig) {
        // These statics are assigned before the widget is created and stay set for later widgets
        // of the same class.
        PhoneCallWidget.ContactsListWidget.sItemLayout = widgetConfig.getPhoneCallItemLayout();
        PhoneCallWidget.ContactsListWidget.sDayNightModelChangeCallBack = widgetConfig.getContactListWidgetNightModelChangeCallBack();
        PhoneCallWidget.sDayNightModelChangeCallBack = widgetConfig.getPhoneCallWidgetDayNightModelChangeCallBack();
        return PhoneCallWidget.newInstance(data);
    }

    @NonNull
    private static SRWidgetView makeNaviSRWidget(NaviSRData data, String intent, String keyWord, WidgetConfig widgetConfig) {
        NaviPoiListWidget.sSubPoiItemLayout = widgetConfig.getNaviSubPoiItemLayout();
        NaviCityListWidget.sItemLayout = widgetConfig.getNaviCityItemLayout();
        NaviCityListWidget.sDayNightModelChangeCallBack = widgetConfig.getNaviCityListWidgetDayNightModelChangeCallBack();

        NaviPoiListWidget.sItemLayout = widgetConfig.getNaviPoiItemLayout();
        NaviPoiListWidget.sSubPoiItemBg = widgetConfig.getNaviSubPoiItemBackground();
        NaviPoiListWidget.sSubPoiItemPressedBg = widgetConfig.getNaviSubPoiItemPressedBackground();
        NaviPoiListWidget.sDayNightModelChangeCallBack = widgetConfig.getNaviPoiListWidgetDayNightModelChangeCallBack();

        NaviSRWidget.sDayNightModelChangeCallBack = widgetConfig.getNaviSRWidgetDayNightModelChangeCallBack();
        // Writes intent and keyword into the caller's data object before the widget is built from
        // it.
        data.mIntent = intent;
        data.mKeyword = keyWord;
        return NaviSRWidget.newInstance(data);
    }

    @Nullable
    private static SRWidgetView getSrWidgetView(SRData data) {
        if (sWidgetMaker != null){
            SRWidgetView widgetView = sWidgetMaker.makeSRWidget(data);
            if(widgetView != null){
                return widgetView;
            }
        }
        return null;
    }

    @NonNull
    private static WidgetConfig getWidgetConfig() {
        WidgetConfig widgetConfig;
        if(mCustomizedWidgetConfig != null) {
            widgetConfig = mCustomizedWidgetConfig;
        } else {
            widgetConfig = mDefaultWidgetConfig;
        }
        // Written on every build, so after setWidgetConfig the next build replaces the default
        // values held in these shared statics.
        SelectSRWidgetView.sListWidgetLayout = widgetConfig.getListWidgetLayout();
        ListWidgetView.sItemBg = widgetConfig.getListItemBackground();
        ListWidgetView.sListLayout = widgetConfig.getListViewLayout();
        return widgetConfig;
    }

    @Keep
    public interface ISRWidgetMaker {
        SRWidgetView makeSRWidget(SRData data);
    }

}
