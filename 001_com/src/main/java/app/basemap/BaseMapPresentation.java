/*
 * Presentation dialog that fills its target display with a BaseMapSurfaceView, which it builds and
 * sizes from a BaseMapSurfaceConfig.
 */
package app.basemap;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;

import com.tencent.navibiz.dashboard.BaseMapSurfaceConfig;
import com.tencent.navibiz.dashboard.BaseMapSurfaceView;

/**
 * 车机多屏展示
 */
public class BaseMapPresentation extends Presentation {
    public BaseMapSurfaceView mapView;

    /**
     * Stored by the constructor and read in onCreate, so it has to be set before show() triggers
     * creation.
     */
    public BaseMapSurfaceConfig config;

    public BaseMapPresentation(Context context, Display display, BaseMapSurfaceConfig config) {
        super(context, display);
        this.config = config;
    }

    /**
     * Needs mapView, so it only works after onCreate. The cast assumes the layout params that
     * setContentView attached are MarginLayoutParams.
     */
    public void setSize(int width, int height) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mapView.getLayoutParams();
        marginLayoutParams.width = width;
        marginLayoutParams.height = height;
        mapView.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Surface type and frame rate are fixed when the view is built; width and height are
        // applied afterwards through setSize.
        mapView = new BaseMapSurfaceView(getContext(), config.surfaceType, config.fps);
        setContentView(mapView);
        setSize(config.width, config.height);
    }

    @Override
    public void onStart() {
    }
}
