/*
 * Exposes ResHub resources to the rest of the app through the IXResHub interfaces, so callers
 * never handle the rdelivery types. getIXResHub creates the underlying IResHub through RaldeTroApi
 * on first use and returns one shared adapter. The adapter's get wraps the returned IRes in a
 * forwarding IXRes. Its load wraps the caller's IXResCallback so completion and progress are
 * relayed, with the result and error wrapped as well. init needs the Application, runs the
 * ResHubCenter setup and logs how long that took.
 */
package com.tencent.navipartner.reshub;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.reshub.IResHubService;
import com.tencent.navicommon.service.reshub.IXRes;
import com.tencent.navicommon.service.reshub.IXResCallback;
import com.tencent.navicommon.service.reshub.IXResHub;
import com.tencent.navicommon.service.reshub.IXResLoadError;
import com.tencent.navicommon.service.reshub.IXSubRes;
import com.tencent.rdelivery.reshub.api.IRes;
import com.tencent.rdelivery.reshub.api.IResCallback;
import com.tencent.rdelivery.reshub.api.IResHub;
import com.tencent.rdelivery.reshub.api.IResLoadError;
import com.tencent.rdelivery.reshub.api.ISubRes;

public class ResHubService implements IResHubService {
    private static final String TAG = "ResHubService";
    /**
     * Null until the first getIXResHub call; while it is unset, get returns null and load does
     * nothing.
     */
    private IResHub iResHub;
    /**
     * The single adapter returned by every getIXResHub call; it reads iResHub at call time, so it
     * starts working once the hub exists.
     */
    private final IXResHub ixResHub = new IXResHub() {
        @Override
        public IXRes get(String resId, boolean preferLocal) {
            if (iResHub == null) {
                return null;
            }

            // preferLocal is passed through unchanged, and a null IRes from the hub yields null
            // here rather than an empty wrapper.
            final IRes res = iResHub.get(resId, preferLocal);
            if (res != null) {
                // Each getter forwards to the captured IRes on every call, and nothing is copied
                // into the wrapper.
                return new IXRes() {
                    @Override
                    public String getDescription() {
                        return res.getDescription();
                    }

                    @Override
                    public Long getDiffPkgSize(Long aLong) {
                        return res.getDiffPkgSize(aLong);
                    }

                    @Override
                    public String getDownloadUrl() {
                        return res.getDownloadUrl();
                    }

                    @Override
                    public String getFileExtra() {
                        return res.getFileExtra();
                    }

                    @Override
                    public String getLocalPath() {
                        return res.getLocalPath();
                    }

                    @Override
                    public String getMd5() {
                        return res.getMd5();
                    }

                    @Override
                    public String getResId() {
                        return res.getResId();
                    }

                    @Override
                    public String getResType() {
                        return res.getResType();
                    }

                    @Override
                    public Long getSize() {
                        return res.getSize();
                    }

                    @Override
                    public IXSubRes getSubRes(String s) {
                        // A sub-resource is wrapped only when present, and the wrapper exposes
                        // only its local path.
                        final ISubRes subRes = res.getSubRes(s);
                        if (subRes != null) {
                            return new IXSubRes() {
                                @Override
                                public String getLocalPath() {
                                    return subRes.getLocalPath();
                                }
                            };
                        }
                        return null;
                    }

                    @Override
                    public String getTaskId() {
                        return res.getTaskId();
                    }

                    @Override
                    public Long getVersion() {
                        return res.getVersion();
                    }

                    @Override
                    public Boolean isLoadFromPresetAssets() {
                        return res.isLoadFromPresetAssets();
                    }
                };
            }

            return null;
        }

        @Override
        public void load(String resId, final IXResCallback resCallback) {
            // Without a hub the request is dropped and resCallback is never invoked, so a caller
            // waiting on it gets no answer.
            if (iResHub == null) {
                return;
            }

            iResHub.load(resId, new IResCallback() {
                @Override
                public void onComplete(boolean isSuccess, @Nullable final IRes res, @NonNull final IResLoadError e) {
                    if (resCallback != null) {
                        // A wrapper is passed even when res is null on failure; every getter then
                        // returns null, so callers must check isSuccess or the returned values,
                        // not the wrapper itself.
                        resCallback.onComplete(isSuccess, new IXRes() {
                            @Override
                            public String getDescription() {
                                return res != null ? res.getDescription() : null;
                            }

                            @Override
                            public Long getDiffPkgSize(Long aLong) {
                                return res != null ? res.getDiffPkgSize(aLong) : null;
                            }

                            @Override
                            public String getDownloadUrl() {
                                return res != null ? res.getDownloadUrl() : null;
                            }

                            @Override
                            public String getFileExtra() {
                                return res != null ? res.getFileExtra() : null;
                            }

                            @Override
                            public String getLocalPath() {
                                return res != null ? res.getLocalPath() : null;
                            }

                            @Override
                            public String getMd5() {
                                return res != null ? res.getMd5() : null;
                            }

                            @Override
                            public String getResId() {
                                return res != null ? res.getResId() : null;
                            }

                            @Override
                            public String getResType() {
                                return res != null ? res.getResType() : null;
                            }

                            @Override
                            public Long getSize() {
                                return res != null ? res.getSize() : null;
                            }

                            @Override
                            public IXSubRes getSubRes(String s) {
                                // Null comes back both when res is missing and when it has no
                                // sub-resource of that name.
                                if (res != null) {
                                    final ISubRes iSubRes = res.getSubRes(s);
                                    if (iSubRes != null) {
                                        return new IXSubRes() {
                                            @Override
                                            public String getLocalPath() {
                                                return iSubRes.getLocalPath();
                                            }
                                        };
                                    }
                                }

                                return null;
                            }

                            @Override
                            public String getTaskId() {
                                return res != null ? res.getTaskId() : null;
                            }

                            @Override
                            public Long getVersion() {
                                return res != null ? res.getVersion() : null;
                            }

                            @Override
                            public Boolean isLoadFromPresetAssets() {
                                return res != null ? res.isLoadFromPresetAssets() : null;
                            }
                        }, new IXResLoadError() {
                            // The error wrapper follows the same rule: each accessor returns null
                            // when no error object was supplied.
                            @Override
                            public Integer code() {
                                return e != null ? e.code() : null;
                            }

                            @Override
                            public Throwable exception() {
                                return e != null ? e.exception() : null;
                            }

                            @Override
                            public String message() {
                                return e != null ? e.message() : null;
                            }
                        });
                    }
                }

                @Override
                public void onProgress(float progress) {
                    if (resCallback != null) {
                        // Progress is relayed as the same float the hub reports; with a null
                        // resCallback it is dropped.
                        resCallback.onProgress(progress);
                    }
                }
            });
        }
    };

    @Override
    public IXResHub getIXResHub() {
        if (iResHub == null) {
            // createResHub reads the device channel when called; the hub it returns is kept and
            // reused by later calls.
            iResHub = RaldeTroApi.createResHub();
        }
        return ixResHub;
    }

    /**
     * Start time of the last init, kept only to log its duration.
     */
    long start;

    @Override
    public void init(Context context) {
        start = System.currentTimeMillis();
        // The cast requires context to be the Application object itself; an Activity or other
        // Context throws ClassCastException here.
        RaldeTroApi.initResHub((Application) context);
        TLog.d(TAG, "ResHubService.init: " + (System.currentTimeMillis() - start));
    }
}
