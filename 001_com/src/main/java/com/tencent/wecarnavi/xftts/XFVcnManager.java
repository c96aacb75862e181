/*
 * Keeps one process-wide record of the current TTS voice name (vcn) and optional replication info,
 * and tells one listener when either changes. getInstance creates the single instance lazily with
 * double-checked locking on the class, and the volatile fields let other threads read the latest
 * write. The two-argument setVcn is the only method that writes the current vcn and replication.
 * The one-argument setVcn and resetToDefault both go through it with null replication. It rejects
 * an empty name and skips updates that change nothing. On a real change it stores both values and
 * then notifies the listener.
 */
package com.tencent.wecarnavi.xftts;

import android.text.TextUtils;

public class XFVcnManager {

    private static final String TAG = "XFVoiceManager";
    private static volatile XFVcnManager instance;

    // 正在使用的发音人vcn值
    private volatile String currentVcn = "x4.0_CnCn_lingxiaoqi";
    // 正在使用的语音附加信息
    private volatile ReplicationInfo currentReplication = null;

    private volatile OnVoiceChangedListener onVoiceChangedListener;

    private XFVcnManager() {
    }

    public static class ReplicationInfo {
        public final String vid;
        public final String vcn;
        public final String resId;
        public final String resPath;
        public final long voiceId;

        public ReplicationInfo(String vid, String vcn, String resId, String resPath, long voiceId) {
            this.vid = vid;
            this.vcn = vcn;
            this.resId = resId;
            this.resPath = resPath;
            this.voiceId = voiceId;
        }

        /**
         * Two instances are equal when all five fields match. TextUtils.equals treats two null
         * strings as equal, so instances with the same null fields compare equal.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReplicationInfo)) {
                return false;
            }
            ReplicationInfo info = (ReplicationInfo)o;
            if (voiceId != info.voiceId
                    || !TextUtils.equals(vid, info.vid)
                    || !TextUtils.equals(vcn, info.vcn)
                    || !TextUtils.equals(resId, info.resId)
                    || !TextUtils.equals(resPath, info.resPath)) {
                return false;
            }
            return true;
        }

        /**
         * Hashes the same five fields that equals compares, so equal instances hash alike. The
         * long voiceId is folded to an int by XOR of its high and low 32 bits.
         */
        public int hashCode() {
            int result = vid != null ? vid.hashCode() : 0;
            result = 31 * result + (vcn != null ? vcn.hashCode() : 0);
            result = 31 * result + (resId != null ? resId.hashCode() : 0);
            result = 31 * result + (resPath != null ? resPath.hashCode() : 0);
            result = 31 * result + (int) (voiceId ^ (voiceId >>> 32));
            return result;
        }

        /**
         * Only the four strings are checked; voiceId may be any value, including 0.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(vid) && !TextUtils.isEmpty(vcn) && !TextUtils.isEmpty(resId)
                    && !TextUtils.isEmpty(resPath);
        }

        public String toString() {
            return "ReplicationInfo{" + "vid='" + vid + '\'' + ", vcn='" + vcn + '\'' + ", resId='" + resId + '\''
                    + ", resPath='" + resPath + '\'' + ", voiceId=" + voiceId + '}';
        }
    }

    public interface OnVoiceChangedListener {

        void onVoiceChanged(String oldVcn, String newVcn);
    }

    public static XFVcnManager getInstance() {
        if (instance == null) {
            synchronized (XFVcnManager.class) {
                if (instance == null) {
                    instance = new XFVcnManager();
                }
            }
        }
        return instance;
    }

    public ReplicationInfo getCurrentReplication() {
        return currentReplication;
    }

    public String getCurrentVcn() {
        return currentVcn;
    }

    public void resetToDefault() {
        setVcn("x4.0_CnCn_lingxiaoqi", null);
    }

    public void setOnVoiceChangedListener(OnVoiceChangedListener listener) {
        onVoiceChangedListener = listener;
    }

    public boolean setVcn(String vcn) {
        return setVcn(vcn, null);
    }

    /**
     * Returns true only when the vcn or the replication differs from the current one. For example,
     * keeping the same vcn but switching replication from null to an instance returns true and
     * calls the listener with identical old and new vcn.
     */
    public boolean setVcn(String newVcn, ReplicationInfo newReplication) {
        if (TextUtils.isEmpty(newVcn)) {
            com.tencent.navicommon.log.TLog.e(TAG, "setVcn: vcn is empty, ignored");
            return false;
        }
        String oldVcn = this.currentVcn;
        ReplicationInfo oldReplication = this.currentReplication;
        boolean isVcnChanged = !newVcn.equals(oldVcn);
        boolean isReplicationChanged = !equalsReplication(oldReplication, newReplication);
        if (!isVcnChanged && !isReplicationChanged) {
            com.tencent.navicommon.log
                    .TLog.i(TAG, "setVcn: unchanged, current vcn=" + oldVcn + ", replication=" + oldReplication);
            return false;
        }
        // Both fields are written before the listener runs, so a listener that reads
        // getCurrentReplication sees the new value.
        this.currentVcn = newVcn;
        this.currentReplication = newReplication;
        com.tencent.navicommon.log.TLog
                .i(TAG, "setVcn: vcn " + oldVcn + " -> " + newVcn + ", replication " + oldReplication + " -> "
                        + newReplication);
        // The field is read once into a local, so a concurrent setOnVoiceChangedListener(null)
        // cannot clear it between the null check and the call.
        OnVoiceChangedListener listener = onVoiceChangedListener;
        if (listener != null) {
            // Runs on the thread that called setVcn. Only the vcn strings are passed; the listener
            // must read the replication itself.
            listener.onVoiceChanged(oldVcn, newVcn);
        }
        return true;
    }

    /**
     * A null-aware comparison: two nulls match, exactly one null does not, otherwise it uses
     * ReplicationInfo.equals.
     */
    private static boolean equalsReplication(ReplicationInfo a, ReplicationInfo b) {
        if (a == b) {
            return true;
        } else if (a == null || b == null) {
            return false;
        } else {
            return a.equals(b);
        }
    }
}
