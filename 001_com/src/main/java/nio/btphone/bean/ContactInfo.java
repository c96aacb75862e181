/*
 * Models a contact as a name plus a list of numbers, each number paired with a label, operator and
 * location, and passes both across Android Parcels. ContactInfo creates its list lazily through
 * addPhoneData, which skips entries whose number is null or empty. The Parcel constructor instead
 * always starts from a fresh list and fills it from the parcel. PhoneData is immutable once built,
 * and its equals and hashCode both use the same four fields, so equal entries hash alike in sets
 * and maps.
 */
package nio.btphone.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class ContactInfo implements Parcelable {
    private String name;
    /**
     * Stays null on an instance built with the no-argument constructor until the first
     * addPhoneData call.
     */
    private ArrayList<PhoneData> mPhoneList;

    public static final Parcelable.Creator<ContactInfo> CREATOR = new Parcelable.Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(final Parcel source) {
            return new ContactInfo(source);
        }

        @Override
        public ContactInfo[] newArray(final int size) {
            return new ContactInfo[size];
        }

    };

    public ContactInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes this contact; it may
     * be null, as noted on mPhoneList.
     */
    public final ArrayList<PhoneData> getPhoneList() {
        return mPhoneList;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(name);
        // writeList tags each element with its type, which is why the reader must pass PhoneData's
        // class loader to rebuild the entries.
        dest.writeList(mPhoneList);
    }

    public ContactInfo(final Parcel in) {
        name = in.readString();
        mPhoneList = new ArrayList<ContactInfo.PhoneData>();
        in.readList(mPhoneList, PhoneData.class.getClassLoader());
    }

    /**
     * Drops data whose number is null or empty, yet still creates the list first, so after adding
     * PhoneData("", "x", null, null) getPhoneList returns an empty list rather than null. The data
     * argument must not be null, since isEmpty is called on it, and duplicates are not filtered.
     */
    public void addPhoneData(PhoneData data) {
        if (mPhoneList == null) {
            mPhoneList = new ArrayList<ContactInfo.PhoneData>();
        }
        if (!data.isEmpty()) {
            mPhoneList.add(data);
        }
    }

    /**
     * 手机号番号和归属地的对应表
     */
    public static class PhoneData implements Parcelable {
        private final String mNumber;
        private final String mLabel;
        private final String mOperator;
        private final String mLocation;

        public static final Parcelable.Creator<PhoneData> CREATOR = new Parcelable.Creator<PhoneData>() {
            @Override
            public PhoneData createFromParcel(final Parcel source) {
                return new PhoneData(source);
            }

            @Override
            public PhoneData[] newArray(final int size) {
                return new PhoneData[size];
            }

        };

        public PhoneData(String number, String label, String operator, String location) {
            mNumber = number;
            mLabel = label;
            mOperator = operator;
            mLocation = location;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Check for equality of field values
            if (!(o instanceof PhoneData)) {
                return false;
            }
            PhoneData punchData = (PhoneData)o;
            // Null-safe comparison of all four fields, so two entries that both have a null number
            // and equal other fields are equal.
            return TextUtils.equals(mNumber, punchData.mNumber)
                   && TextUtils.equals(mLabel, punchData.mLabel)
                   && TextUtils.equals(mLocation, punchData.mLocation)
                   && TextUtils.equals(mOperator, punchData.mOperator);
        }

        public String getLabel() {
            return mLabel;
        }

        public String getLocation() {
            return mLocation;
        }

        public String getNumber() {
            return mNumber;
        }

        public String getOperator() {
            return mOperator;
        }

        @Override
        public int hashCode() {
            // Like equals, this treats a null number as a value, so hashCode works on an instance
            // built with a null number.
            int result = mNumber != null ? mNumber.hashCode() : 0;
            result = 31 * result + (mLabel != null ? mLabel.hashCode() : 0);
            result = 31 * result + (mOperator != null ? mOperator.hashCode() : 0);
            result = 31 * result + (mLocation != null ? mLocation.hashCode() : 0);
            return result;
        }

        /**
         * True for both a null and an empty number, because TextUtils.isEmpty covers both cases.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(mNumber);
        }

        @Override
        public String toString() {
            return String.format("data: %s, label: %s, operator: %s, location: %s", mNumber, mLabel, mOperator, mLocation);
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Written in the order the Parcel constructor reads back: number, label, operator,
            // location.
            dest.writeString(mNumber);
            dest.writeString(mLabel);
            dest.writeString(mOperator);
            dest.writeString(mLocation);
        }

        public PhoneData(final Parcel in) {
            mNumber = in.readString();
            mLabel = in.readString();
            mOperator = in.readString();
            mLocation = in.readString();
        }

    }

}
