/*
 * Carries one app entry of search data between Android components as a Parcelable value. Callers
 * fill it through the setters, and the framework rebuilds it through CREATOR, which calls the
 * Parcel constructor. writeToParcel and that constructor handle the same eleven values in the same
 * order, because a Parcel carries no field names. toString gives a debug view that prints the
 * button list and the card style through their own toString methods.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MiniApp implements Parcelable {
    private String app_id;
    private String url;
    private int mould;
    private String icon;
    private String app_name;
    private String app_describe;
    private String app_label;
    /**
     * A null list comes back from a parcel round trip as null, not as an empty list, because
     * writeTypedList marks the null and createTypedArrayList reads that mark back as null.
     */
    private ArrayList<AppButton> appButton;
    private SugCardStyle sugCardStyle;
    private String p_type;

    private boolean isMiniApp;

    public int describeContents() {
        return 0;
    }

    public ArrayList<AppButton> getAppButton() {
        return this.appButton;
    }

    public String getAppDescribe() {
        return this.app_describe;
    }

    public String getAppId() {
        return this.app_id;
    }

    public String getAppLabel() {
        return this.app_label;
    }

    public String getAppName() {
        return this.app_name;
    }

    public SugCardStyle getCardStyle() {
        return this.sugCardStyle;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getMould() {
        return this.mould;
    }

    public String getPType() {
        return this.p_type;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isMiniApp() {
        return this.isMiniApp;
    }

    public void setAppButton(ArrayList<AppButton> appButton) {
        this.appButton = appButton;
    }

    public void setAppDescribe(String app_describe) {
        this.app_describe = app_describe;
    }

    public void setAppId(String app_id) {
        this.app_id = app_id;
    }

    public void setAppLabel(String app_label) {
        this.app_label = app_label;
    }

    public void setAppName(String app_name) {
        this.app_name = app_name;
    }

    public void setCardStyle(SugCardStyle sugCardStyle) {
        this.sugCardStyle = sugCardStyle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMiniApp(boolean isMiniApp) {
        this.isMiniApp = isMiniApp;
    }

    public void setMould(int mould) {
        this.mould = mould;
    }

    public void setPType(String p_type) {
        this.p_type = p_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MiniApp{appId='");
        sb.append(this.app_id);
        sb.append('\'');
        sb.append(", url='");
        sb.append(this.url);
        sb.append('\'');
        sb.append(", mould=");
        sb.append(this.mould);
        sb.append(", icon='");
        sb.append(this.icon);
        sb.append('\'');
        sb.append(", appName='");
        sb.append(this.app_name);
        sb.append('\'');
        sb.append(", appDescribe='");
        sb.append(this.app_describe);
        sb.append('\'');
        sb.append(", appLabel='");
        sb.append(this.app_label);
        sb.append('\'');
        sb.append(", appButton=");
        ArrayList<AppButton> buttons = this.appButton;
        // One "null" placeholder serves both nullable members. It is replaced only for the card
        // style, after the button text is already appended, so a null list never shows the style's
        // text.
        String text = "null";
        sb.append(buttons != null ? buttons.toString() : text);
        sb.append(", sugCardStyle=");
        SugCardStyle cardStyle = this.sugCardStyle;
        if (cardStyle != null) {
            text = cardStyle.toString();
        }
        sb.append(text);
        sb.append(", pType='");
        sb.append(this.p_type);
        sb.append('\'');
        sb.append(", isMiniApp=");
        sb.append(this.isMiniApp);
        sb.append('}');
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.app_id);
        parcel.writeString(this.url);
        parcel.writeInt(this.mould);
        parcel.writeString(this.icon);
        parcel.writeString(this.app_name);
        parcel.writeString(this.app_describe);
        parcel.writeString(this.app_label);
        // Writes the element count, then each button through its own writeToParcel.
        parcel.writeTypedList(this.appButton);
        // writeParcelable stores the class name ahead of the object so the reader can find its
        // CREATOR; a null style is read back as null.
        parcel.writeParcelable(this.sugCardStyle, flags);
        parcel.writeString(this.p_type);
        // Stored as one byte, 1 for true and 0 for false; the reader treats any non-zero byte as
        // true.
        parcel.writeByte(this.isMiniApp ? (byte) 1 : 0);
    }

    public MiniApp() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or moving one step on only
     * one side shifts every later read onto the wrong data.
     */
    public MiniApp(Parcel parcel) {
        this.app_id = parcel.readString();
        this.url = parcel.readString();
        this.mould = parcel.readInt();
        this.icon = parcel.readString();
        this.app_name = parcel.readString();
        this.app_describe = parcel.readString();
        this.app_label = parcel.readString();
        this.appButton = parcel.createTypedArrayList(AppButton.CREATOR);
        // The SugCardStyle class loader lets the framework resolve the class name stored by
        // writeParcelable.
        this.sugCardStyle = (SugCardStyle) parcel.readParcelable(SugCardStyle.class.getClassLoader());
        this.p_type = parcel.readString();
        this.isMiniApp = parcel.readByte() != 0;
    }

    public static final Creator<MiniApp> CREATOR = new Creator<MiniApp>() {
        public MiniApp createFromParcel(Parcel parcel) {
            return new MiniApp(parcel);
        }

        public MiniApp[] newArray(int size) {
            return new MiniApp[size];
        }
    };
}
