/*
 * Clears this process's cached car account through the account manager, and reads text values kept
 * on external storage as one file per key in a hidden directory.
 */
package com.tencent.wecarbase.account;

import android.content.Context;
import android.os.Environment;

import com.tencent.wecarbase.client.AccountManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * SD卡上保存的账号相关数据（渠道号、设备标识），每项一个文件
 */
public class AccountCleaner {
    private static final String DIR = ".wecarbase";

    /**
     * 非宿主应用清除本进程保存的账号
     */
    public static void clearAccount(Context context) {
        AccountManager.getInstance().removeWeCarAccount();
    }

    public static String readFromSdcard(String key) {
        // The key is used directly as the file name, so a missing path or a directory gives null.
        File file = new File(new File(Environment.getExternalStorageDirectory(), DIR), key);
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = in.read(data);
            // Reading zero bytes, as from an empty file, gives null; the bytes are decoded as
            // UTF-8.
            return n <= 0 ? null : new String(data, 0, n, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
