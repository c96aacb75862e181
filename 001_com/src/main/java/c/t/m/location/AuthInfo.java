/*
 * Parcelable wrapper of one integer code from the vendor authentication service, turned into an
 * AuthCheckResult by getData.
 */
package c.t.m.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Capability info the vendor's authentication service sends back.
 */
public class AuthInfo implements Parcelable {
    public final int code;

    public AuthInfo(int code) {
        this.code = code;
    }

    public AuthInfo(Parcel in) {
        // Reads the one int that writeToParcel writes; the two must stay in step if fields are
        // added.
        code = in.readInt();
    }

    public AuthCheckResult getData() {
        return new AuthCheckResult(code);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AuthInfo{code=" + code + "}";
    }

    /**
     * The platform unmarshals AuthInfo through this static CREATOR field, which delegates to the
     * Parcel constructor.
     */
    public static final Creator<AuthInfo> CREATOR = new Creator<AuthInfo>() {
        @Override
        public AuthInfo createFromParcel(Parcel in) {
            return new AuthInfo(in);
        }

        @Override
        public AuthInfo[] newArray(int size) {
            return new AuthInfo[size];
        }
    };
}
