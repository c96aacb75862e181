/**
 * Stand-in for the Tinker hot-patch engine's default patch reporter: keeps the context for its
 * subclasses; the engine's own reporting of each stage is not here.
 */
package com.tencent.tinker.lib.reporter;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

public class DefaultPatchReporter {
    protected final Context context;

    public DefaultPatchReporter(Context context) {
        this.context = context;
    }

    public void onPatchServiceStart(Intent intent) {
    }

    public void onPatchTypeExtractFail(File patchFile, File copyPatchFile, String patchMd5, int patchType) {
    }

    public void onPatchVersionCheckFail(File patchFile, SharePatchInfo oldInfo, String patchMd5) {
    }

    public void onPatchPackageCheckFail(File patchFile, int errorCode) {
    }

    public void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
    }

    public void onPatchDexOptFail(File patchFile, List<File> patchDiffMd5List, Throwable t) {
    }

    public void onPatchException(File patchFile, Throwable e) {
    }

    public void onPatchResult(File patchFile, boolean success, long cost) {
    }
}
