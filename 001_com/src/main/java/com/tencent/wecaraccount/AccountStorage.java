/*
 * Stores one account as a marshalled Parcel, Base64-encoded without line breaks, under a single
 * preferences key. Reading reverses these steps and falls back to an empty WeCarAccount. All three
 * methods synchronize on the class.
 */
package com.tencent.wecaraccount;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Base64;

import com.tencent.wecarbase.common.AppContextHolder;
import com.tencent.wecarcommon.account.WeCarAccount;

/**
 * 车机账号的本地存储：账号序列化后保存在SharedPreferences中
 */
public class AccountStorage {
    private static final String PREFS = "wecar_account";
    private static final String KEY_ACCOUNT = "account";

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * 读取保存的账号，没有时返回空账号
     */
    public static synchronized WeCarAccount getAccount() {
        String data = prefs().getString(KEY_ACCOUNT, null);
        if (data == null) {
            return new WeCarAccount();
        }
        // Decoding must use the same NO_WRAP flag as saveAccount. A damaged string makes
        // Base64.decode throw IllegalArgumentException.
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it is rewound before
            // CREATOR reads.
            parcel.setDataPosition(0);
            // Parcel data is read back in the order it was written, so CREATOR and writeToParcel
            // must agree for stored accounts to stay readable.
            return WeCarAccount.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    public static synchronized void saveAccount(WeCarAccount account) {
        Parcel parcel = Parcel.obtain();
        try {
            account.writeToParcel(parcel, 0);
            // apply writes to disk asynchronously; the in-memory preferences already hold the new
            // value for the next getAccount.
            prefs().edit().putString(KEY_ACCOUNT, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).apply();
        } finally {
            parcel.recycle();
        }
    }

    public static synchronized void clearAccount() {
        prefs().edit().remove(KEY_ACCOUNT).apply();
    }
}
