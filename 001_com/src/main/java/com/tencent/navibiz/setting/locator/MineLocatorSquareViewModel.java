/*
 * Downloads a vehicle logo package for preview, unpacks it, and reports the outcome through
 * logoLiveData as either a success carrying the logo data or an error. startDownloadForPreview
 * checks the input and builds an RxJava chain that fetches the main zip and, for type 2 logos,
 * also the obj.zip detail package. The chain runs on the io scheduler and delivers its result on
 * the main thread. Download callbacks become stream events, and unzip failures are thrown inside
 * doOnNext so they reach the same error handler. The subscription is added to disposables so it is
 * dropped with the view model, and prepareCarLogo is a separate later step that builds the render
 * files.
 */
package com.tencent.navibiz.setting.locator;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import tts.CarLogoFiles;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoData;

import app.http.RangeDownloader;

import io.reactivex.disposables.Disposable;

import java.io.File;

import app.util.ThreeDimensionUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.tencent.pangu.fendaren.internal.config.data.ZipUtils;

public class MineLocatorSquareViewModel extends BaseViewModel {

    public final UnPeekLiveData<Resource<VehicleLogoData>> logoLiveData = createUnPeekLiveData();
    public UnPeekLiveData<Integer> indexLiveData = createUnPeekLiveData();

    public UnPeekLiveData<Resource<VehicleLogoData>> getLogoLiveData() {
        return logoLiveData;
    }

    public UnPeekLiveData<Integer> getIndexLiveData() {
        return indexLiveData;
    }

    /**
     * Uses postValue, so it can be called from any thread, including the download callbacks.
     */
    public final void postError(Throwable throwable) {
        TLog.e("MineLocatorSquareViewModel", "startDownloadForPreview failed: " + throwable.getMessage());
        logoLiveData.postValue(Resource.error(ScoutError.parseError(throwable)));
    }

    public void startDownloadForPreview(VehicleLogoData logoData) {
        if (logoData == null) {
            postError(new IllegalArgumentException("data is null"));
            return;
        }
        if (TextUtils.isEmpty(logoData.downloadUrl)) {
            postError(new IllegalStateException("download_url is empty"));
            return;
        }
        // Both downloads go into this per-theme directory; the main package is saved there as
        // allfile.zip.
        File logoDir = CarLogoFiles.getLogoDir(logoData.themeId);
        // The doOnNext unzip runs as soon as the main package arrives, so an unzip failure becomes
        // a stream error before the subscriber sees success.
        Observable<Boolean> fileObservable = createDownloadObservable(logoData.downloadUrl, logoDir,
                "allfile.zip").doOnNext(downloaded -> prepareAfterDownload(logoData, downloaded));
        // 类型2为新包
        if (logoData.type == 2) {
            // 先下载详情资源
            String objZipUrl = logoData.detail != null ? logoData.detail.objZipUrl : null;
            if (TextUtils.isEmpty(objZipUrl)) {
                postError(new IllegalStateException("obj_zip_url is empty for new package"));
                return;
            }
            Observable<Boolean> objZipObservable = createObjZipObservable(logoDir, objZipUrl);
            // 判断下载的zip包是否存在，如果不存在先下载zip包
            boolean zipExist = CarLogoFiles.getZipFile(logoData.themeId).exists();
            // Example: a type 2 logo whose local zip already exists downloads only obj.zip.
            // Otherwise both downloads run, and zip emits once both have emitted, combining their
            // results with both; an error in either one ends the whole chain.
            fileObservable = zipExist ? objZipObservable : Observable.zip(fileObservable, objZipObservable, MineLocatorSquareViewModel::both);
        }
        Disposable disposable = fileObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> postPrepareResult(logoData, success), e -> onPrepareError(logoData, e));
        disposables.add(disposable);
    }

    /**
     * An unzip failure turns into a stream error; a true download result is passed on only when
     * unzipping succeeded.
     */
    private void prepareAfterDownload(VehicleLogoData logoData, Boolean result) throws Exception {
        // Only a true result leads to unzipping. isPrepared both checks for the local zip and
        // unpacks it, returning false when the zip is missing or the unzip fails.
        if (result) {
            // 下载成功，可以继续处理
            if (!isPrepared(logoData)) {
                throw new Exception("unzip package failed");
            }
        }
    }

    private void postPrepareResult(VehicleLogoData logoData, Boolean success) throws Exception {
        // A false value posts the same error as a failed unzip; the download callbacks here only
        // ever emit true.
        if (success) {
            logoLiveData.postValue(Resource.success(logoData));
        } else {
            postError(new Exception("unzip package failed"));
        }
    }

    private void onPrepareError(VehicleLogoData logoData, Throwable throwable) throws Exception {
        TLog.e("MineLocatorSquareViewModel",
                "startDownloadForPreview error, themeId=" + logoData.themeId, throwable);
        postError(throwable);
    }

    // 创建下载文件的 Observable
    public final Observable<Boolean> createDownloadObservable(String downloadUrl, File targetDir, String fileName) {
        // The download starts only when the Observable is subscribed, which here happens on the io
        // scheduler.
        return Observable.create((ObservableEmitter<Boolean> emitter) -> {
                    downloadFile(targetDir, fileName, downloadUrl, emitter);
                }
        );
    }


    public final Observable<Boolean> createObjZipObservable(File targetDir, String downloadUrl) {
        return createDownloadObservable(downloadUrl, targetDir, "obj.zip")
                .doOnNext(downloaded -> unzipPackage(targetDir, downloaded));
    }

    /**
     * 下载文件
     *
     * @param targetDir   下载目标文件夹
     * @param zipFileName 文件名
     * @param downloadUrl 下载链接
     * @param emitter     Emitter
     */
    private void downloadFile(File targetDir,
                              String zipFileName,
                              String downloadUrl, ObservableEmitter<Boolean> emitter) throws Exception {
        File zipFile = new File(targetDir, zipFileName);
        // The size already on disk is used as the start offset, so a partial file resumes where it
        // stopped; a missing file has length 0 and is fetched from the start.
        long range = zipFile.length();
        RangeDownloader.getInstance().downloadRange(downloadUrl, range, targetDir.getAbsolutePath(), zipFileName,
                new RangeDownloader.DownloadListener2() {
                    @Override
                    public void onDownloadProgress(String filePath, long hasSize, long totalSize) {
                    }

                    @Override
                    public void onDownloadStart(String filePath) {
                        TLog.e("MineLocatorSquareViewModel", "download canceled, file=" + filePath);
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception("download canceled: " + filePath));
                        }
                    }

                    @Override
                    public void onDownloadFailed(String filePath, Exception e) {
                        TLog.e("MineLocatorSquareViewModel", "download failed, file=" + filePath, e);
                        if (!emitter.isDisposed()) {
                            // Falls back to a generic exception when the downloader passes none,
                            // so onError never gets null.
                            Exception throwable = e != null ? e : new Exception("download failed: " + filePath);
                            emitter.onError(throwable);
                        }
                    }

                    @Override
                    public void onDownloadSuccess(String path) {
                        // Events are skipped once the subscription is disposed, which keeps late
                        // callbacks out of a finished stream.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }
                });
    }

    /**
     * Combiner for the two download results: the pair counts as a success only if both are true.
     */
    public static Boolean both(Boolean a, Boolean b) throws Exception {
        return a && b;
    }

    public static void unzipPackage(File targetDir, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            File zipFile = new File(targetDir, "obj.zip");
            // A missing obj.zip is not treated as an error; the step just does nothing. After a
            // good unzip the archive is deleted, so the next download of obj.zip starts again from
            // offset 0.
            if (zipFile.exists()) {
                if (!ZipUtils.unzip(zipFile.getAbsolutePath(), targetDir.getAbsolutePath() + File.separator)) {
                    throw new Exception("unzip package failed : " + zipFile.getAbsolutePath());
                }
                zipFile.delete();
            }
        }
    }

    /**
     * 解压zip
     *
     * @param logoData logoData
     * @return true/false
     */
    public boolean prepareCarLogo(VehicleLogoData logoData) {
        boolean success = false;
        // Unpacks the local zip again through isPrepared; a missing zip or a failed unzip leaves
        // success false.
        if (isPrepared(logoData)) {
            // Non type 2 packages hold a textured mesh that must be converted to model.dat and
            // have its texture copied, and both steps must succeed. Type 2 packages skip
            // conversion because isPrepared has just unpacked them into the dat directory.
            if (logoData.type != 2) {
                File logoDir = CarLogoFiles.getLogoDir(logoData.themeId);
                String inputObjPath = new File(logoDir, "texturedMesh.obj").getAbsolutePath();
                File datDir = CarLogoFiles.getDatDir(logoData.themeId);
                String outputDatPath = new File(datDir, "model.dat").getAbsolutePath();
                boolean datSuccess = ThreeDimensionUtil.convertObjToDat(inputObjPath, outputDatPath);
                boolean textureSuccess = CarLogoFiles.copyModelTexture(logoData.themeId);
                success = datSuccess && textureSuccess;
            } else {
                success = true;
            }
        }
        TLog.d("MineLocatorSquareViewModel",
                "prepareCarLogoDat themeId=" + logoData.themeId + ", type=" + logoData.type + ", success=" + success);
        return success;
    }

    /**
     * 解压本地的zip包，新包解压到dat目录，其他解压到zip所在目录
     *
     * @param logoData logoData
     * @return zip不存在或解压失败时返回false
     */
    public final boolean isPrepared(@NonNull VehicleLogoData logoData) {
        File localZip = CarLogoFiles.getZipFile(logoData.themeId);
        if (!localZip.exists()) {
            return false;
        }
        String targetDir;
        if (logoData.type == 2) {
            targetDir = CarLogoFiles.getDatDir(logoData.themeId).getAbsolutePath() + File.separator;
        } else {
            targetDir = localZip.getParent() + File.separator;
        }
        // The unzip runs on every call, so each check rewrites the unpacked files.
        return ZipUtils.unzip(localZip.getAbsolutePath(), targetDir);
    }
}
