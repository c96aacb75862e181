/*
 * Holds three strings, city, province and operator, and passes them between Android components as
 * a Parcelable. writeToParcel writes the three strings, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order; the no-argument constructor and the setters
 * build an instance by hand.
 */
package nio.btphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 电话归属地信息
 */
public class AttributionInfo implements Parcelable {
    private String city;
    private String province;
    private String operator;

    public static final Parcelable.Creator<AttributionInfo> CREATOR = new Parcelable.Creator<AttributionInfo>() {
        @Override
        public AttributionInfo createFromParcel(final Parcel source) {
            return new AttributionInfo(source);
        }

        @Override
        public AttributionInfo[] newArray(final int size) {
            return new AttributionInfo[size];
        }

    };

    public AttributionInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    public String getOperator() {
        return operator;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public void setOperator(final String operator) {
        this.operator = operator;
    }

    public void setProvince(final String province) {
        this.province = province;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Any reordering here must be mirrored in the Parcel constructor, or values land in the
        // wrong field; a null string survives the round trip as null.
        dest.writeString(city);
        dest.writeString(province);
        dest.writeString(operator);
    }

    public AttributionInfo(final Parcel in) {
        city = in.readString();
        province = in.readString();
        operator = in.readString();
    }


}
