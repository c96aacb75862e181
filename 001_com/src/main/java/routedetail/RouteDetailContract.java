/*
 * Defines the presenter actions for the route detail page, from parsing its arguments to fitting
 * map bounds, back handling and teardown.
 */
package routedetail;

import android.graphics.Rect;
import android.os.Bundle;

/**
 * 详细路线页面的Contract
 */

public interface RouteDetailContract {
    /**
     * 更新详细路线界面和路线信息
     */
    void updateRouteData(Rect routeVisibleRect);

    /**
     * 解除监听
     */
    void unregisterListener();

    /**
     * 返回到路线列表
     */
    void returnToRouteList(Bundle bundle);

    /**
     * 解析传递的数据
     */
    void parseRouteDetailData(Bundle bundle);

    void onBackClick();

    void onDestroy();
}
