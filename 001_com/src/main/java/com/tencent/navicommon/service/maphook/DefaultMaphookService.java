/*
 * Provides a no-op IMaphookService. Both init overloads, startRecord and
 * startScreenRecordOnActivityResult ignore their arguments, so callers may invoke them in any
 * order and nothing changes.
 */
package com.tencent.navicommon.service.maphook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.navicommon.service.maphook.bean.MaphookConfigInfo;

/**
 * 流水织线服务的空实现。
 */
public class DefaultMaphookService implements IMaphookService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void startRecord(Activity activity) {

    }

    @Override
    public void startScreenRecordOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void init(Context context, MaphookConfigInfo maphookConfigInfo) {

    }
}
