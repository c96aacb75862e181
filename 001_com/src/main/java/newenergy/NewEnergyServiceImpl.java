/*
 * Forwards new-energy range queries and test-environment settings to the service held by the
 * process-wide Pangu instance, logging each call. When that service is absent, it logs a warning
 * and does nothing.
 */
package newenergy;

import com.tencent.pangu.Pangu;
import com.tencent.pangu.mapbase.RangeOnMapParam;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.newenergyservice.RangeOnMapCallback;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.newenergyservice.NewEnergyService;

public class NewEnergyServiceImpl extends BaseService implements NewEnergyService {

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public ReturnMessage queryRangeOnMap(RangeOnMapParam param, RangeOnMapCallback callback) {
        // With no backing service the result is a null ReturnMessage, and the callback is never
        // passed on.
        if (null == Pangu.getInstance().getNewEnergyService()) {
            getLogger().w("NewEnergyServiceImpl", "NewEnergyService is null.");
            return null;
        }
        getLogger().i("NewEnergyServiceImpl", "[NewEnergyService-queryRangeOnMap]");
        return Pangu.getInstance().getNewEnergyService().queryRangeOnMap(param, callback);
    }

    @Override
    public void setTestEnvironment(boolean isTestEnvironment, String path) {
        if (null == Pangu.getInstance().getNewEnergyService()) {
            getLogger().w("NewEnergyServiceImpl", "NewEnergyService is null.");
            return;
        }
        getLogger().i("NewEnergyServiceImpl", "[NewEnergyService-setTestEnvironment]");
        Pangu.getInstance().getNewEnergyService().setTestEnvironment(isTestEnvironment, path);
    }
}
