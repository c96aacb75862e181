/*
 * Holds the Bundle keys for voice-package download data: an item array key plus per-item keys for
 * file name, type, name, description, status, progress, downloaded size and total size. It is a
 * class implementing BaseJNIKey, so its constants are reached through the class name.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.voice;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNIKey;

/**
 * 语音功能Bundle里的key
 */

public class JNIVoiceKey implements BaseJNIKey {
    /**
     * The key text differs from the constant name, so read and write the array only through this
     * constant.
     */
    public static final String DOWNLOAD_ITEM_ARRAY = "donwload_item_array"; // 语音下载列表
    public static final String FILENAME = "clFileName";                                             // 文件名字
    public static final String ENTYPE = "enType";                                                   // 文件类型
    /**
     * NAME maps to clName, a different key from FILENAME's clFileName, though both carry the same
     * inline description.
     */
    public static final String NAME = "clName";                                                     // 文件名字
    public static final String DESCRIPTION = "clDescription"; 		                                // 文件具体描述
    public static final String DATASTATUS = "enDataStatus";                                         // 下载状态
    public static final String PROGRESS = "unProgress";                                             // 下载进度
    public static final String DOWNLOADSIZE = "unDownloadSize";                                     // 已下载的文件大小
    public static final String DATASIZE = "unDataSize";                                             // 文件总大小
}
