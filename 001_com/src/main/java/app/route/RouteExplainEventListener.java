/*
 * Adapts route scene engine callbacks to a RouteListPresenter. Event marker details, new route
 * results and route explanation details each go to the matching presenter method. It holds the
 * presenter only weakly. Each callback checks that the presenter is still alive before forwarding,
 * and drops the event if it is not.
 */
package app.route;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.EventMarkerDetail;
import com.tencent.pangu.mapbase.RouteExplainDetail;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.wecarnavi.business.scene.listener.RouteEventListener;

import java.lang.ref.WeakReference;

public class RouteExplainEventListener extends RouteEventListener {

    /**
     * A weak reference lets the presenter be collected while the listener is still registered;
     * after that every callback does nothing.
     */
    public WeakReference<RouteListPresenter> presenterRef;

    public RouteExplainEventListener(RouteListPresenter presenter) {
        presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void onEventMarkerDetailUpdate(ReturnMessage msg, EventMarkerDetail detail) {
        RouteListPresenter presenter = presenterRef.get();
        if (presenter != null) {
            // The detail is forwarded even when it is null; only the log below needs a non-null
            // detail.
            presenter.onRouteMarkDetailUpdate(msg, detail);
            if (detail != null) {
                TLog.d("RouteSceneExplainEventListener", "onEventMarkerDetailUpdate explainTitle = " + detail.originId + ",explainContent = " + detail.eventDetail);
            }
        }
    }

    @Override
    public void onNewRouteResult(long requestId, ReturnMessage message, ResourceVisitor resourceVisitor) {
        RouteListPresenter presenter = presenterRef.get();
        if (presenter != null) {
            // The message is forwarded; the request id and resource visitor are not passed on.
            presenter.onRouteCalculateFail(message);
        }
    }

    @Override
    public void onRouteExplainDetailUpdate(long reqId, ReturnMessage msg, RouteExplainDetail detail) {
        RouteListPresenter presenter = presenterRef.get();
        if (presenter != null) {
            // As with marker details, a null detail still reaches the presenter, and only the
            // title and content logging is skipped.
            presenter.onRouteExplainDetailUpdate(msg, detail);
            if (detail != null) {
                TLog.d("RouteSceneExplainEventListener", "onRouteExplainDetailUpdate explainTitle = " + detail.title + ",explainContent = " + detail.content);
            }
        }
    }
}
