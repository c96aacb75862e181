// Stand-in for the maker's app-info uploader of the base SDK; keeps its state, uploads nothing.
package com.tencent.wecarbase.common;

import android.content.Context;

public class AppUploader {
    private static final AppUploader sInstance = new AppUploader();
    private Context mContext;
    private boolean mIsBaseCore;
    private boolean mUploading;

    public static AppUploader getInstance() {
        return sInstance;
    }

    public synchronized void init(Context context, boolean isBaseCore) {
        mContext = context;
        mIsBaseCore = isBaseCore;
    }

    public synchronized void startUpload(boolean force) {
        mUploading = mContext != null;
    }

    public synchronized void release() {
        mUploading = false;
        mContext = null;
    }
}
