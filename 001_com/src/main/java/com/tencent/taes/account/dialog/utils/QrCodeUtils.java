package com.tencent.taes.account.dialog.utils;

import android.graphics.Bitmap;

public class QrCodeUtils {
    public static Bitmap generateQrCode(Object ticket, int arg1, int arg2, Object arg3, boolean arg4) {
        return null;
    }
}
