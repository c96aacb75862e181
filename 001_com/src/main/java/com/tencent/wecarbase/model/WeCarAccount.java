/*
 * Parcelable holder for the car account: its id, a session key and a nested TxAccount. The nested
 * account is written and read as a Parcelable, so it goes through TxAccount.CREATOR. The read
 * order in the Parcel constructor must match writeToParcel exactly.
 */
package com.tencent.wecarbase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车机账号: WeCarId、会话密钥及绑定的微信账号
 */
public class WeCarAccount implements Parcelable {

    private String weCarId;
    private String sessionKey;
    private TxAccount wxAccount;

    public static final Creator<WeCarAccount> CREATOR = new Creator<WeCarAccount>() {
        @Override
        public WeCarAccount createFromParcel(Parcel source) {
            return new WeCarAccount(source);
        }

        @Override
        public WeCarAccount[] newArray(int size) {
            return new WeCarAccount[size];
        }
    };

    public WeCarAccount() {
    }

    /**
     * Fields are read back positionally: weCarId, sessionKey, then the nested account.
     */
    protected WeCarAccount(Parcel in) {
        weCarId = in.readString();
        sessionKey = in.readString();
        // Passing TxAccount's class loader lets the Parcel find TxAccount.CREATOR; a null
        // wxAccount written earlier is read back as null.
        wxAccount = in.readParcelable(TxAccount.class.getClassLoader());
    }

    public String getWeCarId() {
        return weCarId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public TxAccount getWxAccount() {
        return wxAccount;
    }

    public void setWxAccount(TxAccount wxAccount) {
        this.wxAccount = wxAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(weCarId);
        dest.writeString(sessionKey);
        dest.writeParcelable(wxAccount, flags);
    }

    @Override
    public String toString() {
        // sessionKey is kept out of this text, so logging the account does not print the key.
        return "WeCarAccount{weCarId=" + weCarId + ", wxAccount=" + wxAccount + "}";
    }
}
