/*
 * Forwards registration, removal and clearing of route ad map data listeners to the cockpit map
 * data service held by the Pangu singleton. Each call looks that service up again. If it is null,
 * the call logs a warning and does nothing; otherwise it logs and delegates. The lifecycle hooks
 * are empty, so the adapter keeps no state of its own.
 */
package admap;

import com.tencent.pangu.Pangu;
import com.tencent.pangu.admap.RouteAdMapDataListener;
import com.tencent.tsdm.admap.AdMapDataService;
import com.tencent.tsdm.base.BaseService;

public class AdMapDataServiceImpl extends BaseService implements AdMapDataService {
    public static final String TAG = "a";

    public AdMapDataServiceImpl() {
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void registerListener(RouteAdMapDataListener listener) {
        // The service is fetched on every call and not cached, so a service that becomes available
        // later is used without re-creating this adapter.
        if(Pangu.getInstance().getAdCockpitMapDataService() == null) {
            getLogger().w(TAG, "AdCockpitMapDataService is null.");
            return;
        }
        getLogger().i(TAG, "[AdMapDataServiceImpl-registerListener]" + listener);
        Pangu.getInstance().getAdCockpitMapDataService().registerListener(listener);
    }

    @Override
    public void unRegisterListener(RouteAdMapDataListener listener) {
        if(Pangu.getInstance().getAdCockpitMapDataService() == null) {
            getLogger().w(TAG, "AdCockpitMapDataService is null.");
            return;
        }
        getLogger().i(TAG, "[AdMapDataServiceImpl-unRegisterListener]" + listener);
        Pangu.getInstance().getAdCockpitMapDataService().unRegisterListener(listener);
    }

    @Override
    public void clearNativeListeners() {
        if(Pangu.getInstance().getAdCockpitMapDataService() == null) {
            getLogger().w(TAG, "AdCockpitMapDataService is null.");
            return;
        }
        getLogger().i(TAG, "[AdMapDataServiceImpl-clearNativeListeners]");
        Pangu.getInstance().getAdCockpitMapDataService().clearListeners();
    }
}
