/*
 * Public-field record of one road match. The position pair stays null until assigned, and every
 * other field defaults to zero.
 */
package com.tencent.wecarnavi.sdk.bean.location;

import android.util.Pair;

/**
 * 道路匹配结果：匹配位置(GCJ02经纬度)、航向、速度和所在道路属性.
 */
public class MatchResultInfo {
    public long mTimestamp;
    public int mSourceType;
    public Pair<Double, Double> mGcj02Pos;
    public float mCourse;
    public float mSpeed;
    public int mRoadMatchStatus;
    public int mRoadKind;
    public int mFuncClass;
}
