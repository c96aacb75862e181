package com.tencent.wecarnavi.navisdk.minisdk.jni.voice;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

/**
 * NDK JNI: 语音功能映射类
 */
public class JNIVoiceIF extends BaseJNI {

	/**
	 * 设置语音角色
	 *
	 * @param types 语音角色
	 * @return 0:成功，else:其他错误码
	 */
	public native int setRole(int types);

    /**
     *暂停语音包下载
     */
    public native int pauseVoiceDownload(int id);

	/**
	 *重新开始下载语音包
	 */
    public native int resumeVoiceDownload(int id);

	/**
	 *删除语音包
	 */
	public native int removeVoiceDownload(int id);

    /**
     * 获取模块内部语音包列表
     */
    public native int getVoiceDataTable(Bundle out);

	/**
	 * 进入后台独占播报状态
	 *
	 * @return 0:成功，else:其他错误码
	 */
	public native int enterBackgroundSpeak();

}
