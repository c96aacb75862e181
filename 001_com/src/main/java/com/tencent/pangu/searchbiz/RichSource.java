/*
 * Describes one source of rich place data through six strings, with getters and setters over
 * public fields. The class declares only the Parcel constructor, so in this code an instance comes
 * into being by unparcelling, for example inside RichInfo's richSource list. writeToParcel and
 * that constructor handle the six strings in the same declared order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class RichSource implements Parcelable {
    public static final Parcelable.Creator<RichSource> CREATOR = new Parcelable.Creator<RichSource>() {
        public RichSource createFromParcel(Parcel parcel) {
            return new RichSource(parcel);
        }

        public RichSource[] newArray(int i) {
            return new RichSource[i];
        }
    };
    public String bid;
    public String mUrl;
    public String name;
    public String pUrl;
    public String richCategory;
    public String richSource;

    /**
     * Reads bid, mUrl, name, pUrl, richCategory and richSource in turn; the sequence has to match
     * writeToParcel exactly, because all six are strings and a mismatch would swap values silently
     * instead of failing.
     */
    public RichSource(Parcel parcel) {
        this.bid = parcel.readString();
        this.mUrl = parcel.readString();
        this.name = parcel.readString();
        this.pUrl = parcel.readString();
        this.richCategory = parcel.readString();
        this.richSource = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getBid() {
        return this.bid;
    }

    public String getMUrl() {
        return this.mUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getPUrl() {
        return this.pUrl;
    }

    public String getRichCategory() {
        return this.richCategory;
    }

    public String getRichSource() {
        return this.richSource;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setMUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPUrl(String pUrl) {
        this.pUrl = pUrl;
    }

    public void setRichCategory(String richCategory) {
        this.richCategory = richCategory;
    }

    public void setRichSource(String richSource) {
        this.richSource = richSource;
    }

    /**
     * Every field is printed, null ones as the text null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RichSource{");
        sb.append("bid=" + this.bid);
        sb.append(",mUrl=" + this.mUrl);
        sb.append(",name=" + this.name);
        sb.append(",pUrl=" + this.pUrl);
        sb.append(",richCategory=" + this.richCategory);
        sb.append(",richSource=" + this.richSource);
        sb.append("}");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.bid);
        parcel.writeString(this.mUrl);
        parcel.writeString(this.name);
        parcel.writeString(this.pUrl);
        parcel.writeString(this.richCategory);
        parcel.writeString(this.richSource);
    }
}
