/*
 * Flat public-field bean of view and layout settings: screen mode, container and map margins,
 * logical and pixel screen size, density, system bar flags and several settings-page defaults.
 * @Keep keeps the class and its members through code shrinking, so the field names stay as
 * written. Fields without an initializer start at 0, false or null until they are set.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.Keep;

/**
 * 兼容各种平台view相关的配置信息
 */
@Keep
public class ViewConfigInfo extends BaseConfigInfo {
    /**
     * 界面展示模式，默认3
     */
    public int screenMode = 3;
    /**
     * 容器动态留白
     */
    public int containerMarginLeft = 0;
    public int containerMarginTop = 0;
    public int containerMarginRight = 0;
    public int containerMarginBottom = 0;

    /**
     * 通常用于地图展示
     */
    public int enlargeMapLeft; //地图区域留边->左
    public int enlargeMapTop; //地图区域留边->上
    public int enlargeMapRight; //地图区域留边->右
    public int enlargeMapBottom; //地图区域留边->下

    /**
     * Logical coordinate size, held apart from the pixel size in screenWidthPx and screenHeightPx;
     * nothing in this class converts one into the other.
     */
    public int screenWidth; //以当前控件比例为基准，创建的坐标系
    public int screenHeight; //以当前控件比例为基准，创建的坐标系

    public int screenWidthPx; //当前控件的像素宽度
    public int screenHeightPx; //当前控件的像素高度

    public boolean immersiveStatusBar; //全面屏→沉浸效果
    public boolean showStatusBar; //全面屏→显示状态栏
    public boolean showNavigationBar; //全面屏→显示导航栏
    public boolean showFullScreen; //全面屏→显示全屏切换功能

    /**
     * Returns a fixed true for the base-class hook, the same answer SignalConfig gives.
     */
    @Override
    public boolean isSaveAllConfigJson() {
        return true;
    }

    //是否使用上层输入的屏幕数据(上层控件大小)
    public boolean useInputScreenInfo;

    //是否使用自定义屏幕大小
    public boolean useCustomScreenSize;


    public float appDensity; //屏幕密度

    public float screenFootSize;//屏幕的物理大小[单位:英寸]

    /**
     * fragment层级管理机制，false 所有fragment层级一样
     */
    public boolean fragmentOnTop = true;
    /**
     * 打开小程序
     */
    public boolean openMiniApp = false;

    /**
     * 是否显示卫星图按钮
     */
    public boolean showSatellite = true;

    /**
     * 默认语音包资源大小
     */
    public long defaultVoiceResSize = 3941856L;

    public String summaryOfSkinModeAuto;

    /***
     * 声音面板语音包列数
     */
    public int settingVoiceNumColumn;

    /**
     * 语音包默认用户设置名称
     */
    public String defaultVoiceName;

    public boolean cruiseSpeakModeSettingDefaultValue;

    /***
     * 道路锚点列数
     */
    public int settingAnchorNumColumn;

    /**
     * 编辑途经点时是否开启新的sug页面
     */
    public boolean openNewSugPageWhenEditVia = false;


    /***
     * 权限弹窗位置
     */
    public int permissionNoticePosition = 0;

    /**
     * 默认开启卫星图
     */
    public boolean satellite = true;

    /**
     * Separate from showFullScreen, just as satellite is separate from showSatellite; nothing in
     * this class ties either pair together.
     */
    public boolean showFullScreenBtn = false;

    /**
     * 是否展示定位精度圈
     */
    public boolean showLocationAccuracy = true;

    /***
     * 状态栏高度
     */
    public int statusBarHeight = 0;

}
