/*
 * Wraps the track service obtained from the engine singleton and forwards recording, listener and
 * file calls to it. Every forwarding method first checks that the service exists. If it does not,
 * the method logs a warning and returns early, with null for methods that return a value.
 * Otherwise it logs an info line and delegates. onCreate and onDestroy do nothing.
 */
package track.service;

import com.tencent.pangu.Pangu;
import com.tencent.pangu.trackservice.ITrackListener;
import com.tencent.pangu.trackservice.RecordLocationPoint;
import com.tencent.pangu.trackservice.RecordTrackParam;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.trackservice.TrackService;

import java.util.List;

public class TrackServiceImpl extends BaseService implements TrackService {
    @Override
    public void getRecordTrack() {
        // The service is fetched from the singleton on every call rather than stored, so it may
        // appear or disappear between calls. The check and the forwarded call each fetch it
        // separately.
        if (Pangu.getInstance().getTrackService() == null) {
            getLogger().w("TrackServiceImpl", "TrackService is null.");
            return;
        }
        getLogger().i("TrackServiceImpl", "[TrackServiceImpl-getRecordTrack]");
        Pangu.getInstance().getTrackService().getRecordTrack();
    }


    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {

    }

    /**
     * A null result means either that the service was unavailable or that the delegate returned
     * null.
     */
    @Override
    public List<RecordLocationPoint> readTrFile(String filePath) {
        if (Pangu.getInstance().getTrackService() == null) {
            getLogger().w("TrackServiceImpl", "TrackService is null.");
            return null;
        }
        getLogger().i("TrackServiceImpl", "[TrackServiceImpl-readTrFile]");
        return Pangu.getInstance().getTrackService().readTrFile(filePath);
    }

    @Override
    public void registerTrackListener(ITrackListener listener) {
        // A null listener is rejected here as well, and the warning prints both the service and
        // the listener.
        if (Pangu.getInstance().getTrackService() == null || listener == null) {
            getLogger().w("TrackServiceImpl", "TrackServiceImpl is null. " + Pangu.getInstance().getTrackService() + " , " + listener);
            return;
        }
        getLogger().i("TrackServiceImpl", "TrackServiceImplImpl registerTrackListener() " + listener);
        Pangu.getInstance().getTrackService().registerTrackListener(listener);
    }

    @Override
    public void startRecordTrack(RecordTrackParam param) {
        if (Pangu.getInstance().getTrackService() == null) {
            getLogger().w("TrackServiceImpl", "TrackService is null.");
            return;
        }
        getLogger().i("TrackServiceImpl", "[TrackServiceImpl-startRecordTrack]");
        Pangu.getInstance().getTrackService().startRecordTrack(param);
    }

    @Override
    public void stopRecordTrack(boolean flag) {
        if (Pangu.getInstance().getTrackService() == null) {
            getLogger().w("TrackServiceImpl", "TrackService isnull.");
            return;
        }
        getLogger().i("TrackServiceImpl", "[TrackServiceImpl-stopRecordTrack]");
        Pangu.getInstance().getTrackService().stopRecordTrack(flag);
    }

    @Override
    public void unRegisterTrackListener(ITrackListener listener) {
        // Same guard as registration: nothing is unregistered if either the service or the
        // listener is null.
        if (Pangu.getInstance().getTrackService() == null || listener == null) {
            getLogger().w("TrackServiceImpl", "TrackServiceImpl is null. " + Pangu.getInstance().getTrackService() + " , " + listener);
            return;
        }
        getLogger().i("TrackServiceImpl", "TrackServiceImplImpl unRegisterTrackListener() " + listener);
        Pangu.getInstance().getTrackService().unRegisterTrackListener(listener);
    }

    @Override
    public byte[] writeTrackPointsToMemory(List<RecordLocationPoint> points) {
        if (Pangu.getInstance().getTrackService() == null) {
            getLogger().w("TrackServiceImpl", "TrackService is null.");
            return null;
        }
        getLogger().i("TrackServiceImpl", "[TrackServiceImpl-writeTrackPointsToMemory]");
        // This calls the static writeTrackPointsToMemory on the track service class, so the
        // instance check above only decides whether the call happens, and the instance itself is
        // not used.
        return com.tencent.pangu.trackservice.TrackService.writeTrackPointsToMemory(points);
    }
}
