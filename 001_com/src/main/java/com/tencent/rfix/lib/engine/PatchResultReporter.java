package com.tencent.rfix.lib.engine;

import android.content.Context;
import android.content.Intent;

import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.TinkerPatchService;
import com.tencent.tinker.lib.track.TimeTracker;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

/**
 * 补丁处理结果回调
 */
public class PatchResultReporter extends DefaultPatchReporter {

    public String resultServiceClass;
    /**
     * Stays 0 unless a failure callback sets it, so 0 is what gets sent for a run with no reported
     * failure. Each failure overwrites it, so only the last one reaches onPatchResult.
     */
    public int lastResultCode = 0;

    public PatchResultReporter(Context context) {
        super(context);
    }

    /**
     * 补丁合成服务启动回调，记录结果服务类名
     */
    @Override
    public void onPatchServiceStart(Intent intent) {
        super.onPatchServiceStart(intent);
        // Must run before onPatchResult, which passes this class name on as the delivery target;
        // if the service never started, it is still null there.
        resultServiceClass = TinkerPatchService.getPatchResultExtra(intent);
        RFixLog.i("RFix.TinkerPatchReporter", String.format("onPatchServiceStart resultServiceClass=%s", resultServiceClass));
    }

    /**
     * 补丁类型提取失败
     *
     * @param patchFile     - 补丁原文件
     * @param copyPatchFile - 提取目标文件
     * @param patchMd5      - 文件名
     * @param patchType     - 文件类型
     */
    @Override
    public void onPatchTypeExtractFail(File patchFile, File copyPatchFile, String patchMd5, int patchType) {
        super.onPatchTypeExtractFail(patchFile, copyPatchFile, patchMd5, patchType);
        lastResultCode = -301;
    }

    /**
     * 补丁数据版本校验失败
     *
     * @param patchFile - 补丁文件
     * @param oldInfo   - 老补丁描述信息
     * @param patchMd5  - 当前补丁MD5
     */
    @Override
    public void onPatchVersionCheckFail(File patchFile, SharePatchInfo oldInfo, String patchMd5) {
        super.onPatchVersionCheckFail(patchFile, oldInfo, patchMd5);
        lastResultCode = -300;
    }

    /**
     * 补丁包检查失败，结果码为错误码减去 200
     *
     * @param patchFile  - 补丁文件
     * @param errorCode  - 错误码
     */
    @Override
    public void onPatchPackageCheckFail(File patchFile, int errorCode) {
        super.onPatchPackageCheckFail(patchFile, errorCode);
        // Offsets the package check error so its code sits apart from the other failure codes; for
        // example an errorCode of -2 becomes -202.
        lastResultCode = errorCode - 200;
    }

    /**
     * 补丁包信息不一致 版本不匹配
     *
     * @param patchFile  - 补丁文件
     * @param oldVersion - 老版本
     * @param newVersion - 新版本
     */
    @Override
    public void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
        super.onPatchInfoCorrupted(patchFile, oldVersion, newVersion);
        lastResultCode = -303;
    }

    /**
     * 补丁 dex 优化失败
     *
     * @param patchFile        - 补丁文件
     * @param patchDiffMd5List - 优化的 dex 文件列表
     * @param t                - 异常
     */
    @Override
    public void onPatchDexOptFail(File patchFile, List<File> patchDiffMd5List, Throwable t) {
        super.onPatchDexOptFail(patchFile, patchDiffMd5List, t);
        lastResultCode = -302;
    }

    /**
     * 补丁检验过程有异常
     *
     * @param patchFile - 补丁文件
     * @param e         - 异常
     */
    @Override
    public void onPatchException(File patchFile, Throwable e) {
        super.onPatchException(patchFile, e);
        lastResultCode = -304;
    }

    /**
     * 合成补丁回调
     *
     * @param patchFile - 补丁文件
     * @param success   - 是否成功
     * @param cost      - 耗时
     */
    @Override
    public void onPatchResult(File patchFile, boolean success, long cost) {
        super.onPatchResult(patchFile, success, cost);
        // Timer slots 0 to 4 are read in this fixed order, and the same order is passed to
        // sendResultCode, so changing it would mislabel the stage timings.
        long dexRecTime = TimeTracker.getTrackTimeMillis(0);
        long dexOptTime = TimeTracker.getTrackTimeMillis(1);
        long libRecTime = TimeTracker.getTrackTimeMillis(2);
        long resRecTime = TimeTracker.getTrackTimeMillis(3);
        long dexOptWaitTime = TimeTracker.getTrackTimeMillis(4);
        RFixLog.i("RFix.TinkerPatchReporter", String.format("onPatchResult resultServiceClass=%s lastResultCode=%s " +
                        "dexRecTime=%s dexOptTime=%s libRecTime=%s resRecTime=%s dexOptWaitTime=%s", resultServiceClass, lastResultCode,
                dexRecTime, dexOptTime, libRecTime, resRecTime, dexOptWaitTime));
        // Forwards the code left by the last failure callback and the five stage timings to the
        // result service named when the patch service started. lastResultCode is reset after sending,
        // so a later run with no failure callback reports 0.
        TinkerResultService.sendResultCode(context, resultServiceClass, lastResultCode, dexRecTime, dexOptTime,
                libRecTime, resRecTime, dexOptWaitTime);
        lastResultCode = 0;
    }
}
