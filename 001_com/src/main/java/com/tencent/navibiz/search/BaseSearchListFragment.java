package com.tencent.navibiz.search;

import app.host.NaviSdkOperator;

import com.tencent.navibiz.marker.BaseMarkerOperateFragment;

/**
 * 搜索列表Fragment基类
 */
public abstract class BaseSearchListFragment extends BaseMarkerOperateFragment implements NaviSdkOperator {
}
