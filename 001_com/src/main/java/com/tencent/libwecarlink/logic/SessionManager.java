/*
 * Tracks open request sessions by session id in a process-wide singleton, so that each registered
 * session reaches the listener at most once. sessionStart records a response built from the
 * request and schedules a 30-second check on the main looper. sessionEnd removes the entry and
 * reports the response to the listener; a second end for the same id is only logged. The timeout
 * and closeAllSession do not report sessions themselves but hand responses to the
 * SessionEndHandler. The context, end handler and listener must be set before sessions start or
 * end, because those paths use them directly.
 */
package com.tencent.libwecarlink.logic;

import android.content.Context;
import android.os.Handler;

import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.protocol.LinkResponse;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SessionManager {
    private static final String TAG = "SessionManager";
    private Context mContext;
    /**
     * Open sessions keyed by session id. Every read and write goes through lockObj because the
     * timeout runnable on the main looper and the callers may run on different threads.
     */
    private HashMap<String, LinkResponse> mSessionStatusMap = new HashMap<String, LinkResponse>();
    private IBaseLinkMsgListener mLinkMsgListener;
    private SessionEndHandler sessionEndHandler;
    private Object lockObj = new Object();
    private static volatile SessionManager sInstance = null;

    private SessionManager() {
    }

    /**
     * Double-checked locking; the volatile sInstance keeps another thread from seeing a partly
     * built instance.
     */
    public static SessionManager getInstance() {
        if (sInstance == null) {
            synchronized (SessionManager.class) {
                if (sInstance == null) {
                    sInstance = new SessionManager();
                }
            }
        }
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setSessionEndHandler(SessionEndHandler sessionEndHandler) {
        this.sessionEndHandler = sessionEndHandler;
    }

    public void setLinkMsgListener(IBaseLinkMsgListener listener) {
        mLinkMsgListener = listener;
    }

    public void sessionStart(final LinkRequest linkRequest) {
        LogUtils.i(TAG, "sessionStart, sid:" + linkRequest.sessionId);
        synchronized (lockObj) {
            // Stores a response pre-filled with the request's fail code, so closeAllSession has a
            // response ready to overwrite and pass on.
            mSessionStatusMap.put(linkRequest.sessionId, new LinkResponse(linkRequest, linkRequest.requestFailCode));
        }

        // Ends the session with a timeout code if it is still open after 30 seconds
        new Handler(mContext.getApplicationContext().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the map under lockObj; a session already ended has been removed, so the
                // timeout does nothing for it.
                boolean open;
                synchronized (lockObj) {
                    open = mSessionStatusMap.get(linkRequest.sessionId) != null;
                }
                if (open) {
                    LogUtils.i(TAG, "session timeout, sid:" + linkRequest.sessionId);
                    // The entry is not removed here; in this class only sessionEnd removes
                    // entries.
                    sessionEndHandler.performEnd(new LinkResponse(linkRequest, 40002));
                }
            }
        }, 30000);
    }

    public void sessionEnd(LinkResponse linkResponse) {
        LogUtils.i(TAG, "sessionEnd, sid:" + linkResponse.sessionId);
        synchronized (lockObj) {
            // The presence check makes repeated ends for one id harmless: only the first call
            // removes the entry and notifies the listener, and later calls just log.
            if (mSessionStatusMap.get(linkResponse.sessionId) != null) {
                LogUtils.i(TAG, "sessionEnd, sid:" + linkResponse.sessionId + " exists!");
                mSessionStatusMap.remove(linkResponse.sessionId);
                // The listener runs while lockObj is held, so it executes inside the lock.
                mLinkMsgListener.onLinkRequestResult(linkResponse);
            } else {
                LogUtils.i(TAG, "sessionEnd, sid:" + linkResponse.sessionId + " not exists!");
            }
        }
    }

    public void closeAllSession() {
        synchronized (lockObj) {
            // Loops over a shallow clone. If performEnd leads to sessionEnd on this thread, the
            // reentrant lock lets that call remove entries from the live map, and the clone keeps
            // the loop from failing.
            HashMap tmpMap = (HashMap)mSessionStatusMap.clone();
            for (Map.Entry e: (Set<Map.Entry>)tmpMap.entrySet()) {
                LogUtils.i(TAG, "sessionEnd, sid:" + (String)e.getKey());
                LinkResponse linkResponse = (LinkResponse)e.getValue();
                // Sets code 40003 on the stored response object itself, because the clone shares
                // its values with the live map.
                linkResponse.resultCode = 40003;
                sessionEndHandler.performEnd(linkResponse);
            }
        }
    }

    /**
     * Callback that carries out a session end; both the timeout and closeAllSession go through it.
     */
    public interface SessionEndHandler {
        public void performEnd(LinkResponse linkResponse);
    }
}
