/*
 * Activity that shows nothing and finishes itself right after it is created, so launching it
 * leaves no visible screen.
 */
package com.tencent.wecarnavi.externalapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * 外部透传activity，不显示布局，创建后直接结束。
 */
public class ExternalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.finish();
    }

}
