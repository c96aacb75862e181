package com.tencent.bugly.beta.global;

import android.app.Activity;
import android.view.View;

public class ContentClickListener implements View.OnClickListener {

    final int a;
    final Object[] b;

    public ContentClickListener(int type, Object... args) {
        this.a = type;
        this.b = args;
    }

    @Override
    public void onClick(View view) {
        // Type 1: a tap on the activity's content closes that activity (b[0]).
        if (this.a == 1 && this.b.length > 0 && this.b[0] instanceof Activity) {
            ((Activity) this.b[0]).finish();
        }
    }
}
