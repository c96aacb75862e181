/*
 * Parcelable request for a QR code, holding a bid, a scene number, a nested GenerateQRCodeInfo and
 * an outFormat string. No field has a default, so scene is 0 and the others are null until set.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class GenerateQRCodeReq implements Parcelable {
    public String bid;  // 车机bid
    public int scene;  // 二维码的业务场景
    public GenerateQRCodeInfo info;
    public String outFormat;  // 输出格式

    public static final Creator<GenerateQRCodeReq> CREATOR = new Creator<GenerateQRCodeReq>() {
        @Override
        public GenerateQRCodeReq createFromParcel(Parcel in) {
            return new GenerateQRCodeReq(in);
        }

        @Override
        public GenerateQRCodeReq[] newArray(int size) {
            return new GenerateQRCodeReq[size];
        }
    };

    public GenerateQRCodeReq() {
    }

    @NonNull
    @Override
    public String toString() {
        return "GenerateQRCodeReq{" +
                "bid='" + bid + '\'' +
                ", scene=" + scene +
                ", info=" + info +
                ", outFormat='" + outFormat + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the class name of info, so the Parcel constructor can rebuild it
     * with the GenerateQRCodeInfo class loader. A null info is written as null and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bid);
        dest.writeInt(this.scene);
        dest.writeParcelable(this.info, flags);
        dest.writeString(this.outFormat);
    }

    // Parcelable 构造函数
    public GenerateQRCodeReq(Parcel in) {
        this.bid = in.readString();
        this.scene = in.readInt();
        this.info = in.readParcelable(GenerateQRCodeInfo.class.getClassLoader());
        this.outFormat = in.readString();
    }
}
