/*
 * An activity that closes itself as soon as it is created and never shows a screen of its own.
 */
package com.tencent.wecarnavi.auto.externalapi;

import android.app.Activity;
import android.os.Bundle;

public class ExternalActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
