package com.tencent.wecarbase.speech;

import android.os.IInterface;

/**
 * 录音文件回调
 */
public interface AudioRecordCallback extends IInterface {
}
