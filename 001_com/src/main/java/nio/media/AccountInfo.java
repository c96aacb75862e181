/*
 * Parcelable record that holds the profile fields and credentials of one audio account, selected
 * by accountType (constants 1 to 5). isValidAccount checks only the fields that the chosen type
 * needs, while isValidType checks only the type code. writeToParcel and the Parcel constructor
 * move every field across a process boundary in one fixed order, and CREATOR rebuilds instances on
 * the receiving side. Adding a field means adding it at the same position in both methods.
 */
package nio.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AccountInfo implements Parcelable {


    /**
     * 音频应用-QQ 音乐
     */
    public static final int MUSIC_QQ = 0x01;
    /**
     * 音频应用-微信 音乐
     */
    public static final int MUSIC_WX = 0x02;
    /**
     * 音频应用-podcad
     */
    public static final int PODCAST = 0x03;

    /**
     * 系统音频
     */
    public static final int MUSIC_VIP = 0x04;

    //车机QQ音乐App
    public static final int QQ_MUSIC_APP = 0x05;

    /**
     * 头像地址
     */
    public String avartarUrl;

    /**
     * 昵称
     */
    public String nickName;

    /**
     * 微信的MusicId
     */
    public String musicId;

    /**
     * 微信的MusicKey
     */
    public String musicKey;

    /**
     * WX openAppId
     */
    public String openAppId;

    /**
     * openId
     */
    public String openId;


    /**
     * 微信验证码
     */
    public String accessToken;

    /**
     * 用户刷新access_token
     */
    public String refreshToken;

    /**
     * 微信accessToken过期时间
     */
    public long expiresIn;


    /**
     * 音频功能类型 1 QQ 2 微信 3 Podcast
     */
    public int accountType;

    /**
     * Device Id
     */
    public String deviceId;

    /**
     * Device Key
     */
    public String deviceKey;

    /**
     * Written and read last in the parcel, after deviceKey; it is not shown by toString.
     */
    public long createTime;


    /**
     * Returns true only when every field that the account type needs is non-empty;
     * TextUtils.isEmpty treats null and "" alike. WX needs musicId and musicKey. QQ_MUSIC_APP and
     * PODCAST need openId and accessToken. VIP needs deviceId and deviceKey. MUSIC_QQ needs
     * openId, accessToken and openAppId. For example, accountType 2 with musicId "a" and a null
     * musicKey gives false, and any type code outside 1 to 5 falls to default and gives false.
     */
    public boolean isValidAccount() {
        switch (accountType) {
            case MUSIC_WX:
                if (TextUtils.isEmpty(musicId) || TextUtils.isEmpty(musicKey)) {
                    return false;
                }
                break;
            case QQ_MUSIC_APP:
                if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
                    return false;
                }
                break;
            case MUSIC_VIP:
                if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceKey)) {
                    return false;
                }
                break;
            case PODCAST:
                if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
                    return false;
                }
                break;
            case MUSIC_QQ:
                if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openAppId)) {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * True only for the five type constants 1 to 5; unlike isValidAccount, it ignores every
     * credential field.
     */
    public boolean isValidType() {

        if ((accountType == MUSIC_QQ)
                || (accountType == MUSIC_WX)
                || (accountType == PODCAST)
                || (accountType == MUSIC_VIP)
                || (accountType == QQ_MUSIC_APP)
        ) {
            return true;
        }
        return false;
    }


    @Override
    public String toString() {
        return "AccountInfo{" +
                "avartarUrl='" + avartarUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", musicId='" + musicId + '\'' +
                ", musicKey='" + musicKey + '\'' +
                ", openAppId='" + openAppId + '\'' +
                ", openId='" + openId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expiresIn=" + expiresIn +
                ", accountType=" + accountType +
                ", deviceId='" + deviceId + '\'' +
                ", deviceKey='" + deviceKey + '\'' +
                '}';
    }

    /**
     * Leaves all strings null and accountType 0, so isValidAccount returns false until a type and
     * its fields are set.
     */
    public AccountInfo() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is a contract with the Parcel constructor: eight strings, expiresIn,
     * accountType, deviceId, deviceKey, createTime. A reorder on one side only shifts every later
     * value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avartarUrl);
        dest.writeString(this.nickName);
        dest.writeString(this.musicId);
        dest.writeString(this.musicKey);
        dest.writeString(this.openAppId);
        dest.writeString(this.openId);
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
        dest.writeLong(this.expiresIn);
        dest.writeInt(this.accountType);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceKey);
        dest.writeLong(this.createTime);
    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them; the types must match too
     * (long, int, long at their positions).
     */
    public AccountInfo(Parcel in) {
        this.avartarUrl = in.readString();
        this.nickName = in.readString();
        this.musicId = in.readString();
        this.musicKey = in.readString();
        this.openAppId = in.readString();
        this.openId = in.readString();
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
        this.expiresIn = in.readLong();
        this.accountType = in.readInt();
        this.deviceId = in.readString();
        this.deviceKey = in.readString();
        this.createTime = in.readLong();
    }

    /**
     * Lets Parcel readers rebuild AccountInfo objects through the Parcel constructor and allocate
     * typed arrays of the requested size.
     */
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
