/*
 * Adjusts cabin key events on both sides of the binder when the peer's version is older than
 * VersionCompat.version_3_11_0. On the client side, onKeyEvent and onKeyLongPressEvent ask
 * VersionInfo.getRemoteVersion for the service's version. For the messaging key they turn each
 * incoming event into a synthesized down and up pair. On the service side, the ForService methods
 * look up the client's version in a static map filled by addCabinKeyEventHandler, and for older
 * clients they pass on only the down action of the messaging key. The two onWeCarFlowLongPressKey
 * methods turn long presses into plain key events, and death links drop map entries when a client
 * process dies.
 */
package com.tencent.tai.pal.input;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.tai.pal.ClientInfo;
import com.tencent.tai.pal.VersionCompat;
import com.tencent.tai.pal.VersionInfo;
import com.tencent.tai.pal.client.PALCabinKeyInputManager;
import com.tencent.tai.pal.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CabinKeyEventCompat {
    /**
     * Map value that records the client version captured at registration. It is also the death
     * recipient linked to that handler's binder, so each entry can remove itself from the map.
     */
    public static class CabinKeyEventHandlerInfo  implements IBinder.DeathRecipient{
        private ICabinKeyEventHandlerAidl mCabinKeyEventHandlerAidl;
        private VersionInfo mVersionInfo;

        public CabinKeyEventHandlerInfo(VersionInfo versionInfo, ICabinKeyEventHandlerAidl cabinKeyEventHandlerAidl) {
            mCabinKeyEventHandlerAidl = cabinKeyEventHandlerAidl;
            mVersionInfo = versionInfo;
        }

        @Override
        public void binderDied() {
            // Runs when the client process dies, so the map does not keep a dead handler and its
            // version. The death notification consumes the link, so no unlinkToDeath call is made
            // here.
            mCabinKeyEventHandlerApiMap.remove(mCabinKeyEventHandlerAidl);
            Log.i("PAL_SDK", "CabinKeyEventCompat binderDied CabinKeyEventHandlerInfo:" + this.toString());
        }

        @Override
        public String toString() {
            return "CabinKeyEventHandlerInfo{" +
                    "info=" + mVersionInfo +
                    '}';
        }
    }

    /**
     * A static concurrent map, because registration, removal, dispatch and binderDied all reach it
     * and may run on different threads. Keys are the handler interfaces, so lookups depend on
     * their equals and hashCode.
     */
    private static Map<ICabinKeyEventHandlerAidl, CabinKeyEventHandlerInfo> mCabinKeyEventHandlerApiMap = new ConcurrentHashMap<>();

    /**
     * True only for the four media keys: previous, next, rewind and fast forward. Every other
     * code, including the messaging and assistant keys, yields false. Each call logs its answer.
     */
    public static boolean isWeCarFlowKeyCode(int keyCode){
        if (CabinKeyEvent.KEY_CODE_MEDIA_PREVIOUS == keyCode
                || CabinKeyEvent.KEY_CODE_MEDIA_NEXT == keyCode
                || CabinKeyEvent.KEY_CODE_MEDIA_REWIND == keyCode
                || CabinKeyEvent.KEY_CODE_MEDIA_FAST_FORWARD == keyCode){
            Log.i("PAL_SDK", "CabinKeyEventCompat isWeCarFlowKeyCode keyCode=" + keyCode +" isWeCarFlowKeyCode=true");
            return true;
        }else {
            Log.i("PAL_SDK", "CabinKeyEventCompat isWeCarFlowKeyCode keyCode=" + keyCode +" isWeCarFlowKeyCode=false");
            return false;
        }
    }

    /**
     * Client-side delivery. Only KEY_CODE_MESSAGING takes the compatibility path; every other key
     * reaches the handler unchanged, as does the messaging key when the service is at or above
     * version_3_11_0.
     */
    public static void onKeyEvent(PALCabinKeyInputManager.CabinKeyEventHandler cabinKeyEventHandler, CabinKeyEvent cabinKeyEvent) {
        if(CabinKeyEvent.KEY_CODE_MESSAGING == cabinKeyEvent.getKeyCode()){
            VersionInfo serviceVersion = VersionInfo.getRemoteVersion();
            Log.i("PAL_SDK", "CabinKeyEventCompat onKeyEvent serviceVersion:" + serviceVersion);
            // Older service: whatever action arrived, the handler receives two new events that
            // reuse the incoming source, downTime and eventTime. For example, an event (source 1,
            // action 1, key 6, downTime 100, eventTime 150) becomes (1, 1, 6, 100, 150) followed
            // by (1, 2, 6, 100, 150). An incoming up event produces the same pair again.
            if(serviceVersion.compareTo(VersionCompat.version_3_11_0) < 0){
                // 兼容老车机微信流程
                int source = cabinKeyEvent.getSource();
                long downTime = cabinKeyEvent.getDownTime();
                long eventTime = cabinKeyEvent.getEventTime();
                // This first synthesized event carries ACTION_DOWN and the second carries
                // ACTION_UP, so the handler sees down before up.
                CabinKeyEvent up =  new CabinKeyEvent(source,CabinKeyEvent.ACTION_DOWN,CabinKeyEvent.KEY_CODE_MESSAGING,downTime,eventTime);
                cabinKeyEventHandler.onKeyEvent(up);
                Log.i("PAL_SDK", "CabinKeyEventCompat onKeyEvent simulation " + up.toString());
                CabinKeyEvent down = new CabinKeyEvent(source,CabinKeyEvent.ACTION_UP,CabinKeyEvent.KEY_CODE_MESSAGING,downTime,eventTime);
                cabinKeyEventHandler.onKeyEvent(down);
                Log.i("PAL_SDK", "CabinKeyEventCompat onKeyEvent simulation" + down.toString());
            }else {
                cabinKeyEventHandler.onKeyEvent(cabinKeyEvent);
                Log.i("PAL_SDK", "CabinKeyEventCompat onKeyEvent " + cabinKeyEvent.toString());
            }
        }else {
            cabinKeyEventHandler.onKeyEvent(cabinKeyEvent);
            Log.i("PAL_SDK", "CabinKeyEventCompat onKeyEvent " + cabinKeyEvent.toString());
        }
    }

    /**
     * Service-side delivery to one handler. For the messaging key it reads the client version
     * stored by addCabinKeyEventHandler. With no entry or no version it forwards the event
     * unchanged, as it does for every other key. Exceptions from the remote call propagate to the
     * caller.
     */
    public static void onKeyEventForService(ICabinKeyEventHandlerAidl cabinKeyEventHandlerAidl, CabinKeyEvent cabinKeyEvent) throws RemoteException {
        if(CabinKeyEvent.KEY_CODE_MESSAGING == cabinKeyEvent.getKeyCode()){
            CabinKeyEventHandlerInfo cabinKeyEventHandlerInfo = mCabinKeyEventHandlerApiMap.get(cabinKeyEventHandlerAidl);
            if (cabinKeyEventHandlerInfo != null && cabinKeyEventHandlerInfo.mVersionInfo != null){
                VersionInfo clientVersion = cabinKeyEventHandlerInfo.mVersionInfo;
                Log.i("PAL_SDK", "CabinKeyEventCompat onKeyEventForService clientVersion " + clientVersion);
                // Older client: only ACTION_DOWN of the messaging key is forwarded. ACTION_UP and
                // any other action are logged and dropped, so the client sees one event per press.
                if(clientVersion.compareTo(VersionCompat.version_3_11_0) < 0){
                    // 兼容老Google端微信流程
                    int action = cabinKeyEvent.getAction();
                    if (CabinKeyEvent.ACTION_DOWN == action){
                        cabinKeyEventHandlerAidl.onKeyEvent(cabinKeyEvent);
                        Log.i("PAL_SDK", "CabinKeyEventCompat onKeyEventForService " + cabinKeyEvent.toString());
                    }else {
                        Log.i("PAL_SDK", "CabinKeyEventCompat onKeyEventForService intercept " + cabinKeyEvent.toString());
                    }
                }else {
                    cabinKeyEventHandlerAidl.onKeyEvent(cabinKeyEvent);
                    Log.i("PAL_SDK", "CabinKeyEventCompat onKeyEventForService " + cabinKeyEvent.toString());
                }
            }else {
                cabinKeyEventHandlerAidl.onKeyEvent(cabinKeyEvent);
                Log.i("PAL_SDK", "CabinKeyEventCompat clientVersion == null  onKeyEventForService " + cabinKeyEvent.toString());
            }
        }else {
            cabinKeyEventHandlerAidl.onKeyEvent(cabinKeyEvent);
            Log.i("PAL_SDK", "CabinKeyEventCompat onKeyEventForService " + cabinKeyEvent.toString());
        }
    }

    /**
     * Follows the same rules as onKeyEvent, but both the pass-through event and the synthesized
     * down and up pair go to onKeyLongPressEvent.
     */
    public static void onKeyLongPressEvent(PALCabinKeyInputManager.CabinKeyEventHandler cabinKeyEventHandler, CabinKeyEvent cabinKeyEvent) {
        if(CabinKeyEvent.KEY_CODE_MESSAGING == cabinKeyEvent.getKeyCode()){
            VersionInfo serviceVersion = VersionInfo.getRemoteVersion();
            Log.i("PAL_SDK", "CabinKeyEventCompat onKeyLongPressEvent serviceVersion:" + serviceVersion);
            if(serviceVersion.compareTo(VersionCompat.version_3_11_0) < 0){
                // 兼容老车机微信流程
                int source = cabinKeyEvent.getSource();
                long downTime = cabinKeyEvent.getDownTime();
                long eventTime = cabinKeyEvent.getEventTime();
                CabinKeyEvent up =  new CabinKeyEvent(source,CabinKeyEvent.ACTION_DOWN,CabinKeyEvent.KEY_CODE_MESSAGING,downTime,eventTime);
                cabinKeyEventHandler.onKeyLongPressEvent(up);
                Log.i("PAL_SDK", "CabinKeyEventCompat onKeyLongPressEvent simulation " + up.toString());
                CabinKeyEvent down = new CabinKeyEvent(source,CabinKeyEvent.ACTION_UP,CabinKeyEvent.KEY_CODE_MESSAGING,downTime,eventTime);
                cabinKeyEventHandler.onKeyLongPressEvent(down);
                Log.i("PAL_SDK", "CabinKeyEventCompat onKeyLongPressEvent simulation " + down.toString());
            }else {
                cabinKeyEventHandler.onKeyLongPressEvent(cabinKeyEvent);
                Log.i("PAL_SDK", "CabinKeyEventCompat onKeyLongPressEvent " + cabinKeyEvent.toString());
            }
        }else {
            cabinKeyEventHandler.onKeyLongPressEvent(cabinKeyEvent);
            Log.i("PAL_SDK", "CabinKeyEventCompat onKeyLongPressEvent " + cabinKeyEvent.toString());
        }
    }

    /**
     * Mirrors onKeyEventForService for long presses: older clients get only ACTION_DOWN of the
     * messaging key through onKeyLongPressEvent, and everything else passes through.
     */
    public static void onKeyLongPressEventForService(ICabinKeyEventHandlerAidl cabinKeyEventHandlerAidl, CabinKeyEvent cabinKeyEvent) throws RemoteException {
        if(CabinKeyEvent.KEY_CODE_MESSAGING == cabinKeyEvent.getKeyCode()){
            CabinKeyEventHandlerInfo cabinKeyEventHandlerInfo = mCabinKeyEventHandlerApiMap.get(cabinKeyEventHandlerAidl);
            if (cabinKeyEventHandlerInfo != null && cabinKeyEventHandlerInfo.mVersionInfo != null){
                VersionInfo clientVersion = cabinKeyEventHandlerInfo.mVersionInfo;
                Log.i("PAL_SDK", "CabinKeyEventCompat onKeyLongPressEventForService clientVersion " + clientVersion);
                if(clientVersion.compareTo(VersionCompat.version_3_11_0) < 0){
                    // 兼容老Google端微信流程
                    int action = cabinKeyEvent.getAction();
                    if (CabinKeyEvent.ACTION_DOWN == action){
                        cabinKeyEventHandlerAidl.onKeyLongPressEvent(cabinKeyEvent);
                        Log.i("PAL_SDK", "CabinKeyEventCompat onKeyLongPressEventForService " + cabinKeyEvent.toString());
                    }else {
                        Log.i("PAL_SDK", "CabinKeyEventCompat onKeyLongPressEventForService intercept " + cabinKeyEvent.toString());
                    }
                }else {
                    cabinKeyEventHandlerAidl.onKeyLongPressEvent(cabinKeyEvent);
                    Log.i("PAL_SDK", "CabinKeyEventCompat onKeyLongPressEventForService " + cabinKeyEvent.toString());
                }
            }else {
                cabinKeyEventHandlerAidl.onKeyLongPressEvent(cabinKeyEvent);
                Log.i("PAL_SDK", "CabinKeyEventCompat clientVersion == null  onKeyLongPressEventForService " + cabinKeyEvent.toString());
            }
        }else {
            cabinKeyEventHandlerAidl.onKeyLongPressEvent(cabinKeyEvent);
            Log.i("PAL_SDK", "CabinKeyEventCompat onKeyLongPressEventForService " + cabinKeyEvent.toString());
        }
    }

    /**
     * Builds a regular key event, not a long-press one, from raw fields and sends it through the
     * handler's onKeyEvent. The deprecated ACTION_LONG_PRESS (3) and ACTION_CLICK (4) are
     * rewritten to ACTION_UP (2), while ACTION_DOWN and any other value pass through. For example,
     * action 3 with key 9 reaches the handler as action 2 with key 9. A RemoteException from the
     * handler propagates.
     */
    public static void onWeCarFlowLongPressKeyForService(ICabinKeyEventHandlerAidl cabinKeyEventHandlerAidl,
            int source, int action, int keyCode, long downTime, long eventTime) throws RemoteException {
        CabinKeyEvent cabinKeyEvent;
        if (action == CabinKeyEvent.ACTION_LONG_PRESS || action == CabinKeyEvent.ACTION_CLICK) {
            action = CabinKeyEvent.ACTION_UP;
        }
        Log.i("PAL_SDK", "CabinKeyEventCompat onWeCarFlowLongPressKeyForService source="
                + source
                + " action=" + action
                + " keyCode=" + keyCode
                + " downTime=" + downTime
                + " eventTime=" + eventTime);
        cabinKeyEvent = new CabinKeyEvent(source, action, keyCode,
                downTime, eventTime);
        cabinKeyEventHandlerAidl.onKeyEvent(cabinKeyEvent);
    }

    /**
     * Client-side twin of onWeCarFlowLongPressKeyForService with the same action rewrite. It
     * delivers to a local handler's onKeyEvent, so it declares no RemoteException.
     */
    public static void onWeCarFlowLongPressKeyForClient(PALCabinKeyInputManager.CabinKeyEventHandler cabinKeyEventHandler,
            int source, int action, int keyCode, long downTime, long eventTime) {
        CabinKeyEvent cabinKeyEvent;
        if (action == CabinKeyEvent.ACTION_LONG_PRESS || action == CabinKeyEvent.ACTION_CLICK) {
            action = CabinKeyEvent.ACTION_UP;
        }
        Log.i("PAL_SDK", "CabinKeyEventCompat onWeCarFlowLongPressKeyForClient source="
                + source
                + " action=" + action
                + " keyCode=" + keyCode
                + " downTime=" + downTime
                + " eventTime=" + eventTime);
        cabinKeyEvent = new CabinKeyEvent(source, action, keyCode,
                downTime, eventTime);
        cabinKeyEventHandler.onKeyEvent(cabinKeyEvent);
    }

    /**
     * Must run inside an incoming binder call, so that Binder.getCallingUid returns the client's
     * uid. ClientInfo.getClientVersion turns that uid into the version the ForService methods
     * compare. A handler already in the map keeps its first recorded version and is not linked
     * twice.
     */
    public static void addCabinKeyEventHandler(ICabinKeyEventHandlerAidl cabinKeyEventHandlerAidl) throws RemoteException {
        CabinKeyEventHandlerInfo cabinKeyEventHandlerInfo = mCabinKeyEventHandlerApiMap.get(cabinKeyEventHandlerAidl);
        if (cabinKeyEventHandlerInfo == null){
            int uid = Binder.getCallingUid();
            VersionInfo versionInfo = ClientInfo.getClientVersion(uid);
            CabinKeyEventHandlerInfo handlerInfo = new CabinKeyEventHandlerInfo(versionInfo, cabinKeyEventHandlerAidl);
            // Put happens before linkToDeath; if the binder is already dead, linkToDeath throws
            // RemoteException and the entry is taken out of the map again before rethrowing.
            mCabinKeyEventHandlerApiMap.put(cabinKeyEventHandlerAidl, handlerInfo);
            try {
                cabinKeyEventHandlerAidl.asBinder().linkToDeath(handlerInfo,0);
            } catch (RemoteException e) {
                // The two-argument remove deletes the entry only if it still maps to this
                // handlerInfo, so an entry put concurrently by another call is left alone.
                mCabinKeyEventHandlerApiMap.remove(cabinKeyEventHandlerAidl, handlerInfo);
                throw e;
            }
            Log.i("PAL_SDK", "addCabinKeyEventHandler" + " uid:" + uid + " handler:" + cabinKeyEventHandlerAidl +
                    " new info:" + handlerInfo.toString());
        }else {
            Log.i("PAL_SDK", "addCabinKeyEventHandler" + " CabinKeyEventHandlerInfo != null" +
                    " info:" + cabinKeyEventHandlerInfo.toString());
        }
    }

    /**
     * Drops the entry and unlinks its death recipient, so binderDied will not fire for it later.
     * Removing an unknown handler only logs.
     */
    public static void removeCabinKeyEventHandler(ICabinKeyEventHandlerAidl cabinKeyEventHandlerAidl) {
        CabinKeyEventHandlerInfo cabinKeyEventHandlerInfo = mCabinKeyEventHandlerApiMap.remove(cabinKeyEventHandlerAidl);
        if (cabinKeyEventHandlerInfo != null){
            cabinKeyEventHandlerAidl.asBinder().unlinkToDeath(cabinKeyEventHandlerInfo,0);
            Log.i("PAL_SDK", "CabinKeyEventCompat unlinkToDeath info:" + cabinKeyEventHandlerInfo.toString());
        }else {
            Log.i("PAL_SDK", "removeCabinKeyEventHandler" + " CabinKeyEventHandlerInfo == null");
        }
    }
}
