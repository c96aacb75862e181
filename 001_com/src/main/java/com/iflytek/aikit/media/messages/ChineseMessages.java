/*
 * Holds the Chinese UI strings in four public static arrays that are read by position, so each
 * index has a fixed meaning shared with the English tables. errorTexts maps an error code directly
 * to its message: index 0 is an empty placeholder and codes 1 to 71 follow, 72 entries in all, and
 * LocalizedMessages.getErrorMessage treats any code outside 1 to 71 as unknown. errorLabels holds
 * a heading at index 0 and, at index 1, the generic unknown-error text that getErrorMessage
 * returns for out-of-range codes. The arrays are neither final nor private, so a write by any
 * caller changes what every later lookup sees.
 */
package com.iflytek.aikit.media.messages;

/**
 * Adding or reordering entries shifts every later index, so messages would then be shown for the
 * wrong code or slot; the matching entry in EnglishMessages must keep the same position.
 * dialogTexts has 14 entries, and its last two are alternative tip texts that differ only in the
 * fourth tip. statusTexts has 8 entries. LocalizedMessages does not look these two arrays up, so
 * whatever code reads them by index depends on their order staying as it is.
 */
public class ChineseMessages {
    // 对话框相关
    public static String[] dialogTexts = {
            "语音核心技术由 <a href=\"http://docs.example/msc/help.html\">示例科技</a>提供 ",
            "http://docs.example/msc/help.html",
            "知道了",
            "详细",
            "取消",
            "说完了",
            "设置",
            "更多",
            "重新说话",
            "重试",
            "录音回放",
            "重新获取结果",
            "1.请保持语速适中\n2.距离麦克风10厘米左右\n3.请在相对安静环境下使用\n4.一次可以说几句话哦",        //["detail"],
            "1.请保持语速适中\n2.距离麦克风10厘米左右\n3.请在相对安静环境下使用\n"
    };
    
    // 状态相关
    public static String[] statusTexts = {
            "使用帮助",
            "正在连接服务器...",
            "倾听中",
            "识别中",
            "正在获取音频...",
            "错误码",
            "示例科技语音合成",
            "正在上传数据",
    };
    
    // 错误相关
    public static String[] errorTexts = {
            "",
            "没有检查到网络",    //["errorCode"][1] = cn
            "获取结果超时",      //["errorCode"][2] = cn
            "网络连接发生异常",  //["errorCode"][3]=cn
            "未设置有效权限",    //["errorCode"][4]=cn
            "无法解析的结果",    //["errorCode"][5]=cn
            "无法连接服务,请检查网络",   //["errorCode"][6]=cn
            "无效的参数",        //["errorCode"][7]=cn
            "发生未知错误",      //["errorCode"][8]=cn
            "启动录音失败",      //["errorCode"][9]=cn
            "没有匹配的结果",    //["errorCode"][10]=cn
            "您好像没有说话哦",  //["errorCode"][11]=cn
            "无法支持的编码格式",//["errorCode"][12]=cn
            "无有效的文本信息",  //["errorCode"][13]=cn
            "无法读写文件",    //["errorCode"][14]=cn
            "播放音频错误",    //["errorCode"][15]=cn
            "内存不足",        //["errorCode"][16]=cn
            "文本过长",         //["errorCode"][17]=cn
            "用户校验失败",     //["errorCode"][18]=cn
            "网络繁忙，请稍候",//["errorCode"][19]=cn
            "上传数据格式不正确",         //["errorCode"][20]=cn
            "未找到有效的语法文件",       //["errorCode"][21]=cn
            "无法找到本地资源",      //["errorCode"][22]=cn
            "无效的用户名",      //["errorCode"][23]=cn
            "密码错误",      //["errorCode"][24]=cn
            "未经授权的语音应用",      //["errorCode"][25]=cn
            "系统未安装浏览器，请安装后再查看",      //["errorCode"][26]=cn
            "引擎繁忙，请稍候",      //["errorCode"][27]=cn
            "引擎初始化失败",      //["errorCode"][28]=cn
            "组件未安装",      //["errorCode"][29]=cn
            "本地引擎错误",      //["errorCode"][30]=cn
            "脚本运行错误",      //["errorCode"][31]=cn
            "无效的授权",      //["errorCode"][32]=cn
            "您好像没传图片哦",  //["errorCode"][33]=cn
            "您的图片中未检测到内容",      //["errorCode"][34]=cn
            "无语音或音量太小", //["errorCode"][35]=cn
            "信噪比低或有效语音过短",      //["errorCode"][36]=cn
            "非试卷数据",      //["errorCode"][37]=cn
            "试卷内容有误",      //["errorCode"][38]=cn
            "录音格式有误",      //["errorCode"][39]=cn
            "其他评测数据异常",      //["errorCode"][40]=cn
            "试卷格式有误",      //["errorCode"][41]=cn
            "存在未登录词",  //["errorCode"][42]=cn
            "未检测到人脸 ",       //["errorCode"][43]=cn
            "人脸向左偏 ",       //["errorCode"][44]=cn
            "人脸向右偏 ",       //["errorCode"][45]=cn
            "人脸顺时针旋转",    //["errorCode"][46]=cn
            "人脸逆时针旋转",    //["errorCode"][47]=cn
            "图片尺寸错误",      //["errorCode"][48]=cn
            "图片光照异常",      //["errorCode"][49]=cn
            "人脸被遮挡",        //["errorCode"][50]=cn
            "非法模型数据",      //["errorCode"][51]=cn
            "输入数据类型非法",  //["errorCode"][52]=cn
            "输入的数据不完整",  //["errorCode"][53]=cn
            "输入的数据过多",    //["errorCode"][54]=cn
            "内核异常",          //["errorCode"][55]=cn
            "rgn超过最大支持次数9",          //["errorCode"][56]=cn
            "音频波形发生截幅"   ,            //["errorCode"][57]=cn
            "太多噪音",            //["errorCode"][58]=cn
            "声音太小",            //["errorCode"][59]=cn
            "没检测到音频",        //["errorCode"][60]=cn
            "音频太短",            //["errorCode"][61]=cn
            "音频内容与给定文本不一致",            //["errorCode"][62]=cn
            "音频长度达不到自由说的要求",            //["errorCode"][63]=cn
            "模型数据不存在",            //["errorCode"][64]=cn
            "模型数据正在生成",            //["errorCode"][65]=cn
            "模型或记录已存在",            //["errorCode"][66]=cn
            "指定的组不存在",            //["errorCode"][67]=cn
            "空组",            //["errorCode"][68]=cn
            "组内没有该用户",            //["errorCode"][69]=cn
            "达到数量上限",            //["errorCode"][70]=cn
            "不合法的用户ID",            //["errorCode"][71]=cn
    };
    
    // 标签相关
    public static String[] errorLabels = {
            "错误码",
            "发生未知错误"
    };
}
