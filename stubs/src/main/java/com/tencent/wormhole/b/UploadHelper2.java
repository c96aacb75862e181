package com.tencent.wormhole.b;

import android.content.Context;

/**
 * Stand-in for the maker's log upload SDK: UploadHelper2, with the members the app calls.
 */
public class UploadHelper2 {
    public static void upload(Context context) {
    }
}
