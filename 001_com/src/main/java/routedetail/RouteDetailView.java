/*
 * Lists the calls the route detail presenter makes on its page: showing segment lists and the
 * visible map area, reaching the host navigation view, and hiding unselected routes.
 */
package routedetail;

import app.host.TtsCapableView;

import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.fendaren.FendaRenRouteCallBack;

import java.util.List;

public interface RouteDetailView extends TtsCapableView {

    void showRouteDetail(List<GuidanceSegment> guidanceSegments, String destName);

    void showRouteVisibleRect(RectF gridRect, Rect visualRect, boolean autoZoom);

    void showGuidanceSegments(List<GuidanceSegment> routeSegments);

    MainNaviViewApi getMainView();

    /**
     * routeCallBack is told when hiding finishes, and the presenter's RouteCallback pops the page
     * at that point.
     */
    void setUnselectedRouteHidden(boolean hidden, FendaRenRouteCallBack routeCallBack);
}
