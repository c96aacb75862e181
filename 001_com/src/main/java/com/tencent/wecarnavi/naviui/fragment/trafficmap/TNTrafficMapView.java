/*
 * Hosts the swipeable traffic maps: a ViewPager whose pages are the layouts in the layouts list, a
 * row of dots marking the selected page, a refresh-time line and a back button. initGraphic fills
 * one layout from an EasyMapInfo. It loads the map and text-overlay bitmaps from the data
 * directory, stores a title per map type, then places the car from the last known location.
 * PageChangeListener and setCurrentItem keep currentIndex, the dots and the refresh-time text in
 * step, while visitTimes adds up the time spent on each page. Cruise navigation events are passed
 * to a listener set from outside.
 */
package com.tencent.wecarnavi.naviui.fragment.trafficmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.Point;
import com.tencent.wecarnavi.navisdk.api.location.LocationInfo;
import com.tencent.wecarnavi.navisdk.api.location.LocationManager;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.api.trafficmap.EasyMapInfo;
import com.tencent.wecarnavi.navisdk.utils.common.BitmapLoader;
import com.tencent.wecarnavi.navisdk.utils.common.PathUtils;
import com.tencent.wecarnavi.navisdk.view.listener.NaviStateListener;
import com.tencent.wecarnavi.navisdk.view.listener.RouteTouchListener;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.base.task.NaviTask;
import com.tencent.wecarnavi.naviui.fragment.trafficview.TrafficView;
import com.tencent.wecarnavi.naviui.util.RefreshTimeUtils;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路况中的地图主显示(滑动的那个VIEW)
 *
 */
public class TNTrafficMapView extends FrameLayout implements NaviStateListener {

    ViewPager viewPager;

    Context context;
    TrafficView trafficView;
    NaviTask task;
    private LinearLayout dotsLayout;
    private TextView refreshTimeView;
    ImageView backIcon;
    TextView titleView;
    /**
     * Pager pages in order; the adapter, the dots and updateTitle all index into this list, and
     * updateDots matches the dot count to its size.
     */
    List<EasyMapViewLayout> layouts = new ArrayList<EasyMapViewLayout>();
    private List<View> dots = new ArrayList<View>();
    /**
     * Refresh-time text per map type key ("cityMap", "gridMap", "personalMap"), read by
     * updateTitle.
     */
    Map<String, String> titles = new HashMap<String, String>();

    /**
     * Total milliseconds spent on each page; a page is credited only when its index is below this
     * map's size, and its entry must already exist.
     */
    Map<View, Long> visitTimes = new HashMap<View, Long>();
    int currentIndex = 0;// 地图底下的点的当前位置

    TrafficPagerAdapter pagerAdapter;
    PageChangeListener pageListener;

    /**
     * Last loaded bitmap per type, kept so it can be recycled when a newer one of the same type
     * arrives.
     */
    Bitmap cityBitmap, gridBitmap;// 城市地图,网格地图
    Bitmap cityFontBitmap, gridFontBitmap;// 城市字体,网格字体

    RouteTouchListener mapController;
    /**
     * Compared by identity in updateTitle to pick the title for the current page.
     */
    EasyMapViewLayout cityMapLayout, gridMapLayout;
    EasyMapViewLayout personalMapLayout;

    private CruiseNavigateListener cruiseListener;

    public TNTrafficMapView(Context context) {
        super(context);
        initView(context);
    }

    public TNTrafficMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TNTrafficMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * NaviStateListener callback passed on to cruiseListener, and dropped when none is set.
     */
    @Override
    public final void onCruiseNavigate() {
        if (cruiseListener != null) {
            cruiseListener.onCruiseNavigate();
        }
    }

    public void setCruiseNavigateListener(CruiseNavigateListener cruiseNavigateListener) {
        this.cruiseListener = cruiseNavigateListener;
    }

    /**
     * backClickListener is set by a field initializer, which runs before this constructor-body
     * call, so it is non-null when attached here.
     */
    private void initView(Context context) {
        this.context = context;

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(AppResources.LayoutRes.n_trafficmap_fragment_layout, this);

        backIcon = (ImageView)view.findViewById(AppResources.IdRes.n_taffic_map_back_icon);
        titleView = (TextView)view.findViewById(AppResources.IdRes.n_trafficmap_title);
        dotsLayout = (LinearLayout)view.findViewById(AppResources.IdRes.n_trafficmap_dots_layout);
        refreshTimeView = (TextView)view.findViewById(AppResources.IdRes.n_textRefreshTime);
        backIcon.setOnClickListener(backClickListener);
        viewPager = (ViewPager)view.findViewById(AppResources.IdRes.n_viewPager);
        trafficView = (TrafficView)view.findViewById(AppResources.IdRes.n_traffic_view_container);

        // Keeps two pages on each side of the current one attached, so neighbouring maps are not
        // rebuilt when swiping.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TrafficPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        pageListener = new PageChangeListener();
        viewPager.setOnPageChangeListener(pageListener);
        // Starts the first page's visit timer at construction.
        pageListener.lastSwitchTime = System.currentTimeMillis();
    }

    public void setTask(NaviTask task) {
        this.task = task;
    }

    /**
     * Sends the task back and reports a statistics event; task must have been set through setTask
     * before a click.
     */
    private OnClickListener backClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == AppResources.IdRes.n_taffic_map_back_icon) {
                task.goBack();
                StatisticsManager.getInstance().report("dia", "1075");
            }
        }
    };

    /**
     * The title defaults to the current refresh time and is replaced by the formatted refreshTime
     * when that is non-empty, then stored under mapType. Only "cityMap" and "gridMap" have a fixed
     * main image file name; other types load only the overlay.
     */
    final void initGraphic(final EasyMapViewLayout layout, final EasyMapInfo easyMapInfo, final String mapType) {
        String savePath = PathUtils.getDataPath() + "/ucenter/trafficMap";
        new StringBuilder("Traffic initGraphic easyMapInfo:").append(easyMapInfo);

        if (easyMapInfo != null) {
            String m_titile = RefreshTimeUtils.getCurrentRefreshTime();
            if (!TextUtils.isEmpty(easyMapInfo.refreshTime)) {
                m_titile = RefreshTimeUtils.formatRefreshTime(easyMapInfo.refreshTime);
            }
            titles.put(mapType, m_titile);

            File targetFile = null;

            if ("cityMap".equals(mapType)) {
                targetFile = new File(savePath, "1abf0b0693a465d3f81d39713a8f6668");
            } else if ("gridMap".equals(mapType)) {
                targetFile = new File(savePath, "7fdde76c29a0766bcdb83c847b5268cb");
            }

            // The main image loads only when its file exists and mapState is 1; otherwise the
            // layout keeps its current image.
            if (targetFile != null && targetFile.exists() && easyMapInfo.mapState == 1) {
                BitmapLoader.load(targetFile.getAbsolutePath(), new BitmapLoader.Callback() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap) {
                        // 刷新UI
                        layout.setImageSource(bitmap);
                        layout.postInvalidate();
                        // The new bitmap goes on the layout before the previous bitmap of this
                        // type is recycled and replaced.
                        if ("cityMap".equals(mapType)) {
                            if (cityBitmap != null && !cityBitmap.isRecycled()) {
                                cityBitmap.recycle();
                            }
                            cityBitmap = bitmap;
                        } else if ("gridMap".equals(mapType)) {
                            if (gridBitmap != null && !gridBitmap.isRecycled()) {
                                gridBitmap.recycle();
                            }
                            gridBitmap = bitmap;
                        }
                        LocationInfo locationInfo = LocationManager.getInstance()
                                .getLastLocation();
                        // The car is placed only when a last location exists; startPoint and
                        // endPoint are the map's bounds, with longitude as x and latitude as y.
                        if (locationInfo != null) {
                            Point currentPoint = new Point(locationInfo.longitude, locationInfo.latitude);
                            Point smallPoint = easyMapInfo.startPoint;
                            Point bigPoint = easyMapInfo.endPoint;
                            layout.setPoints(smallPoint, bigPoint, currentPoint);
                        }
                    }
                });
            }

            // The overlay loads from the file named in fontLayerName, in the same directory,
            // whenever that file exists, whatever the mapState. Its bitmaps are recycled per type
            // in the same order as the map's.
            if (!TextUtils.isEmpty(easyMapInfo.fontLayerName)) {
                targetFile = new File(savePath, easyMapInfo.fontLayerName);
                if (targetFile.exists()) {
                    BitmapLoader.load(targetFile.getAbsolutePath(), new BitmapLoader.Callback() {
                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap) {
                            layout.setFontLayer(bitmap);
                            layout.postInvalidate();
                            if ("cityMap".equals(mapType)) {
                                if (cityFontBitmap != null && !cityFontBitmap.isRecycled()) {
                                    cityFontBitmap.recycle();
                                }
                                cityFontBitmap = bitmap;
                            } else if ("gridMap".equals(mapType)) {
                                if (gridFontBitmap != null && !gridFontBitmap.isRecycled()) {
                                    gridFontBitmap.recycle();
                                }
                                gridFontBitmap = bitmap;
                            }
                        }
                    });
                }
            }
            // setTitle keeps the old text when this title is empty.
            layout.setTitle(easyMapInfo.title);
        }
    }

    /**
     * Pages are the layouts themselves: instantiateItem adds the layout to the pager and returns
     * it as the key, and isViewFromObject compares by identity.
     */
    final class TrafficPagerAdapter extends PagerAdapter {

        @Override
        public final int getCount() {
            return layouts.size();
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager)container).addView(layouts.get(position));
            return layouts.get(position);
        }

        @Override
        public final void a(ViewGroup container, Object object) {
            ((ViewPager)container).removeView((EasyMapViewLayout)object);
        }
    }

    /**
     * currentPage holds the page being left, so its visit time can be credited and its dot reset
     * before switching.
     */
    final class PageChangeListener implements ViewPager.OnPageChangeListener {

        int currentPage = 0;
        long lastSwitchTime = 0;

        @Override
        public final void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public final void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public final void onPageSelected(int position) {

            // Credits the time since the last switch to the page being left: with lastSwitchTime
            // 1000 and now 6000, 5000 ms is added to its total.
            if (currentPage < visitTimes.size()) {
                long currentTime = System.currentTimeMillis();
                long visitTime = currentTime - lastSwitchTime;
                View layoutPage = layouts.get(currentPage);
                long historyTime = visitTimes.get(layoutPage);
                visitTimes.put(layoutPage, historyTime + visitTime);
                lastSwitchTime = currentTime;
            }

            if (currentPage < dots.size()) {
                View preView = dots.get(currentPage);
                preView.setBackgroundResource(AppResources.DrawableRes.n_dot_normal);
            }
            // position must be below dots.size(), so the dot count is expected to match layouts.
            View currentView = dots.get(position);
            ThemeUtils.setBackground((View)currentView, AppResources.DrawableRes.n_dot_focused);

            // currentIndex mirrors the page so updateTitle and updateDots see the selection.
            currentPage = position;
            currentIndex = position;
            updateTitle();
            StatisticsManager.getInstance().report("dia", "1072");
        }
    }

    /**
     * The first dot created is focused and later ones start normal; each has a left margin from
     * the one before it.
     */
    final void addDot() {
        View dot = new View(context);
        int dotSize = ThemeUtils.getDimensionPixelSize(AppResources.DimenRes.n_trafficmap_dot_width);
        int dotMagin = ThemeUtils.getDimensionPixelSize(AppResources.DimenRes.n_trafficmap_dot_margin_left);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
        params.setMargins(dotMagin, 0, 0, 0);
        dot.setLayoutParams(params);
        dotsLayout.addView(dot);
        dots.add(dot);
        if (dots.size() == 1) {
            ThemeUtils.setBackground((View)dot, AppResources.DrawableRes.n_dot_focused);
        } else {
            ThemeUtils.setBackground((View)dot, AppResources.DrawableRes.n_dot_normal);
        }
        dotsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * With no layouts, all dots are removed and the row is hidden. Otherwise dots are added, or
     * removed from the front, until the counts match; three dots for two layouts drops the first.
     * Focus is then reapplied from currentIndex.
     */
    final void updateDots() {
        if (layouts.size() <= 0) {
            dots.clear();
            dotsLayout.removeAllViews();
            dotsLayout.setVisibility(View.GONE);
        } else {
            while (dots.size() < layouts.size()) {
                addDot();
            }
            while (dots.size() > layouts.size()) {
                View dot = dots.get(0);
                dots.remove(dot);
                dotsLayout.removeView(dot);
            }
            for (int i = 0; i < dots.size(); i++) {
                if (currentIndex == i) {
                    ThemeUtils.setBackground(dots.get(i), AppResources.DrawableRes.n_dot_focused);
                } else {
                    ThemeUtils.setBackground(dots.get(i), AppResources.DrawableRes.n_dot_normal);
                }
            }
            if (!dotsLayout.isShown()) {
                dotsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the stored title for the current page's map type, matched by layout identity. A page
     * that is none of the three, an empty list or an out-of-range index gets the current refresh
     * time.
     */
    public final void updateTitle() {
        if (layouts.size() > 0 && currentIndex < layouts.size()) {
            EasyMapViewLayout currentLayout = layouts.get(currentIndex);

            String title = RefreshTimeUtils.getCurrentRefreshTime();
            if (currentLayout == cityMapLayout) {
                title = titles.get("cityMap");
            } else if (currentLayout == gridMapLayout) {
                title = titles.get("gridMap");
            } else if (currentLayout == personalMapLayout) {
                title = titles.get("personalMap");
            }
            refreshTimeView.setText(title);
        } else {
            refreshTimeView.setText(RefreshTimeUtils.getCurrentRefreshTime());
        }
    }

    public void setTrafficViewCancelListener(OnClickListener listener) {
        trafficView.setOnClickListener(listener);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Out-of-range indexes are ignored. currentIndex and the dots are updated before the pager
     * moves; a page change then also runs onPageSelected.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= layouts.size()) {
            return;
        }

        StatisticsManager.getInstance().report("dia", "10721");
        currentIndex = index;
        updateDots();
        viewPager.setCurrentItem(index);
    }
}
