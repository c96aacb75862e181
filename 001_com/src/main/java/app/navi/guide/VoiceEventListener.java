package app.navi.guide;

/**
 * 语音事件监听器
 */
public interface VoiceEventListener {
    /**
     * 处理公告文本
     * @param text 文本内容
     */
    void onAnnounceText(String text);
    /**
     * 处理事件
     * @param text  事件
     */
    void onEvent(String text);
    /**
     * 处理消息文本
     * @param message 消息文本
     */
    void onMessage(String message);
    /**
     * 处理通知文本
     * @param text 通知文本
     * @param priority 优先级
     */
    void onNotify(String text, int priority);
    /**
     * 处理事件对
     */
    void onPairEvent(String text1, String text2);
    /**
     * 处理清理事件
     */
    void onClear();
    /**
     * 处理重置事件
     */
    void onReset();
    /**
     * 处理更新计数
     * @param key 键
     * @param count 计数
     */
    void onCountUpdate(String key, int count);
    /**
     * 处理警报代码
     * @param code 代码
     * @param text 文本
     * @param extra 附加数据
     */
    void onAlertCode(int code, String text, String extra);
    /**
     * 处理切换语音
     * @param type 类型
     * @param enabled 是否启用
     */
    void onToggleVoice(int type, boolean enabled);
    /**
     * 处理语音标志
     * @param text 文本
     * @param extra 附加数据
     */
    void onVoiceFlags(String text, boolean flag1, boolean flag2, String extra);
    /**
     * 处理语音请求
     * @param key 键
     */
    void onSpeechRequest(String key, String param1, boolean param2, String param3);
}
