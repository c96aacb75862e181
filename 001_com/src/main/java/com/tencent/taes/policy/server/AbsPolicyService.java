/*
 * Base class for a binder policy service that hands out task ids, keeps per-task listener, name
 * and request records, and tears a task down on request, on client death or on a failed notify.
 * requestJudge allocates a fresh id into mResponse and mTaskId, then hands off to the subclass's
 * handleRequest, which is expected to register the task through addTask. notifyListener sends a
 * policy to a task's listener only when it differs from the last one sent. stopJudge clears the
 * task from all four per-task tables. requestJudge and stopJudge lock on the service object, while
 * mClientRequestList is also guarded by its own monitor.
 */
package com.tencent.taes.policy.server;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.tencent.taes.policy.PolicyLogger;
import com.tencent.taes.remote.api.policy.IPolicyService;
import com.tencent.wecarbase.policy.Response;
import com.tencent.taes.remote.api.policy.listener.IPolicyListener;

import app.request.RequestIdGenerator;
import app.request.RequestWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbsPolicyService extends IPolicyService.Stub {
    private static final String TAG = "AbsPolicyService";
    private static final boolean DEBUG = true;

    /**
     * Describes the task that currently holds the policy, as set through updateCurrentTask;
     * currentTaskId is volatile so unsynchronized readers such as the log lines in requestJudge
     * and stopJudge see its latest value.
     */
    protected String currentTaskCallerDebugInfo;
    protected volatile int currentTaskId;
    /**
     * mResponse and mTaskId are overwritten by each requestJudge before handleRequest runs, so a
     * subclass reads mTaskId as the id of the request it is handling.
     */
    protected Response mResponse;
    protected List<Integer> mClientTaskIds = new ArrayList<>();
    protected final List<RequestWrapper> mClientRequestList = new ArrayList<>();
    protected SparseArray<ListenerWrapper> mClientListenerArray = new SparseArray<>();
    protected SparseArray<String> mClientNameArray = new SparseArray<>();
    protected String currentClient;
    protected int currentType = 0;
    /**
     * Holds 1 until the first requestJudge replaces it with a generated id.
     */
    protected int mTaskId = 1;

    /**
     * Unlike requestJudge, stopJudge is synchronized, so a client death on a binder thread waits
     * behind any request or stop already in progress.
     */
    public class ClientDeathRecipient implements IBinder.DeathRecipient {
        public int taskId;
        public int type;

        public ClientDeathRecipient(int taskId, int type) {
            this.taskId = taskId;
            this.type = type;
        }

        @Override
        public void binderDied() {
            PolicyLogger.log(TAG, "Client Died! Info: tid=" + this.taskId + " type=" + this.type);
            AbsPolicyService.this.stopJudge(this.taskId);
        }
    }

    /**
     * The name comes from mClientNameArray, so it is null for an id that was never added or has
     * already been stopped.
     */
    public void updateCurrentTask(int taskId, int type, String callerDebugInfo) {
        updateCurrentTask(taskId, type, this.mClientNameArray.get(taskId), callerDebugInfo);
    }

    public synchronized void updateCurrentTask(int tid, int type, String name, String callerDebugInfo) {
        this.currentTaskId = tid;
        this.currentType = type;
        this.currentClient = name;
        this.currentTaskCallerDebugInfo = callerDebugInfo;
        PolicyLogger.log(TAG, "updateCurrentTask, currentType: " + this.currentType + ", currentTaskId: " + this.currentTaskId + ", currentClient: " + this.currentClient);
    }

    public class ListenerWrapper {
        public IPolicyListener listener;
        public int type;
        public int lastPolicy;
        public ClientDeathRecipient deathRecipient;
        public boolean active = true;

        /**
         * The type argument is passed only to the death recipient; the wrapper's own type and
         * lastPolicy start at -1, so the first notify with any policy other than -1 is delivered.
         * If linkToDeath throws because the client is already gone, deathRecipient stays null, and
         * addTask still stores the wrapper.
         */
        public ListenerWrapper(int taskId, int type, @NonNull IPolicyListener listenerobj) {
            this.listener = listenerobj;
            this.type = -1;
            this.lastPolicy = -1;
            try {
                IBinder binder = this.listener.asBinder();
                if (binder != null) {
                    ClientDeathRecipient clientDeathRecipient = new ClientDeathRecipient(taskId, type);
                    this.deathRecipient = clientDeathRecipient;
                    binder.linkToDeath(clientDeathRecipient, 0);
                }
            } catch (RemoteException e) {
                PolicyLogger.log(AbsPolicyService.TAG, "Client died, why? " + e.getMessage());
            }
        }

        /**
         * Unlinking first stops a later client death from calling stopJudge for a task that is
         * already being removed. The references are cleared only when a binder exists.
         */
        public void release() {
            IBinder binder = this.listener.asBinder();
            if (binder != null) {
                binder.unlinkToDeath(this.deathRecipient, 0);
                this.deathRecipient = null;
                this.listener = null;
            }
        }

        @Override
        public String toString() {
            return "IPolicyListenerWrapper{listener=" + this.listener + ", lastCallbackType=" + AbsPolicyService.this.valToStr(this.lastPolicy) + '}';
        }
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public ListenerWrapper getWrap(int taskId) {
        return this.mClientListenerArray.get(taskId);
    }

    /**
     * The base version returns false, so in notifyListener only the lastPolicy check can hold a
     * callback back; subclasses override this to treat more cases as unchanged.
     */
    public boolean isSamePolicy(int type, int policy, int lastPolicy) {
        return false;
    }

    /**
     * With the base isSamePolicy, the else branch always runs. Example: lastPolicy -1 and policy 2
     * calls onNotify and sets lastPolicy to 2; a second call with 2 is logged but not sent. When
     * isSamePolicy returns true and the wrapper is still active, the call only clears the active
     * flag.
     */
    public void notifyListener(int taskId, int policy, int type) {
        try {
            ListenerWrapper wrap = this.mClientListenerArray.get(taskId);
            boolean isSame = isSamePolicy(wrap.type, policy, wrap.lastPolicy);
            if (isSame && wrap.active) {
                wrap.active = false;
            } else if (!isSame || !wrap.active) {
                if (DEBUG) {
                    PolicyLogger.log(TAG, "Notify tid=" + taskId + ", client: " + this.mClientNameArray.get(taskId) + ", policy: " + valToStr(policy) + " lastPolicy: " + valToStr(wrap.lastPolicy) + ", curType: " + type);
                }
                if (wrap.lastPolicy != policy) {
                    wrap.active = false;
                    wrap.listener.onNotify(taskId, policy, type);
                    wrap.lastPolicy = policy;
                }
            }
        } catch (Exception e) {
            // Any exception leads here, including a NullPointerException when the task has no
            // wrapper or a RemoteException from a dead listener, and the task is then stopped.
            stopJudge(taskId);
            PolicyLogger.log(TAG, "Notify failed: " + e.getMessage());
        }
    }

    public void removeWrapperSafely(int taskId) {
        ListenerWrapper wrapper = this.mClientListenerArray.get(taskId);
        if (wrapper != null) {
            wrapper.release();
        }
        // Removing an absent key from a SparseArray is a no-op.
        this.mClientListenerArray.remove(taskId);
    }

    /**
     * Not synchronized itself; it fills all four per-task tables for tid, and a later call with
     * the same tid replaces those entries. The request list is kept at one entry: the newest
     * request takes slot 0.
     */
    public void addTask(String client, int type, int tid, @NonNull IPolicyListener listener, String callerInfo) {
        PolicyLogger.log(TAG, "addTask: " + client + ", type: " + valToStr(type) + ", tid: " + tid);
        this.mClientTaskIds.add(tid);
        this.mClientNameArray.put(tid, client);
        this.mClientListenerArray.put(tid, new ListenerWrapper(tid, type, listener));
        synchronized (this.mClientRequestList) {
            long now = SystemClock.elapsedRealtime();
            if (this.mClientRequestList.size() == 0) {
                this.mClientRequestList.add(new RequestWrapper(tid, type, client, callerInfo, now));
            } else {
                this.mClientRequestList.set(0, new RequestWrapper(tid, type, client, callerInfo, now));
            }
        }
    }

    /**
     * Matches on both app name and type; appName must be non-null because equals is called on it.
     */
    private boolean containsSameClientRequest(String appName, int type) {
        synchronized (this.mClientRequestList) {
            for (RequestWrapper requestWrapper : this.mClientRequestList) {
                if (appName.equals(requestWrapper.appName) && type == requestWrapper.type) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Removes every entry with this id, using the iterator so the list can change during the scan.
     */
    public void removeClientRequest(int taskId) {
        synchronized (this.mClientRequestList) {
            Iterator<RequestWrapper> it = this.mClientRequestList.iterator();
            while (it.hasNext()) {
                if (it.next().requestId == taskId) {
                    it.remove();
                }
            }
        }
    }

    private Response newResponse() {
        Response response = new Response();
        response.setTaskId(RequestIdGenerator.next());
        return response;
    }

    /**
     * Returns the same Response object that mResponse holds, carrying the newly generated task id.
     */
    @Override
    public synchronized Response requestJudge(String str, int i, @NonNull IPolicyListener iPolicyListener, String str2) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        mResponse = newResponse();
        mTaskId = mResponse.getTaskId();
        PolicyLogger.log(TAG, "RequestJudge: " + str + ", tid=" + mTaskId + ", type=" + valToStr(i) + ", ctid=" + currentTaskId + ", curPkg=" + currentClient + ", callerDebugInfo=" + str2);
        handleRequest(str, i, iPolicyListener, str2);
        PolicyLogger.log(TAG, "[TSPerf] request type:" + i + " id:" + mTaskId + " cost ~ " +
                (SystemClock.elapsedRealtime() - elapsedRealtime));
        return mResponse;
    }

    /**
     * Each removal tolerates an unknown id, so stopping a task twice or stopping an unregistered
     * id passes through as no-ops, with a null client name in the log.
     */
    @Override
    public synchronized void stopJudge(int taskId) {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String clientName = this.mClientNameArray.get(taskId);
            PolicyLogger.log(TAG, "stopJudge: " + clientName + ", tid: " + taskId + ", curTid: " + this.currentTaskId + ", curType: " + valToStr(this.currentType));

            removeWrapperSafely(taskId);
            // Boxing makes this List.remove(Object), which removes the id value; an int argument
            // would be taken as a list index.
            this.mClientTaskIds.remove(Integer.valueOf(taskId));
            removeClientRequest(taskId);
            this.mClientNameArray.remove(taskId);

            PolicyLogger.log(TAG, "[TSPerf] stop id:" + taskId + " cost ~ " +
                    (SystemClock.elapsedRealtime() - elapsedRealtime));
        } catch (Exception e) {
            PolicyLogger.log(TAG, "stopJudge failed: " + e.getMessage());
        }
    }

    /**
     * Of the hooks below, this class calls only handleRequest, from requestJudge, and valToStr,
     * for log text and ListenerWrapper.toString.
     */
    public abstract void handleCallback(int taskId, int type, int policy, int curType, String callerDebugInfo);

    public abstract void handleNext();

    public abstract void handleRequest(String appName, int type, @NonNull IPolicyListener iPolicyListener, String callerDebugInfo);

    public abstract void handleRequestTask(String appName, int type, int taskId, int policy, @NonNull IPolicyListener listener, String callerDebugInfo);

    public abstract String valToStr(int type);

    public abstract int[] getPolicy(int client, int type);

    public abstract boolean checkTypeInvalid(int type);

    public abstract int getRequestErrorCode();
}
