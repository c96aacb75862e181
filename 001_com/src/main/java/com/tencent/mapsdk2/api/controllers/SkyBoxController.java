package com.tencent.mapsdk2.api.controllers;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.DayInfo;
import com.tencent.txmapsdk.SkyBoxControllerImpl;

/**
 * 设置天空盒
 */
@SuppressWarnings("unused")
public interface SkyBoxController {

    /**
     * Shape codes are not contiguous. There is no code 2, so values cannot be treated as a dense
     * 0..n range.
     */
    int ShapeType_Sphere = 0;
    int ShapeType_HemiSphere = 1;
    int ShapeType_Plane = 3;
    int ShapeType_RoundPlatForm = 4;
    int ShapeType_Circle = 5;
    int ShapeType_Cylinder = 6;
    /**
     * These two are read from SkyBoxControllerImpl rather than fixed here, so their numeric values
     * come from that class.
     */
    int DYNAMIC_SKYBOX = SkyBoxControllerImpl.sDefaultSkyType;
    int STATIC_SKYBOX = SkyBoxControllerImpl.sDefaultSkyAnimState;

    /**
     * File names are case-sensitive as written. The day and night names start lowercase, while the
     * others start with "Skybox".
     */
    String SKY_MORNING_TEXTURE = "SkyboxMorning.png";
    String SKY_DAWN_TEXTURE = "SkyboxDawn.png";
    String SKY_DAY_TEXTURE = "skyboxDay.png";
    String SKY_SUNSET_TEXTURE = "SkyboxSunset.png";
    String SKY_EVENING_TEXTURE = "SkyboxEvening.png";
    String SKY_NIGHT_TEXTURE = "skyboxNight.png";

    /**
     * 天空盒从动态切换到静态后的停留动画时长
     *
     * @param duration 停留时长，单位毫秒
     */
    void setSkyAnimDuration(int duration);

    /**
     * 动态时间模式调整时间进度
     *
     * @param timeRate [0-1)
     */
    void setDynamicSkyboxTime(float timeRate);

    /**
     * 设置默认静态天空盒
     *
     * @param skyboxType 天空盒类型：球、圆盘、平面等
     */
    void switchSkyBox(int skyboxType);

    /**
     * 设置默认静态天空盒纹理
     *
     * @param texture 天空盒纹理：自定义纹理、纯黑、纯色等
     */
    void setTexture(BitmapDescriptor texture);

    /**
     * Takes no arguments.
     */
    void setNightShowCallback();

    /**
     * 设置天空盒模型系数
     * 需要先调用switchSkyBox，设置为自定义天空盒模式，再调用此方法生效
     * @param scaleUp xz拉伸系数，影响水平方向宽度
     * @param scaleMiddle y拉伸系数，影响高度
     */
    void setSkyBoxModelParam(float scaleUp, float scaleMiddle);
   
    /**
     * 设置天空盒特效材质文件
     * @param assetName 天空盒特效材质文件名   
     */
    void setSkyboxProAssetPath(String assetName);
 
    /**
     * 设置天空盒特效参数
     * @param effectName 参数名
     * @param effectValue 参数值
     */
    void setSkyboxProParam(String effectName, float effectValue);

    
    /**
     * 请求地理位置的日照信息
     * @param lat 纬度
     * @param lon 经度
     * @param year 年份
     * @param month 月
     * @param day 日
     * @param timeZone 时区
     * @return 返回请求的地理日照、昼夜时间信息
     */
    DayInfo getDayInfo(float lat, float lon, int year, int month, int day, int timeZone);
    
    /**
     * 可见性测试开关
     * @param bOn 开关
     */
    void setSkyboxAB(boolean bOn);
    
}
