package com.tencent.navibiz.route.viapoint;

import app.host.TtsCapableView;

import android.content.Context;
import android.os.Bundle;

import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

import java.util.List;

public interface ViaPointView extends TtsCapableView {
    /**
     * 展示poi列表
     *
     * @param bundle 携带PoiList数据
     */
    void showPoiList(Bundle bundle);

    /**
     * 结果存在多城市,展示城市列表
     *
     * @param bundle 携带CityList
     */
    void showCityList(Bundle bundle);
    /**
     * 获取一个系统 Context
     * @return 系统 Context
     */
    Context getContext();

    /**
     * Passing null means there are no suggestions to show.
     */
    void showSuggestions(List<SuggestionPoiInfo> sections);
}
