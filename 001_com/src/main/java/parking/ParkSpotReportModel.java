/*
 * Reads and writes the parking-spot domain of the user-assets repository. uploadParkingSpot stamps
 * createTime in seconds, writes the record and then pulls the domain. The pull is answered by
 * syncListener, which on code 0 syncs the domain with the caller's listener, so the caller hears
 * the sync result, and on any other code passes the pull error straight to that listener.
 * getParkingSpot returns the first stored asset or null.
 */
package parking;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.tsdm.usercenter.userassets.ParkingSpot;

import java.util.ArrayList;

public class ParkSpotReportModel {

    public static ParkSpotReportModel instance;

    public static ParkSpotReportModel getInstance() {
        if (instance == null) {
            synchronized (ParkSpotReportModel.class) {
                if (instance == null) {
                    instance = new ParkSpotReportModel();
                }
            }
        }
        return instance;
    }

    public UserAssetsListener syncListener = new UserAssetsListener() {
        @Override
        public void onResult(int code, String msg) {
            TLog.d("ParkSpotReportModel", "updateData " + "onResult code: " + code + " msg: " + msg);
            if (code == 0) {
                ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository()
                        .syncAssets(PARK_SPOT_DOMAIN, externalListener);
            } else if (externalListener != null) {
                externalListener.onResult(code, msg);
            }
        }
    };

    public static final String PARK_SPOT_DOMAIN = "carMapParkingSpot";
    /**
     * Only one caller listener is held: a pull started before the previous one answers replaces
     * it, and both answers then go to the newer listener.
     */
    public UserAssetsListener externalListener;

    public ParkingSpot getParkingSpot() {
        ArrayList<?> assets = (ArrayList<?>) ServiceManager.getInstance()
                .getUserCenterService().getUserAssetsRepository().getAssets(PARK_SPOT_DOMAIN);
        TLog.d("ParkSpotReportModel", "getData " + assets);
        if (assets != null && assets.size() > 0) {
            // The first element is cast to ParkingSpot; a missing or empty list gives null.
            return (ParkingSpot) assets.get(0);
        }
        return null;
    }

    public void pullParkingSpots(UserAssetsListener listener) {
        TLog.d("ParkSpotReportModel", "updateData " + "start");
        this.externalListener = listener;
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().pullAssets(PARK_SPOT_DOMAIN, syncListener);
    }

    public void uploadParkingSpot(ParkingSpot parkSpotRecord, UserAssetsListener listener) {
        TLog.d("ParkSpotReportModel", "updateData " + parkSpotRecord);
        parkSpotRecord.createTime = System.currentTimeMillis() / 1000;
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().updateAssets(parkSpotRecord);
        pullParkingSpots(listener);
    }
}
