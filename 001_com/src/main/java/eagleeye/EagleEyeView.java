/*
 * Configures the overview map of a MapView and keeps its viewport placed from the measured size of
 * a host FrameLayout. bindTreeObserver is the entry point: once the container is attached to a
 * window, it runs setupOverviewMap a single time and registers globalLayoutListener on the
 * container's ViewTreeObserver. On each layout pass, the listener reads the container's measured
 * size. Only when that size differs from the cached one does it call updateViewport, which places
 * the overview by subtracting the overview's size and margins from the container's size.
 * applyOverviewStyle picks a style color and a map style from the skin's day or night state.
 */
package eagleeye;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.device3.MarkerIconUtil;
import app.mapview.MapController;
import app.util.AppUtils2;

import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.models.enums.LocatorType;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.ViewConfigInfoHelper;

public class EagleEyeView {
  public MainNaviViewApi mainView;
  public MapController mapBridge;
  public Context context;
  public int width;
  public int height;
  /**
   * Size that last triggered updateViewport. Both start at zero, so the first layout with a
   * nonzero measured size always triggers an update, while a 0x0 layout does not.
   */
  public int cachedWidth;
  public int cachedHeight;
  public MapView mapView;
  public FrameLayout container;
  /**
   * Stays null until setupOverviewMap has run on attach. A non-null value is what makes later
   * bindTreeObserver calls do nothing, and it is what addLayoutListener and removeLayoutListener
   * act on.
   */
  public ViewTreeObserver treeObserver;
  /**
   * A single shared instance, so removeLayoutListener can take off exactly the listener that was
   * added.
   */
  public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
      new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          TLog.d("EagleEyeView", "EagleEyeView_onGlobalLayout");
          EagleEyeView.this.width =
              EagleEyeView.this.container.getMeasuredWidth();
          EagleEyeView.this.height =
              EagleEyeView.this.container.getMeasuredHeight();
          // Layout passes can repeat with an unchanged size, so the cache comparison skips
          // redundant viewport updates. For example, two passes at 1920x720 in a row update once.
          if (EagleEyeView.this.cachedWidth != EagleEyeView.this.width
              || EagleEyeView.this.cachedHeight != EagleEyeView.this.height) {
            TLog.d("EagleEyeView", "MapView mWidth:" + EagleEyeView.this.width
                + ",mHeight:" + EagleEyeView.this.height);
            EagleEyeView.this.cachedWidth = EagleEyeView.this.width;
            EagleEyeView.this.cachedHeight = EagleEyeView.this.height;
            EagleEyeView.this.updateViewport();
          }
        }
      };

  public EagleEyeView(MainNaviViewApi mainView, MapView mapView,
      MapController mapBridge, FrameLayout container) {
    this.mainView = mainView;
    this.mapView = mapView;
    this.mapBridge = mapBridge;
    this.context = AppUtils2.getAppContext();
    this.container = container;
  }

  public final Resources getContextResources() {
    return this.context.getResources();
  }

  public final void setupOverviewMap() {
    // Routes are cleared before the null check, so this happens even when there is no overview
    // map.
    this.mapBridge.clearRoutes();
    TencentMap tencentMap = this.mapView.getOverviewMap();
    if (tencentMap != null) {
      Locator locator = tencentMap.getLocator();
      if (locator != null) {
        locator.setLocatorType(LocatorType.Locator_Normal);
        locator.setCompassVisible(false);
        locator.setLocatorTransparency(1.0F);
        locator.setIndicatorIcon(
            MarkerIconUtil.Builder.fromResId(R.drawable.ic_eagle_eye_marker_locator)
                .buildDescriptor());
      }
      int width = this.getContextResources().getDimensionPixelOffset(
          R.dimen.skin_eagle_eye_width);
      int compassWidth = this.getContextResources().getDimensionPixelOffset(
          R.dimen.dp_40);
      // Example with width 300px, dp_40 at 40px and dp_8 at 8px: compassX = 300 - 20 - 8 = 272 and
      // compassY = 20 + 8 = 28. The compass center thus sits half a compass width plus 8dp in from
      // x = width and from y = 0.
      int compassX = width
          - this.getContextResources().getDimensionPixelOffset(R.dimen.dp_40) / 2
          - this.getContextResources().getDimensionPixelOffset(R.dimen.dp_8);
      int compassY =
          compassWidth / 2 + this.getContextResources().getDimensionPixelOffset(R.dimen.dp_8);
      TLog.d("EagleEyeView", "compassBitmap compassCenterX = " + compassX
          + " compassCenterY = " + compassY);
      this.mapBridge.setPadding(
          this.getContextResources().getDimensionPixelOffset(R.dimen.dp_25),
          this.getContextResources().getDimensionPixelOffset(R.dimen.dp_25),
          this.getContextResources().getDimensionPixelOffset(R.dimen.dp_25),
          this.getContextResources().getDimensionPixelOffset(R.dimen.dp_25));
      this.applyOverviewStyle();
      tencentMap.getUiSettings().setCompassPosition(compassX, compassY);
      tencentMap.getUiSettings().setCompassEnabled(true);
      this.mapBridge.setGridVisible(false);
      this.mainView.getMainBtnViewApi().updateEagleEyeSize();
      this.mapBridge.setEagleEyeVisibility(false);
    }
  }

  /**
   * Does nothing until bindTreeObserver has stored an observer.
   */
  public void addLayoutListener() {
    if (this.treeObserver != null) {
      this.treeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
    }
  }

  public void removeLayoutListener() {
    if (this.treeObserver != null) {
      this.treeObserver.removeOnGlobalLayoutListener(this.globalLayoutListener);
    }
  }

  /**
   * Does nothing once treeObserver is set. If the container is not attached yet, setup and
   * listener registration wait for its first attach.
   */
  public void bindTreeObserver() {
    if (this.treeObserver == null) {
      if (this.container.isAttachedToWindow()) {
        this.setupOverviewMap();
        this.treeObserver = this.container.getViewTreeObserver();
        this.treeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
      } else {
        // This attach listener removes itself on the first attach, so setup does not repeat on
        // later reattaches.
        this.container.addOnAttachStateChangeListener(
            new View.OnAttachStateChangeListener() {
              @Override
              public void onViewAttachedToWindow(View v) {
                // A second bindTreeObserver call made before attach adds a second attach listener.
                // Whichever listener fires later finds treeObserver set and only unregisters
                // itself.
                if (EagleEyeView.this.treeObserver != null) {
                  EagleEyeView.this.container
                      .removeOnAttachStateChangeListener(this);
                  return;
                }
                EagleEyeView.this.setupOverviewMap();
                EagleEyeView.this.container
                    .removeOnAttachStateChangeListener(this);
                EagleEyeView.this.treeObserver =
                    EagleEyeView.this.container.getViewTreeObserver();
                EagleEyeView.this.treeObserver.addOnGlobalLayoutListener(
                    EagleEyeView.this.globalLayoutListener);
              }

              @Override
              public void onViewDetachedFromWindow(View v) {}
            });
      }
    }
  }

  /**
   * Expects getOverviewMap() to be non-null; setupOverviewMap calls it only after that check. The
   * day or night state is read twice, once for the style color and once for the map style, and
   * each time picks one of two fixed values.
   */
  public void applyOverviewStyle() {
    this.mapBridge.getRenderController().setOverviewStyle(true, 32,
        ServiceManager.getInstance().getAdapterService()
                .getSkinUpdateManager().isDay()
            ? -1
            : -1447501850,
        4.0F, 1.0F);
    this.mapView.getOverviewMap().getUiSettings().setCompassImage(
        MarkerIconUtil.Builder.fromResId(R.drawable.ic_eagle_eye_north).buildDescriptor());
    int mapStyle = ServiceManager.getInstance().getAdapterService()
                       .getSkinUpdateManager().isDay()
        ? 9
        : 11;
    this.mapView.getOverviewMap().getStyleController().setMapStyle(
        mapStyle, false, 0);
  }

  public final void updateViewport() {
    if (this.mapView.getOverviewMap() != null) {
      // These locals shadow the fields: the fields hold the container size, and the locals hold
      // the overview size.
      int width = this.getContextResources().getDimensionPixelOffset(
          R.dimen.skin_eagle_eye_width);
      int height = this.getContextResources().getDimensionPixelOffset(
          R.dimen.skin_eagle_eye_height);
      // maringLeft is subtracted from the container width, so it sets the gap at the x = width
      // side.
      int maringLeft = this.getContextResources().getDimensionPixelOffset(
          R.dimen.dp_30);
      int maringBottom = this.getContextResources().getDimensionPixelOffset(
          R.dimen.dp_30);
      // Example: a 1920x720 container, a 400x300 overview, dp_30 at 30px and containerMarginBottom
      // 0 give x = 1490 and y = 390. A container smaller than the overview plus margins yields
      // negative values, which are passed on as they are.
      int x = this.width - width - maringLeft;
      int y = this.height - height - maringBottom
          - ViewConfigInfoHelper.getViewConfig().containerMarginBottom;
      TLog.d("EagleEyeView", "x = " + x + " y = " + y + " overviewWidth = "
          + width + " overviewHeight = " + height);
      this.mapBridge.getRenderController().setViewport(x, y, width, height);
    }
  }
}
