/*
 * Shows a traffic map image with an optional text overlay and a car marker. It places the marker
 * by where the current point lies between a start point and an end point. initView inflates the
 * layout and loads the car icon, whose size is kept for centring. setImageSource records the
 * bitmap's pixel size, which updatePosition needs, so the image must be set before points are
 * given. setPoints stores the bounds and calls updatePosition. That method skips points outside
 * the map, asking TrafficMapManager for a new map every tenth time on grid maps, or queues marker
 * placement on the UI thread.
 */
package com.tencent.wecarnavi.naviui.fragment.trafficmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.Point;
import com.tencent.wecarnavi.navisdk.api.trafficmap.TrafficMapManager;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.base.task.NaviTask;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;

public class EasyMapViewLayout extends FrameLayout {

    protected ImageView mapImageView;
    protected ImageView fontLayerImage;
    protected ImageView posButton;
    protected TextView titleView;
    /**
     * Map bounds as the scale math uses them: startPoint's x is the left edge and its y the bottom
     * edge, while endPoint's x is the right edge and its y the top edge.
     */
    protected Point startPoint, endPoint;
    /**
     * Pixel size of the last non-null map bitmap; zero until one is set, and updatePosition does
     * nothing while either is zero.
     */
    protected int sourceWidth, sourceHeight;
    /**
     * Intrinsic size of the car drawable, halved when placing so the icon's centre sits on the
     * point.
     */
    protected int carWidth;
    protected int carHeight;
    protected NaviTask task;
    /**
     * Counts consecutive out-of-range grid-map updates in a 1..10 cycle; an in-range update resets
     * it to 0.
     */
    private int updateCount;
    private Context context;
    /**
     * Checked in updatePosition; only the "gridMap" value turns on map update requests.
     */
    private String type;

    public EasyMapViewLayout(Context context) {
        super(context);
        initView(context);
    }

    public EasyMapViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EasyMapViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Called from every constructor, and overridden by subclasses. initCarIcon runs last because
     * it writes into posButton, which is only found here.
     */
    protected void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.n_include_trafficmap, this);
        mapImageView = (ImageView)view.findViewById(AppResources.IdRes.n_map_imageview);
        posButton = (ImageView)view.findViewById(AppResources.IdRes.n_map_pos_btn);
        fontLayerImage = (ImageView)view.findViewById(AppResources.IdRes.n_font_layer_pic);
        titleView = (TextView)view.findViewById(AppResources.IdRes.n_include_trafficmap_title);
        initCarIcon();
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the icon size from the drawable itself, so marker centring follows whatever drawable
     * the theme returns.
     */
    protected void initCarIcon() {
        Drawable drawable = ThemeUtils.getDrawable(AppResources.DrawableRes.n_traffic_car_pos);
        posButton.setImageDrawable(drawable);
        carWidth = drawable.getIntrinsicWidth();
        carHeight = drawable.getIntrinsicHeight();
    }

    public void setTask(NaviTask task) {
        this.task = task;
    }

    /**
     * A null bitmap is ignored, leaving the previous image and source size in place.
     */
    public void setImageSource(Bitmap bitmap) {
        if (bitmap != null) {
            mapImageView.setImageBitmap(bitmap);
            mapImageView.postInvalidate();
            sourceWidth = bitmap.getWidth();
            sourceHeight = bitmap.getHeight();
        }
    }

    /**
     * An empty or null title keeps the current text.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setFontLayer(Bitmap bitmap) {
        if (bitmap != null) {
            fontLayerImage.setImageBitmap(bitmap);
            fontLayerImage.postInvalidate();
        }
    }

    /**
     * 设置起点、终点并更新当前点
     */
    public final void setPoints(Point staPoint, Point endPoint, Point current) {
        // Nothing is stored unless both bounds are non-null and all six coordinates are non-zero;
        // a zero coordinate counts as not set. current must not be null here.
        if (staPoint != null && endPoint != null
                && (staPoint.getPtx() != 0 && staPoint.getPty() != 0)
                && (endPoint.getPtx() != 0 && endPoint.getPty() != 0)
                && (current.getPtx() != 0 && current.getPty() != 0)) {
            this.startPoint = staPoint;
            this.endPoint = endPoint;
            updatePosition(current);
        }
    }

    /**
     * Returns silently without a source size or both bounds. xScale is 0 when current x equals
     * start x and 1 when it equals end x. yScale is 0 when current y equals end y and 1 when it
     * equals start y, so a y nearer end y puts the marker nearer the top.
     */
    public void updatePosition(Point current) {
        if (sourceWidth != 0 && sourceHeight != 0 && startPoint != null && endPoint != null && current != null) {

            Log.d("ImageViewUtils",
                    "start:" + startPoint.getPtx() + "," + startPoint.getPty() + ",end:" + endPoint.getPtx() + ","
                    + endPoint.getPty() + ",current:" + current.getPtx() + "," + current.getPty());
            // 起止点相同时比例无效，按超出范围处理
            double xScale = -10.0;
            double yScale = -10.0;
            if (!startPoint.equals(endPoint)) {
                xScale = (current.getPtx() - startPoint.getPtx()) / (endPoint.getPtx() - startPoint.getPtx());
                yScale = (endPoint.getPty() - current.getPty()) / (endPoint.getPty() - startPoint.getPty());
            }
            Log.d("ImageViewUtils", "xScale:" + xScale + ",yScale:" + yScale);

            final double[] scales = {xScale, yScale};
            // A point outside the unit square on either axis is off this map, and the marker stays
            // where it was.
            if (!(scales[0] >= 0 && scales[1] >= 0 && scales[0] <= 1 && scales[1] <= 1)) {
                // For the grid map this requests a new map on the first out-of-range update and
                // then every tenth. Counts go 0→1, 1..9→2..10, and 10 wraps to 1 after another
                // request, so requests fall on calls 1, 11, 21 of a run.
                if (type == "gridMap") {
                    if (updateCount % 10 == 0) {// check地图最大的更新次数,只有网格地图才会更新
                        TrafficMapManager.getInstance().requestMapUpdate(PackageUtils.getContext(), current);
                    }

                    updateCount = (updateCount % 10) + 1;
                }
                return;
            }

            // Back in range, so the next out-of-range update requests a map at once.
            updateCount = 0;
            // Placement is queued on the UI thread, so it reads measured sizes later rather than
            // during this call.
            posButton.post(new Runnable() {
                @Override
                public void run() {

                    int tWidth;// 实际缩放的宽度
                    int tHeight;
                    // The bitmap is fitted by its shorter side. A portrait 400x800 source in a
                    // view 300 wide gives tWidth 300 and tHeight 300*800/400 = 600. Otherwise the
                    // height is fixed and the width is scaled.
                    if (sourceWidth < sourceHeight) {
                        tWidth = mapImageView.getMeasuredWidth();
                        tHeight = mapImageView.getMeasuredWidth() * sourceHeight / sourceWidth;
                    } else {
                        tHeight = mapImageView.getMeasuredHeight();
                        tWidth = mapImageView.getMeasuredHeight() * sourceWidth / sourceHeight;
                    }

                    // shiftx centres the fitted image in the container, for example (500 - 300) /
                    // 2 = 100; shifty is the image view's top.
                    FrameLayout container = (FrameLayout)posButton.getParent();

                    // 横向偏移量
                    int shiftx = (container.getMeasuredWidth() - tWidth) / 2;
                    // 纵向的偏移量
                    int shifty = mapImageView.getTop();

                    // Top-left margins put the icon's centre on the scaled point. With tWidth 300,
                    // xScale 0.5, carWidth 40 and shiftx 100, the left margin is 150 - 20 + 100 =
                    // 230.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)posButton.getLayoutParams();
                    params.setMargins(new Double(tWidth * scales[0] - carWidth / 2 + shiftx).intValue(),
                            new Double(tHeight * scales[1] - carHeight / 2 + shifty).intValue(), 0, 0);
                    // Removing the icon and adding it back with the new params makes the container
                    // lay it out at the new margins.
                    container.removeView(posButton);
                    container.addView(posButton, params);
                    posButton.setVisibility(View.VISIBLE);
                    container.invalidate();
                }
            });
        }
    }

}
