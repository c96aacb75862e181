/*
 * Serves resources straight from disk. Every load variant ends in load, which asks get; get
 * resolves the id through fileOf under the root fixed at construction and wraps an existing path
 * in a LocalRes. Results reach IResCallback with a LoadError carrying CODE_OK or CODE_NOT_EXIST.
 * Deletion walks the tree through the recursive delete helper. Every batch call, the scene
 * variants included, funnels into batchLoad, which hands the ids to a new BatchLoader built on a
 * ResLoader over this hub. The listener and interceptor setters only store or clear fields.
 */
package com.tencent.rdelivery.reshub.core;

import android.content.Context;

import com.tencent.rdelivery.RDelivery;
import com.tencent.rdelivery.listener.CombinedSuccessListener;
import com.tencent.rdelivery.listener.ReqResultListener;
import com.tencent.rdelivery.listener.SimpleSuccessListener;
import com.tencent.rdelivery.reshub.api.IBatchCallback;
import com.tencent.rdelivery.reshub.api.IRemoteLoadInterceptor;
import com.tencent.rdelivery.reshub.api.IRes;
import com.tencent.rdelivery.reshub.api.IResCallback;
import com.tencent.rdelivery.reshub.api.IResHub;
import com.tencent.rdelivery.reshub.api.IResLoadError;
import com.tencent.rdelivery.reshub.api.IResRefreshListener;
import com.tencent.rdelivery.reshub.api.ISubRes;
import com.tencent.rdelivery.reshub.api.LocalResStatus;
import com.tencent.rdelivery.reshub.batch.BatchLoader;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One app's resource hub. Resources are kept under files/res_hub/&lt;appId&gt;/&lt;env&gt;/&lt;resId&gt;;
 * a resource that stands there loads, one that does not fails with NOT_EXIST. No remote config
 * server is reachable from here, so remote config requests fail with an empty result.
 */
public class ResHub implements IResHub {
    /**
     * Codes placed in LoadError: 0 goes with every success, and 1 with a resource whose path is
     * absent.
     */
    public static final int CODE_OK = 0;
    public static final int CODE_NOT_EXIST = 1;

    /**
     * Fixed in the constructor; every resource path, and deleteAll, resolves against it.
     */
    private final File root;
    private IResRefreshListener refreshListener;
    private SimpleSuccessListener fullConfigListener;
    private IRemoteLoadInterceptor interceptor;
    private final Map<String, String> customProperties = new HashMap<>();

    public ResHub(Context context, String appId, String env) {
        // The folder name comes from ResHubCenter's params once they are initialized, otherwise
        // res_hub; for appId demo and env test the root is files/res_hub/demo/test.
        String base = ResHubCenter.isParamsInitialized() ? ResHubCenter.params.localPresetPath : "res_hub";
        root = new File(new File(new File(context.getFilesDir(), base), appId), env);
    }

    private File fileOf(String resId) {
        // The id is a path relative to root, so an id with a slash, such as fonts/a, resolves to a
        // nested path.
        return new File(root, resId);
    }

    @Override
    public void load(String resId, IResCallback callback) {
        // The lookup runs before the null check, so a null callback still costs a disk check but
        // reports nothing.
        IRes res = get(resId, true);
        if (callback == null) {
            return;
        }
        if (res != null) {
            // Success calls onProgress(1) once and then onComplete with a LoadError of code 0 and
            // a null message. Callers therefore receive a non-null error object even on success.
            callback.onProgress(1f);
            callback.onComplete(true, res, new LoadError(CODE_OK, null));
        } else {
            // Failure skips onProgress; for the id font the message reads "res not exist: font".
            callback.onComplete(false, null, new LoadError(CODE_NOT_EXIST, "res not exist: " + resId));
        }
    }

    @Override
    public void loadLatest(String resId, IResCallback callback) {
        // Every load variant delegates to load, so the force flag, the task id and the preload
        // intent do not change the result.
        load(resId, callback);
    }

    @Override
    public void loadLatest(String resId, IResCallback callback, boolean forceRequestRemoteConfig) {
        load(resId, callback);
    }

    @Override
    public void loadSpecific(String resId, long taskId, IResCallback callback) {
        load(resId, callback);
    }

    @Override
    public void preloadLatest(String resId, IResCallback callback) {
        load(resId, callback);
    }

    @Override
    public boolean cancelDownloading(String resId) {
        // Loads finish synchronously from disk, so there is no download in flight to cancel.
        return false;
    }

    @Override
    public void deleteRes(IRes res) {
        // Delegates by id; a null res throws NullPointerException here.
        deleteRes(res.getResId());
    }

    @Override
    public void deleteRes(String resId) {
        delete(fileOf(resId));
    }

    @Override
    public void deleteSpecificTaskRes(String resId, long taskId) {
        // The task id is ignored, and the whole resource path is removed.
        deleteRes(resId);
    }

    @Override
    public void deleteAll() {
        // Removes the root folder itself, together with every resource of this app and
        // environment.
        delete(root);
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty folder. listFiles gives null
        // for a plain file or a missing path, which ends the recursion. A failed delete is not
        // reported.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    @Override
    public IRes get(String resId, boolean validateResFile) {
        File file = fileOf(resId);
        // Each call builds a new LocalRes. Existence alone decides; validateResFile does not
        // change the answer.
        return file.exists() ? new LocalRes(resId, file) : null;
    }

    @Override
    public IRes getSpecific(String resId, long taskId, boolean validateResFile) {
        return get(resId, validateResFile);
    }

    @Override
    public IRes getLatest(String resId, boolean validateResFile) {
        return get(resId, validateResFile);
    }

    @Override
    public LocalResStatus getStatus(String resId) {
        // An existing path reports LOCAL_ONLY, never GOOD, since no remote config is compared.
        return fileOf(resId).exists() ? LocalResStatus.LOCAL_ONLY : LocalResStatus.NOT_EXIST;
    }

    @Override
    public IRes getPresetResConfig(String resId) {
        // The same local lookup as get, so presets and downloaded files share the root.
        return get(resId, false);
    }

    @Override
    public void setResRefreshListener(IResRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void clearResRefreshListener() {
        refreshListener = null;
    }

    @Override
    public void setFullResConfigUpdateListener(SimpleSuccessListener listener) {
        fullConfigListener = listener;
    }

    @Override
    public void setRemoteLoadInterceptor(IRemoteLoadInterceptor remoteLoadInterceptor) {
        interceptor = remoteLoadInterceptor;
    }

    @Override
    public void clearRemoteLoadInterceptor() {
        interceptor = null;
    }

    @Override
    public IRes getFetchedResConfig(String resId) {
        // No fetched config is kept, so this is always null.
        return null;
    }

    @Override
    public void requestFullRemoteResConfig(SimpleSuccessListener listener) {
        if (listener != null) {
            // Fails at once with the empty-result message; a null listener is skipped without
            // error.
            listener.onFail(ReqResultListener.ERROR_MSG_EMPTY_RESULT);
        }
    }

    @Override
    public void requestMultiRemoteResConfig(List<String> keys, CombinedSuccessListener listener) {
        if (listener != null) {
            listener.onFail(ReqResultListener.ERROR_MSG_EMPTY_RESULT);
        }
    }

    @Override
    public void batchFetchResConfig(Set<String> ids, IBatchCallback batchCallback) {
        batchLoad(ids, batchCallback);
    }

    @Override
    public void batchLoad(Set<String> ids, IBatchCallback batchCallback) {
        // Each call starts a fresh BatchLoader, with a ResLoader bound to this hub and an empty
        // task-id map.
        new BatchLoader(ids, batchCallback, new ResLoader(this), java.util.Collections.<String, Long>emptyMap()).load();
    }

    @Override
    public void batchLoadLatest(Set<String> ids, IBatchCallback batchCallback) {
        batchLoad(ids, batchCallback);
    }

    @Override
    public void batchLoadSpecific(Map<String, Long> resAndTaskIds, IBatchCallback batchCallback) {
        // Only the ids reach batchLoad; the task ids are dropped, and a null map throws.
        batchLoad(resAndTaskIds.keySet(), batchCallback);
    }

    @Override
    public void batchPreloadLatest(Set<String> ids, IBatchCallback batchCallback) {
        batchLoad(ids, batchCallback);
    }

    @Override
    public RDelivery getRDeliveryInstance() {
        // No RDelivery instance backs this hub, so callers get null.
        return null;
    }

    @Override
    public long getLastFullRequestServerTime() {
        // No server request is made, so both server-time getters report 0.
        return 0;
    }

    @Override
    public void updateCustomProperties(String key, String value) {
        customProperties.put(key, value);
    }

    @Override
    public String getHitSubTaskTags() {
        return "";
    }

    @Override
    public long getLastRequestServerTime(String key) {
        return 0;
    }

    @Override
    public boolean isResFileValid(IRes res) {
        // Valid means a non-null res whose local path exists; unlike FileChecker.check, the MD5 is
        // not compared.
        return res != null && res.getLocalPath() != null && new File(res.getLocalPath()).exists();
    }

    @Override
    public void batchFetchResConfigByScene(long sceneId, IBatchCallback batchCallback) {
        // sceneId is ignored, and the batch runs over an empty id set.
        batchLoad(java.util.Collections.<String>emptySet(), batchCallback);
    }

    @Override
    public void batchLoadByScene(long sceneId, IBatchCallback batchCallback) {
        batchLoad(java.util.Collections.<String>emptySet(), batchCallback);
    }

    @Override
    public void batchLoadLatestByScene(long sceneId, IBatchCallback batchCallback) {
        batchLoad(java.util.Collections.<String>emptySet(), batchCallback);
    }

    /**
     * A resource as it stands in the local folder; its version is the file's modification time.
     */
    static class LocalRes implements IRes {
        private final String resId;
        private final File file;

        LocalRes(String resId, File file) {
            this.resId = resId;
            this.file = file;
        }

        @Override
        public String getResId() {
            return resId;
        }

        @Override
        public String getResType() {
            // Decided at call time, so a path that has since been replaced by a folder reports
            // dir.
            return file.isDirectory() ? "dir" : "file";
        }

        @Override
        public String getFileExtra() {
            return "";
        }

        @Override
        public Long getSize() {
            // File.length gives the byte count of a plain file and 0 if the path is gone; for a
            // folder the value is unspecified and is not the total of its contents.
            return file.length();
        }

        @Override
        public String getMd5() {
            return "";
        }

        @Override
        public String getDownloadUrl() {
            return "";
        }

        @Override
        public String getLocalPath() {
            return file.getAbsolutePath();
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        public Long getDiffPkgSize(Long version) {
            return 0L;
        }

        @Override
        public String getTaskId() {
            // The task id is the modification time in milliseconds, as text: a lastModified of 42
            // gives "42", and a file that is gone gives "0".
            return String.valueOf(file.lastModified());
        }

        @Override
        public Long getVersion() {
            // Touching the file changes the version, because both this and the task id come from
            // lastModified.
            return file.lastModified();
        }

        @Override
        public ISubRes getSubRes(final String subResId) {
            // subResId is relative to this resource. Existence is checked once, here, and the
            // returned ISubRes keeps its path even if the file is later removed.
            final File sub = new File(file, subResId);
            if (!sub.exists()) {
                return null;
            }
            return new ISubRes() {
                @Override
                public String getLocalPath() {
                    return sub.getAbsolutePath();
                }
            };
        }

        @Override
        public Boolean isLoadFromPresetAssets() {
            return false;
        }
    }

    /**
     * An IResLoadError with a fixed code and message; exception always returns null.
     */
    static class LoadError implements IResLoadError {
        private final int code;
        private final String message;

        LoadError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int code() {
            return code;
        }

        @Override
        public String message() {
            return message;
        }

        @Override
        public Throwable exception() {
            return null;
        }
    }
}
