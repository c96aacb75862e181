/*
 * Carries the parameters of a map search request across processes as a Parcelable: a type code, a
 * keyword, a semantic result, an optional extension Bundle and a skip-mode flag. The Parcel
 * constructor reads type, keyword, skip flag, semantic text and bundle in exactly the order
 * writeToParcel writes them. That order differs from the order in which the fields are declared.
 */
package com.tencent.taes.local.api.map.struct;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SearchOption implements Parcelable {

    public static final Creator<SearchOption> CREATOR = new Creator<SearchOption>() {
        @Override
        public SearchOption createFromParcel(Parcel in) {
            return new SearchOption(in);
        }

        @Override
        public SearchOption[] newArray(int size) {
            return new SearchOption[size];
        }
    };
    private int mType; // 查询类型
    private String mKeyword; // 查询关键字
    private String mSemantic; // POI语义识别结果
    private Bundle mExtBundle; // 扩展字段
    /**
     * Stays false until it is set or read from a parcel.
     */
    private boolean mSkipMode = false; // 框架技能跳转模式

    public SearchOption() {

    }

    /**
     * Skip mode is read from a byte, with any nonzero value meaning true, to match the 1 or 0 byte
     * that writeToParcel writes.
     */
    public SearchOption(Parcel in) {
        mType = in.readInt();
        mKeyword = in.readString();
        mSkipMode = in.readByte() != 0;
        mSemantic = in.readString();
        mExtBundle = in.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Bundle getExtBundle() {
        return mExtBundle;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public String getSemantic() {
        return mSemantic;
    }

    public int getType() {
        return mType;
    }

    public boolean isSkipMode() {
        return mSkipMode;
    }

    public void setExtBundle(Bundle bundle) {
        this.mExtBundle = bundle;
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public void setSemantic(String semantic) {
        this.mSemantic = semantic;
    }

    public void setSkipMode(boolean skipMode) {
        mSkipMode = skipMode;
    }

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor, because the skip flag sits between
        // keyword and semantic rather than in declaration order.
        dest.writeInt(mType);
        dest.writeString(mKeyword);
        dest.writeByte((byte) (mSkipMode ? 1 : 0));
        dest.writeString(mSemantic);
        dest.writeBundle(mExtBundle);
    }
}
