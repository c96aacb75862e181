/*
 * Asks the server which resources have newer versions and turns the reply into download jobs. The
 * constructor's type selects channel or flavor for every step: the local version list sent, the
 * endpoint, the download type number and the target directory. checkResUpgrade serialises the
 * local versions into a JSON request and runs the call on an IO thread. It turns a null,
 * non-zero-status or data-less reply into an error and delivers the data or error to the Listener
 * on the main thread. generateDownloadInfos maps a resource list to DownloadInfo entries, dropping
 * any whose path would leave the target directory.
 */
package com.tencent.taes.cloudres.retrofit;

import com.tencent.taes.cloudres.bean.CheckResUpgradeReq;
import com.tencent.taes.cloudres.bean.CheckResUpgradeRsp;
import com.tencent.taes.cloudres.bean.ResListBean;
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
 * 校验资源更新
 * 调用checkResUpgrade()方法，会触发回调
 */
public class CheckResUpgradeHandler {

    private final static String TAG = "CheckResUpgradeHandler";
    private int type = TYPE_CHANNEL;
    /**
     * Null means results and errors are dropped in the callbacks, so it must be set before
     * checkResUpgrade() for anything to be reported.
     */
    private Listener mListener = null;
    public static final int TYPE_CHANNEL = 1;
    public static final int TYPE_FLAVOR = 2;
    public CheckResUpgradeHandler(int type) {
        // Only the two TYPE_ constants are accepted; anything else leaves type at TYPE_CHANNEL.
        if (type == TYPE_CHANNEL || type == TYPE_FLAVOR) {
            this.type = type;
        }
    }

    /**
     * Public, so a caller may subscribe to the raw response directly. That bypasses the status
     * checks and thread switching done in checkResUpgrade.
     */
    public Observable<TDFModel<CheckResUpgradeRsp>>
    createCheckResUpgrade() {
        // Built on the calling thread when the method runs; subscribing later does not rebuild the
        // request from fresher local versions.
        String json = GsonUtils.toJson(buildRequestBean());
        LogUtils.v(TAG, "createCheckResUpgrade, reqJson = " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                json);

        if (type == TYPE_FLAVOR) {
            return CloudResRetrofitHelper.
                    getTaaHttpRetrofit().
                    create(CloudResApi.class).
                    checkFlavorResUpgrade(body);
        } else {
            return CloudResRetrofitHelper.
                    getTaaHttpRetrofit().
                    create(CloudResApi.class).
                    checkResUpgrade(body);
        }
    }

    private int getDownloadType() {
        // Channel maps to 2 and anything else to 4. The value is both the DownloadInfo type and
        // the suffix of its id.
        int downloadType = 2;
        if (type != TYPE_CHANNEL) {
            downloadType = 4;
        }
        return downloadType;
    }

    private String getLocalPath() {

        // Cloud resource directory for channel, cloud flavor resource directory otherwise;
        // downloads are placed directly under it.
        String path = VersionManager.getInstance().getCloudResPath();
        if (type != TYPE_CHANNEL) {
            path = VersionManager.getInstance().getCloudFlavorResPath();
        }
        return path;
    }

    private CheckResUpgradeReq buildRequestBean() {
        CheckResUpgradeReq req = new CheckResUpgradeReq();
        req.setClientInfo(ClientInfoCollector.getClientInfo());
        req.setApiVer("v2");
        req.setCheckItems(buildCheckItemsBean());
        return req;
    }

    /**
     * Cloud-recorded versions come first. The apk-bundled versions are sent only when the cloud
     * list is empty.
     */
    private List<ResListBean> getLocalVersions() {
        List<ResListBean> beanList = new ArrayList<>();

        if (type == TYPE_CHANNEL) {
            beanList = VersionManager.getInstance().getCloudResVersions();
        } else {
            beanList = VersionManager.getInstance().getFlavorCloudResVersions();
        }

        if (beanList.isEmpty()) {
            if (type == TYPE_CHANNEL) {
                beanList = VersionManager.getInstance().getApkResVersions();
            } else {
                beanList = VersionManager.getInstance().getFlavorApkResVersions();
            }
        }
        return beanList;
    }

    private List<CheckResUpgradeReq.CheckItemsBean> buildCheckItemsBean() {
        List<CheckResUpgradeReq.CheckItemsBean> list = new ArrayList<>();
        List<ResListBean> beanList = getLocalVersions();

        // A null version list yields an empty check-items list.
        if (beanList != null) {
            for (ResListBean bean : beanList) {
                CheckResUpgradeReq.CheckItemsBean itemsBean = new CheckResUpgradeReq.CheckItemsBean();
                itemsBean.setResName(bean.getResName());
                itemsBean.setResVer(bean.getResVer());
                itemsBean.setFileSha256(bean.getFileSha256());
                list.add(itemsBean);
            }
        }


        return list;
    }

    public void checkResUpgrade() {
        createCheckResUpgrade().
                subscribeOn(Schedulers.io()).
                doOnNext(new Consumer<TDFModel<CheckResUpgradeRsp>>() {
                    @Override
                    public void accept(TDFModel<CheckResUpgradeRsp> data) throws Exception {
                        if (null == data) {
                            LogUtils.d(TAG, "CheckResUpgradeRsp = null");
                            throw new Exception("CheckResUpgradeRsp is null");
                        } else if (data.getStatus() != 0){
                            throw new Exception("CheckResUpgradeRsp.getStatus = " + data.getStatus()
                                    + "msg = " + data.getMessage());
                        } else if (data.getData() == null) {
                            throw new Exception("CheckResUpgradeRsp data is null");
                        }
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<TDFModel<CheckResUpgradeRsp>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TDFModel<CheckResUpgradeRsp> rsp) {
                        if (mListener != null) {
                            LogUtils.v(TAG, "type = " + type + " CheckResUpgradeRsp = " +
                                    GsonUtils.toJson(rsp.getData()));
                            mListener.onCheckResUpgradeComplete(rsp.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Called both for transport errors and for the validation exceptions
                        // raised in doOnNext.
                        if (mListener != null) {
                            mListener.onCheckResUpgradeError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public List<DownloadInfo> generateDownloadInfos(List<ResListBean> resList) {
        List<DownloadInfo> downloads = new ArrayList<>();
        // resList must not be null; an empty list gives an empty result.
        for (ResListBean rRes : resList) {
            DownloadInfo downloadInfo = new DownloadInfo();
            // Id example: sha256 "ab12", name "font.ttf" and channel type give "ab12font.ttf2";
            // flavor would end it in 4.
            downloadInfo.setId(rRes.getFileSha256() + rRes.getResName() + getDownloadType());
            downloadInfo.setSha256(rRes.getFileSha256());
            downloadInfo.setVersion(rRes.getResVer());
            downloadInfo.setName(rRes.getResName());
            downloadInfo.setUrl(rRes.getFileUrl());
            downloadInfo.setContentLength(rRes.getFileSize());
            downloadInfo.setType(getDownloadType());
            // No separator is inserted, so getLocalPath() must end in one; "/d/res" + "x.zip"
            // resolves to /d/resx.zip and would be skipped.
            String localPath = getLocalPath() +
                    downloadInfo.getName();
            // Names such as "../x.zip", or an empty name that resolves to the folder itself, are
            // skipped and left out of the result.
            if (!isInsideFolder(getLocalPath(), localPath)) {
                LogUtils.d(TAG, "generateDownloadInfos, skip name = " + downloadInfo.getName());
                continue;
            }
            downloadInfo.setLocalPath(localPath);
            downloadInfo.setStatTag(rRes.getStatTag());
            downloads.add(downloadInfo);
        }
        return downloads;
    }

    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator keeps sibling folders such as /d/res2 from passing as
            // children of /d/res.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            // Canonicalisation failure is treated as outside the folder, so the entry is skipped.
            return false;
        }
    }

    public void setListener(CheckResUpgradeHandler.Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onCheckResUpgradeComplete(CheckResUpgradeRsp info);

        void onCheckResUpgradeError(Throwable e);
    }
}
