/*
 * Singleton facade that implements IUserShareMessageManager by forwarding each call unchanged to
 * one LocationSharePoiHistoryModel created in the constructor. It holds no other state, so
 * history, POI, campaign, group, road trip and route persistence all depend on that model's
 * behaviour. getInstance builds the shared instance lazily with double-checked locking. The
 * constructor is public, so an instance created directly gets its own separate store.
 */
package app.history2;

import com.tencent.navicommon.service.usercenter.IUserShareMessageManager;
import com.tencent.navicommon.service.usercenter.bean.message.GroupInfoBean;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.service.usercenter.bean.message.RoadTripGuideBean;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.tsdm.usercenter.constants.ActivityInfo;

import java.util.ArrayList;

/**
 * 聊天相关的缓存历史记录数据
 */
public class UserShareMessageManager implements IUserShareMessageManager {

    /**
     * Final and set once; every interface method reads it.
     */
    public final LocationSharePoiHistoryModel store;
    public volatile static UserShareMessageManager instance = null;

    /**
     * The volatile instance field makes the double-checked publication see a fully built manager.
     */
    public static UserShareMessageManager getInstance() {
        if (instance == null) {
            synchronized (UserShareMessageManager.class) {
                if (instance == null) {
                    instance = new UserShareMessageManager();
                }
            }
        }
        return instance;
    }

    public UserShareMessageManager() {
        store = new LocationSharePoiHistoryModel();
    }

    /**
     * ______ 以下是 IUserShareMessageManager 接口实现，主要是供接口方调用 ______
     */

    @Override
    public void clearHistory(String authStr) {
        store.clearHistory(authStr);
    }

    @Override
    public void deleteLocationItemBySource(LocationSharePoiInfo locationInfo) {
        // Removal and loading map to removePoi and loadPois; the other methods keep the model's
        // method names.
        store.removePoi(locationInfo);
    }

    @Override
    public ArrayList<? extends LocationSharePoiInfo> loadHistoryLocationBySource(String authStr) {
        return store.loadPois(authStr);
    }

    @Override
    public void saveCampaign(ActivityInfo.MessageItem activity) {
        store.saveCampaign(activity);
    }

    @Override
    public void saveGroupInfoBean(GroupInfoBean groupInfoBean) {
        store.saveGroupInfoBean(groupInfoBean);
    }

    @Override
    public void saveGroupInfoBeanForZendaRa(GroupInfoBean groupInfoBean) {
        store.saveGroupInfoBeanForZendaRa(groupInfoBean);
    }

    @Override
    public void savePoi(LocationSharePoiInfo poi) {
        store.savePoi(poi);
    }

    @Override
    public void saveRoadTripGuide(RoadTripGuideBean roadTripGuideBean) {
        store.saveRoadTripGuide(roadTripGuideBean);
    }

    @Override
    public void saveRoute(MobileZenmeVioInfo mobileZenmeVioInfo) {
        store.saveRoute(mobileZenmeVioInfo);
    }

}
