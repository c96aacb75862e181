/*
 * Carries a contact's name and its list of numbers, each with address, operation and label
 * strings, across Android Parcels. The constructor takes the numbers list as given and stores it
 * without filtering. writeTypedList writes each ContactNumber without a per-item class tag, and
 * the Parcel constructor rebuilds the entries through ContactNumber.CREATOR, so these two calls
 * must stay paired.
 */
package nio.btphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description: 通讯录联系人简单信息
 */
public class ContactSimpleInfo implements Parcelable {
    private String name;
    private List<ContactNumber> numbers;

    public static final Creator<ContactSimpleInfo> CREATOR = new Creator<ContactSimpleInfo>() {
        @Override
        public ContactSimpleInfo createFromParcel(final Parcel source) {
            return new ContactSimpleInfo(source);
        }

        @Override
        public ContactSimpleInfo[] newArray(final int size) {
            return new ContactSimpleInfo[size];
        }

    };

    public ContactSimpleInfo(final String name, final List<ContactNumber> numbers) {
        this.name = name;
        // The caller's list is kept by reference, so later changes to it show through getNumbers.
        this.numbers = numbers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public List<ContactNumber> getNumbers() {
        return numbers;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(name);
        // A null list is written as a count of -1 and comes back as null from
        // createTypedArrayList; otherwise the reader gets a new ArrayList.
        dest.writeTypedList(numbers);
    }

    public ContactSimpleInfo(final Parcel in) {
        name = in.readString();
        this.numbers = in.createTypedArrayList(ContactNumber.CREATOR);
    }

    /**
     * 通讯录联系人电话信息
     */
    public static class ContactNumber implements Parcelable {
        private String phoneNumber;
        private String address;
        private String operation;
        private String label;
        public static final Creator<ContactNumber> CREATOR = new Creator<ContactNumber>() {
            @Override
            public ContactNumber createFromParcel(final Parcel source) {
                return new ContactNumber(source);
            }

            @Override
            public ContactNumber[] newArray(final int size) {
                return new ContactNumber[size];
            }

        };

        public ContactNumber(final String phoneNumber, final String address, final String operation, final String label) {
            this.phoneNumber = phoneNumber;
            this.address = address;
            this.operation = operation;
            this.label = label;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAddress() {
            return address;
        }

        public String getLabel() {
            return label;
        }

        public String getOperation() {
            return operation;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Field order here must mirror the ContactNumber Parcel constructor; reordering one
            // side alone would load, for example, the address into phoneNumber.
            dest.writeString(phoneNumber);
            dest.writeString(address);
            dest.writeString(operation);
            dest.writeString(label);
        }

        public ContactNumber(final Parcel in) {
            phoneNumber = in.readString();
            address = in.readString();
            operation = in.readString();
            label = in.readString();
        }
    }

}
