/*
 * Offers one static entry point that takes a Context and has an empty body.
 */
package com.tencent.map.extraordinarymap.overlay.widget;

import android.content.Context;

public class FlipperUtils {
    public static void enableFlipper(Context context) {
    }
}
