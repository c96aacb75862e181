package com.tencent.wecarnavi.navisdk.minisdk.jni.poisearch;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

import java.util.ArrayList;

/**
 * 搜索服务Jni层。
 */
public class JNISearchIF extends BaseJNI {

    /**
     * 根据POI_ID查询POI数据接口。
     * 
     * @param aInput 查询条件输入
     * @param aOutput 查询结果输出
     * @return 0为查询正常提交请求，否则为错误 <br>
     *         -1：无数据，即该poiId无数据；<br>
     *         -11:网络状态未启用，无法访问网络；<br>
     *         -12:尚未初始化，无法访问；<br>
     *         -100 尚未设置getInputSug消息监听器;<br>
     *         -13:上次请求未返回，请稍候再试;<br>
     *         -14：内存不可用；<br>
     *         -15：未知的错误，请联系技术支持<br>
     *         -16: 未发送或者响应失败<br>
     *         -17: 发送地址异常
     */
    public native int getPoiInfoById(Bundle aInput, Bundle aOutput);

    /**
     * 三种搜索手段: ②检索关键词或某类型POI 1）关键字检索 （场景 1） 2）类型检索 （场景 2） 3）拼音检索 （场景 3）
     * 
     * @param aInput 查询条件输入
     * @param aOutput 查询结果输出
     * @return 0为查询正常提交请求，否则为错误 <br>
     *         1：无数据；<br>
     *         2：版本升级；<br> 
     *         3：授权错误；<br> 
     *         4：无法解析服务器返回结果；<br>
     *         5：返回错误结果； <br>
     *         6：网络不通； <br>
     *         7：要约请求错误；<br> 
     *         8：网络尚未初始化； <br>
     *         9：终端错误； <br>
     *         10：存在多版本数据；<br>
     *         11：网络状态未启用，无法访问网络；<br>
     *         12：尚未初始化，无法访问；<br>
     *         13：上次请求未返回，请稍候再试；<br>
     *         14：内存不可用；<br>
     *         15：未知的错误，请联系技术支持<br>
     *         16: 未发送或者响应失败<br>
     *         17: 发送地址异常
     */
    public native int searchByOption(Bundle aInput, Bundle aOutput);

    /**
     * 位置输入sug查询人机交互
     * 
     * @param aInput 输入参数
     * @param aOutput 输出参数
     * @return 返回值
     */
    public native int getInputSug(Bundle aInput, Bundle aOutput);

    /**
     * 当前主流车型尾号限行查询
     * 
     * @return 返回尾号，无值是-1
     */
    public native String getLastDigitLimit(Bundle aBundle);

    /**
     * 当前城市假期限行查询
     * 
     * @param aBundleList 城市信息列表
     */
    public native int getLimitCityInfo(ArrayList<Bundle> aBundleList);
    
    /**
     * 根据当前位置进行城市定位
     * 
     * @param aPara 查询参数
     * @param aRes 查询结果
     */
    public native int getDistrictByPoint(Bundle aPara, Bundle aRes);
    
    /**
     * 取消查询接口。
     * 
     */
    public native int cancelQuery();
    
    /**
     * 获得网络访问方式.
     * @param type 网络访问方式
     */
    public native int getNetMode(Bundle type);
    
    /**
     * 设置网络连接策略
     * 
     * @param type 0 自动 1 DNS 2 HTTP 3 HTTPS
     * 
     */
    public native int setNetMode(int type);
    
    /**
     * 根据周边检索条件，查找推荐站点。 
     * 
     * @param aSearch 检索条件
     * @param aResult 返回结果
     */
    public native int searchChargingPile(Bundle aSearch, Bundle aResult);
    
    /**
     * 设置测试环境
     * 
     * @return 返回结果
     */
    public native int setTestEnvironment(boolean isTestEnvironment);
}
