package com.tencent.btts.jni;

import l5.LibraryLoader;

/**
 * Thin JNI binding; each native method here needs a matching symbol in the "synthesizer" library,
 * so renaming a method or changing a signature breaks the link.
 */
public class SynthesizerNative {
    /**
     * Loaded once when the class initializes; a failed load leaves this false for the process
     * lifetime, so every guarded call returns -1.
     */
    private static boolean libLoaded = LibraryLoader.loadLibrary("synthesizer") == 0; // load lib

    public static boolean isLibLoaded() {
        return libLoaded;
    }

    /**
     * 初始化合成组件
     *
     * @param sPath 模型路径
     * @return 0 成功，其他值失败
     */
    public native int initialize(final String sPath, final SynthesizerCallback callback);

    /**
     * Counterpart of initialize taking explicit model files; the callback receives data, error and
     * log events.
     */
    public native int initializeForFiles(final String[] files, final SynthesizerCallback callback);

    /**
     * 追加模型
     *
     * @param sPath 模型所在的路径
     * @return 0 成功，其他值失败
     */
    public native int appendSpeakers(final String sPath);

    /**
     * 追加模型
     *
     * @param files 模型文件
     * @return 0 成功，其他值失败
     */
    public native int appendSpeakersForFiles(final String[] files);

    /**
     * 合成控制
     *
     * @param sText            待合成文本
     * @param iPrimaryLanguage 文本的主要语言
     * @param iSpeaker         发音人
     * @param iSpeed           语速
     * @param iVolume          音量
     * @param sMsgId           消息序列商编号，用于合成控制
     * @return 0 成功，其他值失败
     */
    public native int synthesize(final String sText, int iPrimaryLanguage, int iSpeaker, int iSpeed, int iVolume, final String sMsgId);

    /**
     * Used when the speaker string cannot be turned into a numeric id.
     */
    public native int synthesizeByName(final String sText, int iPrimaryLanguage, String sSpeaker, int iSpeed, int iVolume, final String sMsgId);

    /**
     * 取消合成
     *
     * @param msgId 序列商编号
     */
    native public int cancel(final String msgId);

    /**
     * 设置底层输出日志等级
     *
     * @param level 日志等级
     * @return 0 成功，其他失败
     */
    native public int setDebugLevel(int level);

    /**
     * 销毁释放资源
     *
     * @return 0 成功，其他失败
     */
    native public int destroy();

    /**
     * 获取sdk所有支持发音人
     *
     * @return 发音人列表
     */
    public native String[] getAvailableSpeaker();

    /**
     * 获取底层版本号
     *
     * @return 底层版本号
     */
    native public String getVersion();

    native public boolean isSupportResource(final String path);

}
