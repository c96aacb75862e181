/*
 * Holds string details about a phone number, including operator and simCard fields, plus a nested
 * LocationBean with city and province data, and moves them across Android Parcels. Every field
 * except location is a plain string set through setters after the no-argument constructor.
 * writeToParcel and the Parcel constructor must handle the eleven fields in the same order, with
 * location first. toString lists the same fields for logging.
 */
package nio.btphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机号所属的省份和运营商信息
 */
public class TelephoneSlots implements Parcelable {

    /**
     * 归属地结构
     */
    private LocationBean location;
    private String code;
    private String headNum;
    private String category;
    private String name;
    private String nameOrig;
    private String tailNum;
    private String teleOperator;
    private String simCard;
    private String containNum;
    private String cmdId;

    /**
     * Starts with every field null, including location, until the setters fill it.
     */
    public TelephoneSlots() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategory() {
        return category;
    }

    public String getCmdId() {
        return cmdId;
    }

    public String getCode() {
        return code;
    }

    public String getContainNum() {
        return containNum;
    }

    public String getHeadNum() {
        return headNum;
    }

    public LocationBean getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getNameOrig() {
        return nameOrig;
    }

    public String getSimCard() {
        return simCard;
    }

    public String getTailNum() {
        return tailNum;
    }

    public String getTeleOperator() {
        return teleOperator;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public void setCmdId(final String cmdId) {
        this.cmdId = cmdId;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setContainNum(final String containNum) {
        this.containNum = containNum;
    }

    public void setHeadNum(final String headNum) {
        this.headNum = headNum;
    }

    public void setLocation(final LocationBean location) {
        this.location = location;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setNameOrig(final String nameOrig) {
        this.nameOrig = nameOrig;
    }

    public void setSimCard(final String simCard) {
        this.simCard = simCard;
    }

    public void setTailNum(final String tailNum) {
        this.tailNum = tailNum;
    }

    public void setTeleOperator(final String teleOperator) {
        this.teleOperator = teleOperator;
    }

    @Override
    public String toString() {
        // location appears through the toString that LocationBean inherits from Object, because
        // that class does not override it, so the log shows a class name and hash rather than city
        // or province.
        return "TelephoneSlots{" +
               "location=" + location +
               ", code='" + code + '\'' +
               ", headNum='" + headNum + '\'' +
               ", category='" + category + '\'' +
               ", name='" + name + '\'' +
               ", nameOrig='" + nameOrig + '\'' +
               ", tailNum='" + tailNum + '\'' +
               ", teleOperator='" + teleOperator + '\'' +
               ", simCard='" + simCard + '\'' +
               ", containNum='" + containNum + '\'' +
               ", cmdId='" + cmdId + '\'' +
               '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeParcelable stores the class name before the bean's data, and a null location is
        // written as a marker that reads back as null. Location goes first here, so the
        // constructor must read it first too.
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.code);
        dest.writeString(this.headNum);
        dest.writeString(this.category);
        dest.writeString(this.name);
        dest.writeString(this.nameOrig);
        dest.writeString(this.tailNum);
        dest.writeString(this.teleOperator);
        dest.writeString(this.simCard);
        dest.writeString(this.containNum);
        dest.writeString(this.cmdId);
    }

    public TelephoneSlots(final Parcel in) {
        // The class loader lets readParcelable resolve LocationBean by name. The remaining ten
        // strings follow in write order, and reading one out of place would shift every later
        // field.
        this.location = in.readParcelable(LocationBean.class.getClassLoader());
        this.code = in.readString();
        this.headNum = in.readString();
        this.category = in.readString();
        this.name = in.readString();
        this.nameOrig = in.readString();
        this.tailNum = in.readString();
        this.teleOperator = in.readString();
        this.simCard = in.readString();
        this.containNum = in.readString();
        this.cmdId = in.readString();
    }

    /**
     * Its position after the constructors does not matter; Parcel readers only need a public
     * static field named CREATOR.
     */
    public static final Creator<TelephoneSlots> CREATOR = new Creator<TelephoneSlots>() {
        @Override
        public TelephoneSlots createFromParcel(final Parcel source) {
            return new TelephoneSlots(source);
        }

        @Override
        public TelephoneSlots[] newArray(final int size) {
            return new TelephoneSlots[size];
        }
    };

    /**
     * Five location strings (city, cityAddr, province, provinceAddr, type) parcelled as plain
     * strings, so the bean can be nested inside TelephoneSlots through writeParcelable.
     */
    public static class LocationBean implements Parcelable {

        private String city;
        private String cityAddr;
        private String province;
        private String provinceAddr;
        private String type;

        public LocationBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCity() {
            return city;
        }

        public String getCityAddr() {
            return cityAddr;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceAddr() {
            return provinceAddr;
        }

        public String getType() {
            return type;
        }

        public void setCity(final String city) {
            this.city = city;
        }

        public void setCityAddr(final String cityAddr) {
            this.cityAddr = cityAddr;
        }

        public void setProvince(final String province) {
            this.province = province;
        }

        public void setProvinceAddr(final String provinceAddr) {
            this.provinceAddr = provinceAddr;
        }

        public void setType(final String type) {
            this.type = type;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // The order city, cityAddr, province, provinceAddr, type must match the LocationBean
            // Parcel constructor.
            dest.writeString(this.city);
            dest.writeString(this.cityAddr);
            dest.writeString(this.province);
            dest.writeString(this.provinceAddr);
            dest.writeString(this.type);
        }

        public LocationBean(final Parcel in) {
            this.city = in.readString();
            this.cityAddr = in.readString();
            this.province = in.readString();
            this.provinceAddr = in.readString();
            this.type = in.readString();
        }

        /**
         * readParcelable in TelephoneSlots looks this field up after resolving LocationBean
         * through the supplied class loader; without it that read would fail.
         */
        public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
            @Override
            public LocationBean createFromParcel(final Parcel source) {
                return new LocationBean(source);
            }

            @Override
            public LocationBean[] newArray(final int size) {
                return new LocationBean[size];
            }
        };
    }

}
