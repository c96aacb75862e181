/*
 * Implements NavigationVoice as an order-session engine. setListener stores the status callback
 * and marks the engine initialised. cancel reports a failed result for an open session and resets
 * the session. release runs cancel and then drops the listener, and isWithinRange only logs its
 * arguments and returns false.
 */
package app.agent;

import com.tencent.navicommon.log.TLog;

import app.voice.NavigationVoice;

public class SimpleOrderAgentEngine implements NavigationVoice {

    private NavigationVoice.StatusCallback listener;
    private boolean isPending;
    private String currentSessionId;
    private boolean isInitialized = false;
    private boolean isInOrderSession = false;

    @Override
    public void setListener(StatusCallback callback) {
        TLog.e("SimpleOrderAgentEngine", "init: " +  callback);
        listener = callback;
        TLog.i("SimpleOrderAgentEngine", "点单Agent引擎初始化");
        isInitialized = true;
    }

    @Override
    public void release() {
        TLog.e("SimpleOrderAgentEngine", "release: " + isInitialized + ", mIsInOrderSession: "
                + isInOrderSession + ", mCurrentSessionId: " + currentSessionId);
        // cancel ends any open order session, reporting failure before the listener is cleared.
        cancel();
        isInitialized = false;
        listener = null;
    }

    @Override
    public void cancel() {
        TLog.d("SimpleOrderAgentEngine", "cancelOrderSession: " + isInOrderSession + ", mCurrentSessionId: " + currentSessionId);
        // With no open session cancel does nothing, so calling it twice reports failure at most
        // once.
        if (!isInOrderSession) {
            return;
        }
        if(listener != null){
            listener.onResult(false, currentSessionId);
        }
        resetSession();
    }

    @Override
    public boolean isWithinRange(String message, String sessionId, double longitude, double latitude) {
        TLog.d("SimpleOrderAgentEngine", "sendMessage: " + message + ", sessionId: " + sessionId + ", mIsInitialized: "
                + isInitialized + ", mIsInOrderSession: " + isInOrderSession + ", mCurrentSessionId: " + currentSessionId);
        // The answer is false for every input; the arguments are only logged.
        return false;
    }

    private void resetSession() {
        isPending = false;
        isInOrderSession = false;
        currentSessionId = null;
    }

}
