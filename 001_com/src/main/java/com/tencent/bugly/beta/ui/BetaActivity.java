/*
 * Shows one fragment taken from FragmentRegistry by the integer in the "frag" intent extra,
 * placing it in android.R.id.content. Key presses reach the hosted fragment before the activity,
 * and onDestroyRunnable lets a caller run code once the activity is destroyed.
 */
package com.tencent.bugly.beta.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.global.ContentClickListener;

/**
 *  承载通过 "frag" 参数登记的Beta界面Fragment的Activity
 */

public class BetaActivity extends FragmentActivity {

    public Runnable onDestroyRunnable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before any content is added, which is why the window
        // setup comes ahead of the fragment transaction. A failure here is only printed, so the
        // fragment still loads.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (Beta.dialogFullScreen) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            View container = getWindow().getDecorView().findViewById(android.R.id.content);
            if (container != null) {
                container.setOnClickListener(new ContentClickListener(1, BetaActivity.this, container));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // -1 is the default when the extra is absent. If nothing is registered under the id, the
        // activity closes itself rather than staying empty.
        int fragId = getIntent().getIntExtra("frag", -1);
        Fragment frag = FragmentRegistry.fragments.get(fragId);
        if (frag != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, frag)
                    .commit();
            // The entry is dropped once it has been handed over, so a later start with the same id
            // finds nothing and finishes.
            FragmentRegistry.fragments.remove(fragId);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onDestroyRunnable != null) {
            onDestroyRunnable.run();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment c = getSupportFragmentManager().findFragmentById(android.R.id.content);
        boolean handled = false;
        try {
            // Only a BetaFragment gets first refusal. If it returns true, the event is consumed.
            // Any exception it throws is swallowed, and the default handling runs.
            if (c instanceof BetaFragment) {
                handled = ((BetaFragment) c).handleKeyDown(keyCode, event);
            }
        } catch (Exception e) {

        }
        if (handled) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
