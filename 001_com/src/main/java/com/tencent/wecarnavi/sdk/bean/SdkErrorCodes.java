/*
 * Defines the integer error codes the navigation SDK reports and turns them into user-facing
 * Chinese text. Apart from the general -1 parameter error, the SDK codes sit in the inclusive band
 * 200 to 299. isSDKErrCode tests only that band, so a caller can first check whether a value
 * belongs to the SDK and then ask getReadableSdkErrMsg for its message. The two methods share no
 * state and need no setup or call order, since every member is static.
 */
package com.tencent.wecarnavi.sdk.bean;

/**
 * No instance fields or instance methods are declared, so callers use the constants and the static
 * methods through the class name.
 */
public class SdkErrorCodes {

    /**
     * 参数错误，或其他未知错误
     */
    public static final int ERR_PARAM_NOT_CORRECT = -1;

    /***
     * 错误码从200到299
     */
    private static final int ERR_CODE_MIN = 200;

    /**
     * ERR_CODE_MIN and ERR_CODE_MAX are private and are read only by isSDKErrCode. Changing either
     * bound changes which codes that method accepts, while the public constants in the band run
     * from 200 up to 248.
     */
    private static final int ERR_CODE_MAX = 299;

    // 未知错误
    public static final int ERR_UNKNOWN_ERROR = 200;

    // 服务连接错误
    public static final int ERR_CLIENT_CONNECT_ERROR = 201;

    // 初始化错误
    public static final int ERR_NAVI_APP_INIT_ERROR = 202;

    // 导航不在前台
    public static final int ERR_NAVI_APP_NOT_AT_FRONT = 203;

    // 导航未运行
    public static final int ERR_NAVI_APP_NOT_RUNNING = 204;

    // 没有导航的数据
    public static final int ERR_NO_DATA = 205;

    // 不支持此命令
    public static final int ERR_FEATURE_NOT_SUPPORT = 206;

    // 当前不在导航中
    public static final int ERR_NOT_IN_NAVI = 207;

    // 当前不在路线规划页面
    public static final int ERR_NOT_PLAN_ROUTE = 208;

    // 未设置家的地址
    public static final int ERR_HOME_ADDRESS_NOT_SET = 209;

    // 未设置公司地址
    public static final int ERR_COMPANY_ADDRESS_NOT_SET = 210;

    // 途经点已添加
    public static final int ERR_VIA_POINT_EXISTED=211;

    // 途经点数量超出限制
    public static final int ERR_VIA_POINT_OVER_MAX=212;

    // 无法执行此操作
    public static final int ERR_CONTINUE_NAVI_DIALOG_NOT_SHOW=213;

    // 未设置车牌号
    public static final int ERR_CAR_PLATE_NOT_SET = 214;

    // 发起导航失败
    public static final int ERR_START_NAVI_FAILED=215;

    // 退出导航失败
    public static final int ERR_STOP_NAVI_FAILED=216;

    // 未知错误，导航未启动
    public static final int ERR_MAIN_VIEW_IS_NULL=217;

    // 导航中不支持此命令
    public static final int ERR_IN_NAVI=218;

    // 重复操作（开启）
    public static final int ERR_REPEAT_THE_OPERATION_OPEN=219;

    // 重复操作（关闭）
    public static final int ERR_REPEAT_THE_OPERATION_CLOSE=220;

    // 当前页面不支持此操作
    public static final int ERR_CAN_NOT_FIND_PAGE=221;

    // 此地址已经是家的地址
    public static final int ERR_THIS_ADDRESS_IS_HOME=223;

    // 此地址已经是公司地址
    public static final int ERR_THIS_ADDRESS_IS_COMPANY=222;

    // 已经放大到最大级别
    public static final int ERR_UNABLE_TO_CONTINUE_ZOOM_IN=224;

    // 已经缩小到最小级别
    public static final int ERR_UNABLE_TO_CONTINUE_ZOOM_OUT=225;

    // 此地址已收藏过，无法重复收藏
    public static final int ERR_ADDRESS_HAS_BEEN_SET=226;

    // 当前不在熟路模式
    public static final int ERR_NOT_IN_COMMUTE_MODE=227;

    // 无法进入巡航状态
    public static final int ERR_CANT_ENTER_CRUISE_MODE=228;

    // 没有找到对应的条目
    public static final int ERR_CANT_NOT_FIND_ITEM=229;

    // 当前页面不需要此操作
    public static final int ERR_NO_NEED_TO_OPERATE=230;

    // 初始化超时
    public static final int ERROR_APP_INIT_TIMEOUT = 231;

    // 车牌号错误
    public static final int ERROR_CAR_PLATE_ERROR = 232;

    // 高清未开启
    public static final int ERROR_NAVI_HD_NO_OPEN = 233;

    // 悬浮窗权限未开启
    public static final int ERROR_NAVI_FLOATING_WINDOW_NO_DRAW_OVERLAYS_PERMISSIONS = 234;

    // 悬浮窗未开启
    public static final int ERROR_NAVI_FLOATING_WINDOW_NO_OPEN = 235;

    // 设置车标时，高清未开启
    public static final int ERROR_NAVI_CAR_LOGO_IN_HD_ERROR = 236;

    // 不支持在分屏切换车标，车标不存在，删除车标
    public static final int ERROR_NAVI_CAR_LOGO_NOT_SUPPORT_ERROR = 237;

    // 对应的个人播报未下载
    public static final int ERROR_NAVI_PERSONAL_VOICE_NOT_DOWNLOADED_ERROR = 238;

    // 不支持在分屏切换个人播报
    public static final int ERROR_NAVI_PERSONAL_VOICE_NOT_SUPPORT_ERROR = 239;

    // 路线分享失败
    public static final int ERR_ROUTE_SHARE_FAILED = 240;

    // 用户没有登录微信信息
    public static final int ERR_ROUTE_SHARE_WECHAT_NOT_LOGIN = 241;

    // 接口不支持
    public static final int ERR_ROUTE_SHARE_NOT_SUPPORT = 242;

    // 小程序打开失败
    public static final int ERR_ROUTE_SHARE_OPEN_MINI_PROGRAM_FAIL = 243;

    // 路线分享网络错误
    public static final int ERR_ROUTE_SHARE_NET_ERROR = 244;

    // 不在导航或路径规划中
    public static final int ERR_NOT_IN_NAVI_OR_ROUTE_PLAN = 245;

    //未同意用户隐私协议
    public static final int ERR_NOT_AGREED_POLICY = 246;

    // 接口已废弃
    public static final int ERR_FEATURE_ABANDONED = 247;

    // 操作失败
    public static final int ERR_OPERATE_FAILED = 248;

    // wecarid不一致
    private static final int ERR_WECARID_NOT_MATCH = 229;

    /**
     * 判断错误码是否为Sdk错误码
     */
    public static boolean isSDKErrCode(int code) {
        // Both bounds are inclusive: 200 and 299 return true, while 199 and 300 return false.
        // ERR_PARAM_NOT_CORRECT (-1) is therefore not counted as an SDK code, while any value from
        // 249 to 299 is, even though no constant is declared for it.
        if (code >= ERR_CODE_MIN && code <= ERR_CODE_MAX) {
            return true;
        }
        // Reached for every value below 200 or above 299, including negatives and the int
        // extremes; the comparison is on plain ints, so no overflow can occur.
        return false;
    }

    /**
     * Maps a code to a Chinese message through a switch over the constants above. It does not call
     * isSDKErrCode, so any int may be passed, and out-of-band values such as -1 just get the
     * default text.
     */
    public static String getReadableSdkErrMsg(int errorCode) {
        // This is both the starting value and the result for any code that matches no case,
        // because the switch has no default branch; ERR_UNKNOWN_ERROR (200) yields the same string
        // explicitly.
        String errorMsg = "未知错误";
        switch (errorCode) {
            case ERR_UNKNOWN_ERROR:
                errorMsg = "未知错误";
                break;
            case ERR_CLIENT_CONNECT_ERROR:
                errorMsg = "服务连接失败";
                break;
            case ERR_NAVI_APP_INIT_ERROR:
                errorMsg = "初始化错误";
                break;
            case ERR_NAVI_APP_NOT_AT_FRONT:
                errorMsg = "导航不在前台，无法执行此命令";
                break;
            case ERR_NAVI_APP_NOT_RUNNING:
                errorMsg = "导航未运行，无法执行此命令";
                break;
            case ERR_NO_DATA:
                errorMsg = "没有数据";
                break;
            case ERR_FEATURE_NOT_SUPPORT:
                errorMsg = "不支持此命令";
                break;
            case ERR_NOT_IN_NAVI:
                errorMsg = "当前不在导航中";
                break;
            case ERR_NOT_PLAN_ROUTE:
                errorMsg = "当前不在路线规划页面";
                break;
            case ERR_HOME_ADDRESS_NOT_SET:
                errorMsg = "未设置家的地址";
                break;
            case ERR_COMPANY_ADDRESS_NOT_SET:
                errorMsg = "未设置公司地址";
                break;
            case ERR_VIA_POINT_EXISTED:
                errorMsg = "途经点已添加";
                break;
            case ERR_VIA_POINT_OVER_MAX:
                errorMsg = "途经点数量超出限制";
                break;
            case ERR_CONTINUE_NAVI_DIALOG_NOT_SHOW:
                errorMsg = "无法执行此操作";
                break;
            case ERR_CAR_PLATE_NOT_SET:
                errorMsg = "未设置车牌号";
                break;
            case ERR_START_NAVI_FAILED:
                errorMsg = "发起导航失败";
                break;
            case ERR_STOP_NAVI_FAILED:
                errorMsg = "退出导航失败";
                break;
            case ERR_MAIN_VIEW_IS_NULL:
                errorMsg = "未知错误，导航未启动";
                break;
            case ERR_IN_NAVI:
                errorMsg = "导航中不支持此命令";
                break;
            // ERR_REPEAT_THE_OPERATION_OPEN (219) falls through to the CLOSE case (220), so both
            // codes yield the same "重复操作" text, and a caller cannot tell them apart from the
            // message alone.
            case ERR_REPEAT_THE_OPERATION_OPEN:
            case ERR_REPEAT_THE_OPERATION_CLOSE:
                errorMsg = "重复操作";
                break;
            case ERR_CAN_NOT_FIND_PAGE:
                errorMsg = "当前页面不支持此操作";
                break;
            case ERR_THIS_ADDRESS_IS_HOME:
                errorMsg = "此地址已经是公司地址";
                break;
            case ERR_THIS_ADDRESS_IS_COMPANY:
                errorMsg = "此地址已经是家的地址";
                break;
            case ERR_UNABLE_TO_CONTINUE_ZOOM_IN:
                errorMsg = "地图已经放大到最大级别";
                break;
            case ERR_UNABLE_TO_CONTINUE_ZOOM_OUT:
                errorMsg = "地图已经缩小到最小级别";
                break;
            case ERR_ADDRESS_HAS_BEEN_SET:
                errorMsg = "此地址已收藏过，无法重复收藏";
                break;
            case ERR_NOT_IN_COMMUTE_MODE:
                errorMsg = "当前不在熟路模式";
                break;
            case ERR_CANT_NOT_FIND_ITEM:
                errorMsg = "没有找到对应的索引条目";
                break;
            case ERR_NO_NEED_TO_OPERATE:
                errorMsg = "当前页面不需要此操作";
                break;
            case ERROR_APP_INIT_TIMEOUT:
                errorMsg = "初始化超时";
                break;
            // Each case label must be a distinct constant value, so a new code can only get its
            // own message here if its number is not already used by another case.
            case ERR_NOT_AGREED_POLICY:
                errorMsg = "未同意用户隐私协议";
                break;
            case ERR_FEATURE_ABANDONED:
                errorMsg="该接口已废弃";
                break;
        }
        // The result is never null, because errorMsg starts as a literal and every case assigns a
        // literal.
        return errorMsg;
    }
}
