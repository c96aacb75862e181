/*
 * Asks the server which config files have newer versions and turns its answer into download jobs.
 * The type chosen at construction drives every step: which local version list is sent, which
 * endpoint is called, which download type number is stamped, and which local directory files go
 * to. checkConfigUpgrade builds the JSON request from the locally recorded versions and runs the
 * call on an IO thread. It rejects null, non-zero-status or data-less responses and reports the
 * response data or the error to the Listener on the main thread. generateDownloadInfos converts a
 * config list into DownloadInfo entries bound for that directory.
 */
package com.tencent.taes.cloudres.retrofit;

import com.tencent.taes.cloudres.bean.CheckConfigUpgradeReq;
import com.tencent.taes.cloudres.bean.CheckConfigUpgradeRsp;
import com.tencent.taes.cloudres.bean.ConfigListBean;
import com.tencent.taes.cloudres.bean.TDFModel;
import com.tencent.taes.cloudres.download.DownloadInfo;
import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.cloudres.persist.VersionManager;
import com.tencent.taes.cloudres.retrofit.api.CloudResApi;
import com.tencent.taes.cloudres.tools.ClientInfoCollector;
import com.tencent.taes.util.GsonUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 校验配置更新
 * 调用checkConfigUpgrade()方法，会触发回调
 */
public class CheckConfigUpgradeHandler {

    private final static String TAG = "CheckConfigUpgradeHandler";
    private int type = TYPE_CHANNEL;
    /**
     * Read on the main thread when a result arrives. If it is still null then, both the result and
     * any error are dropped, so set it before checkConfigUpgrade().
     */
    private Listener mListener = null;
    public static final int TYPE_CHANNEL = 1;
    public static final int TYPE_FLAVOR = 2;


    public CheckConfigUpgradeHandler(int type) {
        // Values other than the two TYPE_ constants are ignored, so the handler then stays on
        // TYPE_CHANNEL.
        if (type == TYPE_CHANNEL || type == TYPE_FLAVOR) {
            this.type = type;
        }
    }

    private Observable<TDFModel<CheckConfigUpgradeRsp>>
    createCheckConfigUpgrade() {
        // The request JSON is built here on the calling thread, because checkConfigUpgrade() calls
        // this method while assembling the chain. Only the network call itself runs on the IO
        // scheduler.
        String json = GsonUtils.toJson(buildRequestBean());
        LogUtils.v(TAG, "createCheckConfigUpgrade, reqJson = " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                json);
        // Flavor goes to the flavor endpoint; channel, and therefore any unrecognised constructor
        // value, goes to the plain one.
        if (type == TYPE_FLAVOR) {
            return CloudResRetrofitHelper.
                    getTaaHttpRetrofit().
                    create(CloudResApi.class).
                    checkFlavorConfigUpgrade(body);
        } else {
            return CloudResRetrofitHelper.
                    getTaaHttpRetrofit().
                    create(CloudResApi.class).
                    checkConfigUpgrade(body);
        }

    }

    /**
     * Channel maps to 1 and anything else to 3. The number becomes the DownloadInfo type and the
     * last part of its id.
     */
    private int getDownloadType() {
        int downloadType = 1;
        if (type != TYPE_CHANNEL) {
            downloadType = 3;
        }
        return downloadType;
    }


    /**
     * Target directory for downloaded configs: the cloud config directory for channel, the cloud
     * flavor config directory otherwise.
     */
    private String getLocalPath() {
        String path = VersionManager.getInstance().getCloudConfigPath();
        if (type != TYPE_CHANNEL) {
            path = VersionManager.getInstance().getCloudFlavorConfigPath();
        }
        return path;
    }

    private CheckConfigUpgradeReq buildRequestBean() {
        CheckConfigUpgradeReq req = new CheckConfigUpgradeReq();
        req.setClientInfo(ClientInfoCollector.getClientInfo());
        req.setApiVer("v2");
        req.setCheckItems(buildCheckItemsBean());
        return req;
    }

    /**
     * Versions recorded for the cloud directory are preferred. The apk-bundled versions are sent
     * only when that list is empty.
     */
    private List<ConfigListBean> getLocalVersions() {
        List<ConfigListBean> beanList = new ArrayList<>();

        if (type == TYPE_CHANNEL) {
            beanList = VersionManager.getInstance().getCloudConfigVersions();
        } else {
            beanList = VersionManager.getInstance().getFlavorCloudConfigVersions();
        }

        if (beanList.isEmpty()) {
            if (type == TYPE_CHANNEL) {
                beanList = VersionManager.getInstance().getApkConfigVersions();
            } else {
                beanList = VersionManager.getInstance().getFlavorApkConfigVersions();
            }
        }
        return beanList;
    }

    private List<CheckConfigUpgradeReq.CheckItemsBean> buildCheckItemsBean() {
        List<CheckConfigUpgradeReq.CheckItemsBean> list = new ArrayList<>();
        List<ConfigListBean> beanList = getLocalVersions();


        // A null version list produces an empty check-items list instead of failing.
        if (beanList != null) {
            for (ConfigListBean bean : beanList) {
                CheckConfigUpgradeReq.CheckItemsBean itemsBean = new CheckConfigUpgradeReq.CheckItemsBean();
                itemsBean.setConfigFileName(bean.getConfigFileName());
                itemsBean.setConfigFileVer(bean.getConfigFileVer());
                itemsBean.setFileSha256(bean.getFileSha256());
                list.add(itemsBean);
            }
        }
        return list;
    }

    public void checkConfigUpgrade() {
       createCheckConfigUpgrade().
                subscribeOn(Schedulers.io()).
                doOnNext(new Consumer<TDFModel<CheckConfigUpgradeRsp>>() {
                    @Override
                    public void accept(TDFModel<CheckConfigUpgradeRsp> data) throws Exception {
                        if (null == data) {
                            LogUtils.d(TAG, "checkConfigUpgrade = null");
                            throw new Exception("checkConfigUpgrade is null");
                        } else if (data.getStatus() != 0){
                            throw new Exception("checkConfigUpgrade.getData.getStatus = "
                                    + data.getStatus() + "msg = " + data.getMessage());
                        } else if (data.getData() == null) {
                            throw new Exception("CheckConfigUpgradeRsp data is null");
                        }
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<TDFModel<CheckConfigUpgradeRsp>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TDFModel<CheckConfigUpgradeRsp> checkConfigUpgradeRsp) {
                        if (mListener != null) {
                            LogUtils.v(TAG, "type = " + type +
                                    " CheckConfigUpgradeRsp = " +
                                    GsonUtils.toJson(checkConfigUpgradeRsp.getData()));
                            mListener.onCheckConfigUpgradeComplete(checkConfigUpgradeRsp.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives network failures as well as the validation exceptions thrown in
                        // doOnNext.
                        if (mListener != null) {
                            mListener.onCheckConfigUpgradeError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public List<DownloadInfo> generateDownloadInfos(List<ConfigListBean> configList) {
        List<DownloadInfo> downloads = new ArrayList<>();
        // configList must not be null; an empty list gives an empty result.
        for (ConfigListBean rConfig : configList) {
            DownloadInfo downloadInfo = new DownloadInfo();
            // Id example: sha256 "ab12", name "app.json" and channel type give "ab12app.json1"; a
            // flavor handler would end it in 3 instead.
            downloadInfo.setId(rConfig.getFileSha256() + rConfig.getConfigFileName() + getDownloadType());
            downloadInfo.setSha256(rConfig.getFileSha256());
            downloadInfo.setVersion(rConfig.getConfigFileVer());
            downloadInfo.setName(rConfig.getConfigFileName());
            downloadInfo.setUrl(rConfig.getFileUrl());
            downloadInfo.setContentLength(rConfig.getFileSize());
            downloadInfo.setType(getDownloadType());
            downloadInfo.setStatTag(rConfig.getStatTag());

            // The name is appended with no separator, so getLocalPath() must end in one for any
            // entry to survive the check below. For example, "/d/cfg" + "a.json" canonicalises to
            // /d/cfga.json and is skipped.
            String localPath = getLocalPath() +
                    downloadInfo.getName();
            // Entries whose path resolves outside the directory are dropped and left out of the
            // result. Examples are "../a.json", or an empty name, which canonicalises to the
            // folder itself.
            if (!isInsideFolder(getLocalPath(), localPath)) {
                LogUtils.d(TAG, "generateDownloadInfos, skip name = " + downloadInfo.getName());
                continue;
            }
            downloadInfo.setLocalPath(localPath);
            downloads.add(downloadInfo);
        }
        return downloads;
    }

    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator stops a sibling such as /d/cfg2/x from matching base /d/cfg;
            // the target must lie strictly below base.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be canonicalised counts as outside, so its entry is skipped.
            return false;
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onCheckConfigUpgradeComplete(CheckConfigUpgradeRsp info);

        void onCheckConfigUpgradeError(Throwable e);
    }
}
