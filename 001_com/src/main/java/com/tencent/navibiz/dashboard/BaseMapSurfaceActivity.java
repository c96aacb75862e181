/*
 * Hosts one map drawing surface in a full-screen activity. onCreate reads a serialized config from
 * the launching intent and builds the surface view with the config's type and frame rate. It then
 * sets that view as content, resizes it, and registers the activity with BaseMapManager. The other
 * lifecycle overrides only log and defer to the platform.
 */
package com.tencent.navibiz.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import app.basemap.BaseMapManager;

import com.tencent.navicommon.log.TLog;

public class BaseMapSurfaceActivity extends Activity {
    public BaseMapSurfaceView surfaceView;

    /**
     * Resizes through the view's existing layout params, so it works only after setContentView has
     * attached the view; before that, getLayoutParams returns null.
     */
    public final void setViewSize(int width, int height) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) surfaceView.getLayoutParams();
        params.width = width;
        params.height = height;
        surfaceView.setLayoutParams(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.e("BaseMapSurfaceActivity", "onCreate");

        // The intent must carry a BaseMapSurfaceConfig under the key "config". Its width and
        // height become the view size in pixels once the view is attached below.
        BaseMapSurfaceConfig config = (BaseMapSurfaceConfig) getIntent().getSerializableExtra("config");

        surfaceView = new BaseMapSurfaceView(this, config.surfaceType, config.fps);
        setContentView(surfaceView);
        setViewSize(config.width, config.height);

        BaseMapManager.setActivity(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        TLog.e("BaseMapSurfaceActivity", "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        TLog.e("BaseMapSurfaceActivity", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onStop() {
        TLog.e("BaseMapSurfaceActivity", "onStop");
        super.onStop();
    }

    @Override
    public void onResume() {
        TLog.e("BaseMapSurfaceActivity", "onResume");
        super.onResume();
    }
}
