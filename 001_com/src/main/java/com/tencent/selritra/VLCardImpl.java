package com.tencent.selritra;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VLCardImpl {

    /**
     * Card lifecycle states: 0 none, 1 created, 2 mounted, 3 unmounted, 4 destroyed.
     */
    @IntDef({0, 1, 2, 3, 4})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Lifecycle {
    }
}
