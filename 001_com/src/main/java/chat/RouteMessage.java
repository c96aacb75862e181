/*
 * Plain holder for route text, a RouteVisitor list and a visibility flag; TravelGuideMessage reads
 * its content when the session has a route element.
 */
package chat;

import androidx.lifecycle.MutableLiveData;

import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;

import java.util.ArrayList;

public class RouteMessage extends ChatMessage {
    public String content;
    /**
     * setContent writes only the content field; nothing here posts to contentLive, so observers
     * see only what callers post themselves.
     */
    public MutableLiveData<String> contentLive = new MutableLiveData<>();
    public ArrayList<RouteVisitor> routeVisitors;
    public boolean visible = true;
    /**
     * Starts as an empty instance, so it is non-null until replaced.
     */
    public CraftAiMultiData multiData = new CraftAiMultiData();

    public String getContent() {
        return content;
    }

    public ArrayList<RouteVisitor> getRouteVisitors() {
        return routeVisitors;
    }

    public MutableLiveData<String> getContentLive() {
        return contentLive;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRouteVisitors(ArrayList<RouteVisitor> routeVisitors) {
        this.routeVisitors = routeVisitors;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
