/*
 * Opens a bare activity whose content is an empty 1x1 FrameLayout, binds the foreground location
 * service to it, marks that service as running and finishes at once from onCreate.
 */
package com.tencent.wecarnavi.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.navicommon.log.TLog;

import app.navi.foreground.ForeLocationServiceManager;

public class OnePixelActivity extends AppCompatActivity {
    private static final String TAG = "OnePixelActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.i(TAG,"OnePixelActivity onCreate");
        // Fixed 1x1 size with zero margins, so the root view takes up a single pixel.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(1, 1);
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(params);
        marginParams.setMargins(0, 0, 0, 0);
        View rootView = new FrameLayout(this);
        rootView.setLayoutParams(marginParams);
        setContentView(rootView);
        // Binding and marking running both happen before finish is called.
        ForeLocationServiceManager.getInstance().bindForegroundService(this);
        ForeLocationServiceManager.getInstance().setRunning(true);
        finish();
    }
}
