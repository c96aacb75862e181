/*
 * Argument checks that throw IllegalArgumentException naming the argument. The CharSequence
 * overload also rejects empty text.
 */
package com.tencent.wecarspeech.speechengine.utils;

import android.text.TextUtils;

public class Preconditions2 {

    /**
     * This generic overload rejects only null, not emptiness.
     */
    public static <T> T checkNotEmpty(T value, String name) {
        if(value == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }else{
            return value;
        }
    }

    /**
     * Overload resolution picks this more specific version at compile time for String and other
     * CharSequence arguments.
     */
    public static <T extends CharSequence> T checkNotEmpty(T value, String name) {
        if(value == null) {
            throw new IllegalArgumentException(name + " may not be null");
        } else if(TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(name + " may not be empty");
        } else {
            return value;
        }
    }

}
