/*
 * Base for the search request parameters. It holds the integer search type, which is always the
 * first value in the Parcel, and the shown subclasses write their own fields after it.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchParam implements Parcelable {
    public static final Creator<SearchParam> CREATOR = new Creator<SearchParam>() {
        public SearchParam createFromParcel(Parcel source) {
            return new SearchParam(source);
        }

        public SearchParam[] newArray(int size) {
            return new SearchParam[size];
        }
    };
    public int searchType;

    public SearchParam(int searchType) {
        this.searchType = searchType;
    }

    public SearchParam(Parcel in) {
        this.searchType = in.readInt();
    }

    public int getSearchType() {
        return this.searchType;
    }

    public boolean IsValid() {
        // A base request is never valid, so a subclass must override IsValid for any request to
        // pass.
        return false;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.searchType);
    }

    public void readFromParcel(Parcel in) {
        // Reads the same single int as the Parcel constructor, to refill an existing object; no
        // subclass fields are read.
        this.searchType = in.readInt();
    }
}
