/*
 * Contract a navigation data provider implements for the AR navigation engine. It covers init with
 * a Context, then start, the update calls and stop, plus queries for the route ID, guide tips and
 * links inside a rectangle.
 */
package com.tencent.taes.ar.server.navidata;

import android.content.Context;

import com.tencent.taes.ar.server.navidata.bean.Link;

import java.io.IOException;
import java.util.List;

public interface NavigationSourceInterface {

    /**
     * Declared to throw IOException, so an implementation can fail to initialise and callers must
     * catch it.
     */
    void init(Context context) throws IOException;

    /**
     * 启动导航数据处理引擎
     */

    void start();

    /**
     * 更新导航线路和导航关键点
     */

    void updateLineAndPassNodes();

    /**
     * 更新导航路口
     */

    void updateIntersectionInfo();

    /**
     * 更新导航道路限速和红绿灯信息
     */

    void updateRoadCondInfo();

    /*
     * 停止导航数据处理引擎
     */

    void stop();

    /*
        获取当前路线的ID，如果能值不一样就会认为是一条新的路线，就会重新申请道路提示
    */
    String getCurrentRouteId();

    /*
        提示数组，数组的值表示类型
    */
    boolean getGuideTipsOnRouteInfo(List<Integer> guideTips, int routeId);

    List<Link> getLinksInRect(final double left, final double top, final double right, final double bootom, final boolean supplementLink);
}
