/*
 * Singleton that routes offline location work to a local location cache and a remote offline block
 * store. Writes and location updates are posted as messages to a handler on the shared
 * "th_loc_extra" worker thread. The two providers are created on that thread only when the init
 * message from postInitMessage is handled. Until then, queries return null, downloads do nothing,
 * and posted writes throw on the null provider; handleMessage catches that and drops the message.
 * Queries and download requests run on the caller's thread. The download callback parses the
 * server JSON into block rows and saves them in one batch.
 */
package c.t.m.location;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.offline.TxBlockIDDao;
import com.tencent.map.geolocation.offline.TxBlockInfoDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineLocationManager {
    /**
     * Both providers stay null until message 1001 is processed on the worker thread.
     */
    public LocationIdCache localProvider;
    public Context appContext;
    public RemoteOfflineStore remoteProvider;
    public static OfflineLocationManager instance;
    /**
     * Replaced on every downloadOfflineData call; the store receives the newest callback.
     */
    public OfflineDownloadManager.DownloadCallback2 downloadCallback;
    public static String TAG = "TxOfflineLocationWrapper";
    public HandlerThread workerThread;
    public WorkerHandler handler;

    public OfflineLocationManager(Context context) {
        this.appContext = context;
        // The worker thread comes from a shared pool by name, so this handler may share its looper
        // with other components.
        this.workerThread = WorkerThreads.getThread("th_loc_extra");
        Looper looper = this.workerThread.getLooper();
        this.handler = new WorkerHandler(looper);

    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The first caller's application context is kept; contexts passed on later calls are ignored.
     */
    public static synchronized OfflineLocationManager getInstance(Context ctx) {
        if (instance == null) {
            OfflineLocationManager offlineLocationWrapper = new OfflineLocationManager(ctx.getApplicationContext());
            instance = offlineLocationWrapper;
            return offlineLocationWrapper;
        }
        return instance;
    }

    /**
     * Saving happens later on the worker thread, so a queryLocal right after this call may not yet
     * see the new entry.
     */
    public void postLocalWrite(LocationRequest r, LocationData loc) {
        MessageSender.send(this.handler, 1002, 0, 0,  new OfflineLocationManager.LocationRequestMessage(r, loc));
    }

    /**
     * Runs synchronously on the caller's thread, unlike the write paths.
     */
    public LocationData queryLocal(LocationRequest r) {
        if (this.localProvider != null) {
            return this.localProvider.findLocation(r);
        } else {
            return null;
        }
    }

    public LocationData queryRemote(CellInfo cellInfo) {
        if (this.remoteProvider != null) {
            return this.remoteProvider.queryLocation(cellInfo);
        } else {
            return null;
        }
    }


    public void postLocationUpdate(TencentLocation l) {
        MessageSender.send(this.handler, 1003, 0, 0, l);
    }

    /**
     * Does nothing before initialization because remoteProvider is still null.
     */
    public void downloadOfflineData(LocationContext context) {
        if (this.remoteProvider != null) {
            this.downloadCallback = new OfflineDownloadManager.DownloadCallback2() {
                @Override
                public void onSuccess(String response) {
                    try {
                        if (Logger2.isDebugEnabled()) {
                            Logger2.debug(OfflineLocationManager.TAG, "downLoadOfflineData onSuccess respJson: " + response);
                        }
                        JSONObject jsonObject = new JSONObject(response);
                        // A non-zero status ends processing silently. Reading "mnc" stores
                        // nothing, but org.json throws when the key is missing, which sends
                        // control to the JSONException log.
                        if (jsonObject.getInt("status") == 0) {
                            jsonObject.getInt("mnc");
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            // An empty array means the server has nothing newer, so the stored
                            // data is left unchanged.
                            if (dataArray.length() > 0) {
                                List<TxBlockInfoDao> blockInfoList = new ArrayList<TxBlockInfoDao>();
                                List<TxBlockIDDao> blockIdList = new ArrayList<TxBlockIDDao>();
                                // Each cell yields one block-info row and one block-id row. Two
                                // blocks with 3 and 2 cells give 5 rows in each list, and the
                                // block id repeats once per cell.
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    String blockId = dataObj.getString("id");
                                    JSONArray locArray = dataObj.getJSONArray("cells");
                                    for (int j = 0; j < locArray.length(); j++) {
                                        JSONObject locObject = locArray.getJSONObject(j);
                                        String cellKey = locObject.getString("cid");
                                        double lat = locObject.getDouble("lat");
                                        double lng = locObject.getDouble("lng");
                                        float acc = (float) locObject.getDouble("acc");
                                        long freshTime = System.currentTimeMillis();
                                        TxBlockInfoDao blockInfoEntity = new TxBlockInfoDao();
                                        blockInfoEntity.setBlockId(blockId);
                                        blockInfoEntity.setCellKey(cellKey);
                                        blockInfoEntity.setFreshTime(freshTime);
                                        // Stored as "lat,lng,acc", for example "1.5,2.5,30.0",
                                        // with acc narrowed to float.
                                        blockInfoEntity.setLocation(lat + "," + lng + "," + acc);
                                        blockInfoList.add(blockInfoEntity);
                                        TxBlockIDDao blockIDEntity = new TxBlockIDDao();
                                        blockIDEntity.setBlockId(blockId);
                                        blockIDEntity.setFreshTime(freshTime);
                                        blockIdList.add(blockIDEntity);
                                    }
                                }
                                // Saving only after the whole loop means a parse error in any cell
                                // discards the entire batch.
                                OfflineLocationManager.this.remoteProvider.saveBlocks(blockInfoList, blockIdList);
                            } else {
                                Logger2.info(OfflineLocationManager.getTag(), "local OfflineData is latest!");
                            }
                        }
                    } catch (JSONException e) {
                        Logger2.coreLog("OFLN", "[fail]downLoadOfflineData ex:" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    Logger2.coreLog("OFLN", "[fail]downLoadOfflineData:" + errorMsg);
                }
            };
            CellInfo cellInfo = CellInfo.from(context.context);
            this.remoteProvider.downloadOfflineData(cellInfo, this.downloadCallback);
        }
    }


    public class LocationRequestMessage {
        public LocationRequest request;
        public LocationData result;

        public LocationRequestMessage(LocationRequest request, LocationData result) {
            this.request = request;
            this.result = result;
        }
    }

    public class WorkerHandler extends Handler {
        public WorkerHandler(@NonNull Looper looper) {
            super(looper);

        }

        /**
         * Code 1001 creates the providers, 1002 saves a request and result pair locally, and 1003
         * passes a location update to the remote store.
         */
        public final void processMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    localProvider = LocationIdCache.getInstance(appContext);
                    remoteProvider = RemoteOfflineStore.getInstance(appContext);
                    break;
                case 1002:
                    OfflineLocationManager.LocationRequestMessage requestMessage = (OfflineLocationManager.LocationRequestMessage) msg.obj;
                    localProvider.saveLocation(requestMessage.request, requestMessage.result);
                    break;
                case 1003:
                    TencentLocation location = (TencentLocation) msg.obj;
                    remoteProvider.updateLocation(location);
                default:

            }
        }

        /**
         * The catch-all keeps one failing message, such as a write before init, from ending the
         * worker looper; the error is not logged.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                this.processMessage(msg);
            } catch (Throwable ignored) {
            }

        }


    }

    /**
     * Must be called before the other methods can do anything, since it is the only path that
     * creates the providers.
     */
    public void postInitMessage() {
        MessageSender.send(this.handler, 1001, 0, 0, null);
    }
}
