/*
 * Singleton that links a feedback long-connection service to app listeners. The constructor gets
 * the service from TSDM, initialises it and registers one callback object. That callback fans
 * connection, init and feedback events out to listeners in a copy-on-write list, and it passes
 * activity messages to CampaignMessageDispatcher. onDestroy sets a volatile destroyed flag that
 * turns later callbacks and listener changes into no-ops, releases the service and clears the
 * static instance.
 */
package app.userfeedback.longlink;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.userfeedback.IUserFBLongLinkListener;
import com.tencent.navicommon.service.usercenter.userfeedback.IUserFBLongLinkManager;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.usercenter.IUserFeedBackService;
import com.tencent.tsdm.usercenter.constants.ActivityInfo;
import com.tencent.tsdm.usercenter.constants.FeedBackInfo;
import com.tencent.tsdm.usercenter.external.IUserFeedBackListener;

import campaign.CampaignMessageDispatcher;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserFeedbackLongLinkManager implements IUserFBLongLinkManager {
    private static final String TAG = "UserFBLongLinkManager";
    public static volatile UserFeedbackLongLinkManager instance;
    public IUserFeedBackService mUserFeedBackService;
    public volatile boolean destroyed = false;

    /**
     * Copy-on-write lets listeners be added or removed while a callback is iterating, with no
     * ConcurrentModificationException; each loop sees the list as it was when iteration started.
     */
    public CopyOnWriteArrayList<IUserFBLongLinkListener> mLongLinkListenerList = new CopyOnWriteArrayList<>();

    /**
     * Each callback returns early once destroyed is set, so events delivered after onDestroy reach
     * no listener.
     */
    public IUserFeedBackListener mUserFeedBackListener = new IUserFeedBackListener() {
        @Override
        public void onConnectStatusChanged(boolean bool) {
            if (destroyed) {
                TLog.e(TAG, "userFB_notify onConnectStatusChanged ignored, manager already destroyed");
                return;
            }
            TLog.d(TAG, "userFB_notify onConnectStatusChanged: " + bool);
            for (IUserFBLongLinkListener item : mLongLinkListenerList) {
                item.onConnectStatusChanged(bool);
            }
            if (bool) {
                HashMap<String, String> map = new HashMap<>();
                // Only a connect (true) is reported, as "long_link_connect" with an empty map; a
                // disconnect only reaches the listeners.
                ServiceManager.getInstance().getPartnerService().onEventReport(false, "long_link_connect", map);
            }
        }

        @Override
        public void onNotifyActivityMessage(ActivityInfo activityInfo) {
            if (destroyed) {
                TLog.e(TAG, "userFB_notify onNotifyActivityMessage ignored, manager already destroyed");
                return;
            }
            CampaignMessageDispatcher.dispatchActivityMessage(activityInfo);
        }

        @Override
        public void onNotifyInited(boolean inited) {
            if (destroyed) {
                TLog.e(TAG, "userFB_notify onNotifyInited ignored, manager already destroyed");
                return;
            }
            TLog.d(TAG, "onNotifyInited: " + inited + ", mLongLinkListenerList.size(): " + mLongLinkListenerList.size());
            for (IUserFBLongLinkListener item : mLongLinkListenerList) {
                item.onNotifyInited(inited);
            }
        }

        @Override
        public void onNotifyUserFeedBack(FeedBackInfo feedBackInfo) {
            if (destroyed) {
                TLog.e(TAG, "userFB_notify onNotifyUserFeedBack ignored, manager already destroyed");
                return;
            }
            TLog.d(TAG, "userFB_notify onNotifyUserFeedback");
            for (IUserFBLongLinkListener item : mLongLinkListenerList) {
                item.onNotifyUserFeedBack(feedBackInfo);
            }
        }
    };

    public UserFeedbackLongLinkManager() {
        TLog.d(TAG, "userFB_notify UserFBLongLinkManager");
        // If TSDM returns no service, construction stops here: no callback is registered, the
        // field stays null and isServiceConnected returns false.
        mUserFeedBackService = TSDM.getInstance().getService(IUserFeedBackService.class);
        if (mUserFeedBackService == null) {
            TLog.e(TAG, "userFB_notify mUserFeedBackService is null");
            return;
        }
        mUserFeedBackService.init();
        TLog.d(TAG, "userFB_notify registerListener");
        mUserFeedBackService.registerListener(mUserFeedBackListener);
    }

    public static UserFeedbackLongLinkManager getInstance() {
        if (instance == null) {
            // Double-checked locking; because instance is volatile, a thread that sees it non-null
            // also sees the fully constructed manager.
            synchronized (UserFeedbackLongLinkManager.class) {
                if (instance == null) {
                    instance = new UserFeedbackLongLinkManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void addLongLinkListener(IUserFBLongLinkListener iUserFBLongLinkListener) {
        if (destroyed) {
            TLog.e(TAG, "userFB_notify addLongLinkListener ignored, manager already destroyed");
            return;
        }
        if (iUserFBLongLinkListener != null) {
            // addIfAbsent keeps a single entry for a listener added twice, so it is notified once
            // per event; null is ignored.
            mLongLinkListenerList.addIfAbsent(iUserFBLongLinkListener);
        }
    }

    @Override
    public boolean isServiceConnected() {
        if (destroyed) {
            TLog.e(TAG, "userFB_notify isServiceConnected called on destroyed manager");
            return false;
        }
        // A local copy is used because onDestroy can set the field to null between the null check
        // and the call.
        IUserFeedBackService service = mUserFeedBackService;
        if (service != null) {
            return service.isConnected();
        }
        return false;
    }

    @Override
    public synchronized void onDestroy() {
        // The flag is set before teardown so callbacks arriving during unregister, disconnect and
        // destroy are dropped.
        destroyed = true;
        if (mUserFeedBackService != null) {
            mUserFeedBackService.unRegisterListener(mUserFeedBackListener);
            mUserFeedBackService.disconnect();
            mUserFeedBackService.destroy();
            TLog.d(TAG, "userFB_notify unregisterListener");
            mUserFeedBackService = null;
        }
        mLongLinkListenerList.clear();
        // After this, getInstance builds a new manager that initialises the service again; a
        // caller still holding this object gets only no-ops and false.
        instance = null;
    }

    @Override
    public void removeLongLinkListener(IUserFBLongLinkListener iUserFBLongLinkListener) {
        if (destroyed) {
            TLog.e(TAG, "userFB_notify removeLongLinkListener ignored, manager already destroyed");
            return;
        }
        if (iUserFBLongLinkListener != null) {
            mLongLinkListenerList.remove(iUserFBLongLinkListener);
        }
    }


}
