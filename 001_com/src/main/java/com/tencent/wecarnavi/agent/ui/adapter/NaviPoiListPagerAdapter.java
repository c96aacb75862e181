/*
 * Extends the paged list adapter for search POIs so that each page widget also reports sub-POI
 * clicks and phone-call taps. Both listeners are kept in fields and pushed to every page that
 * already exists. They are also applied to each page created later in instantiateItem, so it does
 * not matter whether listeners are set before or after paging starts.
 */
package com.tencent.wecarnavi.agent.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.tencent.wecarnavi.agent.ui.navi.NaviPoiListWidget;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;

import java.util.List;

/**
 * POI列表分页，额外转发子POI点击和拨打电话
 */
public class NaviPoiListPagerAdapter extends SelectWidgetPagerAdapter<NaviSearchPoi, NaviPoiListWidget> {

    public interface SubPoiClickListener {
        void onSubPoiClick(int itemPosition, int subItemPosition);
    }

    public interface PhoneCallListener {
        void onPhoneCall(int itemPosition);
    }

    private SubPoiClickListener mSubPoiClickListener;
    private PhoneCallListener mPhoneCallListener;

    public NaviPoiListPagerAdapter(Context context, ViewPager viewPager, Class<NaviPoiListWidget> widgetClass,
                                   List<NaviSearchPoi> datas) {
        super(context, viewPager, widgetClass, datas);
    }

    public void setOnSubPoiClickListener(SubPoiClickListener listener) {
        mSubPoiClickListener = listener;
        // mPages holds only the pages that are currently instantiated. Without this loop, those
        // pages would keep the previous listener until they were recreated.
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).setSubPoiClickListener(listener);
        }
    }

    public void setPhoneCallListener(PhoneCallListener listener) {
        mPhoneCallListener = listener;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).setPhoneCallListener(listener);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class builds, attaches and records the widget. The listeners are applied after
        // that and may be null if they were never set.
        NaviPoiListWidget widget = (NaviPoiListWidget) super.instantiateItem(container, position);
        widget.setSubPoiClickListener(mSubPoiClickListener);
        widget.setPhoneCallListener(mPhoneCallListener);
        return widget;
    }
}
