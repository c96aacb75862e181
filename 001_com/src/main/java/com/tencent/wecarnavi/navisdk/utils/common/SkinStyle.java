package com.tencent.wecarnavi.navisdk.utils.common;

/**
 * Lowercase constant names; their name() strings are what callers compare against.
 */
public enum SkinStyle {
	day,  //白天模式
	night, //夜间模式
}
