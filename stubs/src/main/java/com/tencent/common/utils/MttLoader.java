// Stand-in for the host browser's launcher helper (com.tencent.common, absent here).
package com.tencent.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MttLoader {
    /** A view intent for the url, addressed to the browser package. */
    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage("com.tencent.mtt");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
