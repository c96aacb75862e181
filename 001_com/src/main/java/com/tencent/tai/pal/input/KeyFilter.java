/*
 * Holds a list of key codes and checks whether a given code is in it. It can be sent across
 * processes as a Parcelable whose only content is that list.
 */
package com.tencent.tai.pal.input;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class KeyFilter implements Parcelable {
    private List<Integer> mBindingKeys = new ArrayList<>();


    public KeyFilter() {
    }

    public KeyFilter(Parcel in) {
        // Must read exactly what writeToParcel writes: one list of boxed integers.
        mBindingKeys = in.readArrayList(Integer.class.getClassLoader());
    }

    public void addFilter(int keyCode) {
        mBindingKeys.add(keyCode);
    }

    /**
     * A null list is ignored. Every element is added in order, and duplicates are kept.
     */
    public void addFilter(List<Integer> keyCodes) {
        if (keyCodes == null) return;
        for (int keyCode: keyCodes) {
            addFilter(keyCode);
        }
    }

    public boolean match(int keyCode) {
        return mBindingKeys.contains(keyCode);
    }

    /**
     * Returns the live list, so a caller's changes alter what match sees.
     */
    public List<Integer> getBindingKeys() {
        return mBindingKeys;
    }

    public static final Creator<KeyFilter> CREATOR = new Creator<KeyFilter>() {
        @Override
        public KeyFilter createFromParcel(Parcel in) {
            return new KeyFilter(in);
        }

        @Override
        public KeyFilter[] newArray(int size) {
            return new KeyFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mBindingKeys);
    }
}
