/*
 * Loads the signed-in user's imported trajectories page by page from ITrajectoryService, deletes
 * single entries, and publishes the results through LiveData. init must run first, because it
 * captures the user id and looks up the service. After that, refresh and loadNextPage go through
 * queryPage, whose callback merges each page into trajectoryList, and deleteTrajectory removes
 * entries from that same list. isBusy guards both paths against overlapping requests by checking
 * the loading flag and a LOADING resource. Each successful result is posted as a new ArrayList
 * copied from trajectoryList while its lock is held, so observers get a snapshot rather than the
 * list that callbacks keep changing.
 */
package com.tencent.naviusercenter.trajectory.imported;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.callback.TrajectoryListCallback;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryListRsp;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.usercenter.ITrajectoryService;
import com.tencent.tsdm.usercenter.callback.TrajectoryDeleteCallback;
import com.tencent.tsdm.usercenter.trajectory.GeneralData;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryData;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryDeleteReq;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryDeleteRsp;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryListReq;

import userassets.UserLoginRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 导入的轨迹列表
 *
 * 删除和分页加载都基于 trajectoryList 操作。
 */
public class ImportedTrajectoryViewModel extends BaseViewModel {
    private static final String TAG = "ImportedTrajectoryViewModel";
    /**
     * Sent as pageSize on every list request; whether more pages follow is decided by the server's
     * hasNext, not by comparing a page's length with this value.
     */
    private static final int PAGE_SIZE = 30; //每一页大小
    public ITrajectoryService trajectoryService;

    public String userId;
    /**
     * The last page that loaded successfully. It is written only in the list callback after all
     * error checks pass, so a failed request leaves it alone. Example: pageIndex is 2 and page 3
     * fails, so it stays 2 and the next loadNextPage asks for page 3 again.
     */
    public int pageIndex = 1; //当前页码
    /**
     * These flags are volatile because the service callbacks write them while isBusy and
     * loadNextPage read them.
     */
    public volatile boolean hasNext = false; //是否还有下一页
    public volatile boolean loading = false; //是否正在加载中

    //当前已加载的全部数据
    public final List<TrajectoryData> trajectoryList = new ArrayList<>();
    public final MutableLiveData<Resource<List<TrajectoryData>>> trajectoryResource = new MutableLiveData<>();

    public final MutableLiveData<Boolean> hasNextLiveData = new MutableLiveData<>(false); //是否还有下一页，供列表加载下一页数据
    @NonNull
    public LiveData<Boolean> getHasNextLiveData() {
        return hasNextLiveData;
    }

    @NonNull
    public LiveData<Resource<List<TrajectoryData>>> getTrajectoryResource() {
        return trajectoryResource;
    }

    /**
     * With no signed-in user this returns early and leaves userId and trajectoryService as they
     * were. The service is looked up only once and then reused.
     */
    public void init() {
        String userId = UserLoginRepository.getInstance().getUserIdString();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        this.userId = userId;

        if (this.trajectoryService == null) {
            this.trajectoryService = TSDM.getInstance().getService(ITrajectoryService.class);
        }
    }

    //是否为第一页
    public boolean isFirstPage() {
        return pageIndex == 1;
    }

    /**
     * True while a list request is in flight, or while the resource shows LOADING. LOADING is
     * posted by deleteTrajectory, and by queryPage when needShowLoading is set; a quiet queryPage
     * sets only the loading flag.
     */
    public final boolean isBusy() {
        //加载中或处于LOADING状态时不再发起请求
        return loading || trajectoryResource.getValue() != null && trajectoryResource.getValue().getStatus() == Resource.Status.LOADING;
    }

    public final boolean isServiceMissing() {
        return this.trajectoryService == null;
    }

    //加载下一页数据
    public void loadNextPage() {
        // hasNext starts false, so nothing loads here until a successful page has reported that
        // more data exists.
        if (hasNext && !isBusy()) {
            queryPage(pageIndex + 1, false);
        }
    }

    //刷新当前列表
    public void refresh(boolean needShowLoading) {
        // Always restarts at page 1; the callback then clears the old items before adding the new
        // page.
        if (isBusy()) return;
        queryPage(1, needShowLoading);
    }

    //加载指定页数据
    public final void queryPage(int pageIndex, boolean needShowLoading) {
        if (isServiceMissing()) {
            TLog.e(TAG, "query: trajectoryService is null");
            return;
        }

        if (needShowLoading) {
            trajectoryResource.postValue(Resource.loading());
        }

        //标记为加载中，避免重复请求
        loading = true;
        TrajectoryListReq req = new TrajectoryListReq();
        req.userId = userId;
        req.pageIndex = pageIndex;
        req.pageSize = PAGE_SIZE;

        // The callback checks ret, then rsp.code, before touching any state. Each failure posts an
        // error and returns, leaving the list, page index and hasNext unchanged.
        trajectoryService.queryTrajectoryList(req, new TrajectoryListCallback() {
            @Override
            public void onTrajectoryListResult(ReturnMessage ret, TrajectoryListRsp rsp) {
            // 1. loading 这里设置为 false
            loading = false;

            // 2. 处理 ret ，如果有错，就返回error
            if (ret == null) {
                TLog.e(TAG, "onTrajectoryListResult ret is null");
                trajectoryResource.postValue(Resource.error(new ScoutError(-1, "未知错误，请重试")));
                return;
            }

            TLog.d(TAG, "onTrajectoryListResult " + ret.errorCode + " " + ret.message);
            if (ret.errorCode != 0) {
                trajectoryResource.postValue(Resource.error(new ScoutError(ret.errorCode, ret.message)));
                return;
            }

            // 3. 处理 trajectoryListRsp ，如果有错，就返回error
            TLog.d(TAG, "onTrajectoryListResult " + rsp);

            //（1）如果code有错误，就返回error
            if (rsp.code != 0) {
                trajectoryResource.postValue(Resource.error(new ScoutError(rsp.code, rsp.msg)));
                return;
            }

            //保存页码
            ImportedTrajectoryViewModel.this.pageIndex = pageIndex;

            //（2）data为null时打印警告
            GeneralData data = rsp.data;
            if (data == null) {
                TLog.w(TAG, "onTrajectoryListResult trajectoryListRsp.data is null");
            } else {
                //保存hasNext标志位，用于列表加载下一页数据
                ImportedTrajectoryViewModel.this.hasNext = data.hasNext;
                hasNextLiveData.postValue(ImportedTrajectoryViewModel.this.hasNext);

                synchronized (trajectoryList) {
                    //刷新时，先将原来的列表删除
                    if (ImportedTrajectoryViewModel.this.pageIndex == 1 && !trajectoryList.isEmpty()) {
                        trajectoryList.clear();
                    }

                    if (data.trajectoryDataList != null && !data.trajectoryDataList.isEmpty()) {
                        trajectoryList.addAll(data.trajectoryDataList);
                    }
                }
            }

            // 4. 通过 Resource.success() 返回真正的数据
            synchronized (trajectoryList) {
                trajectoryResource.postValue(Resource.success(new ArrayList<>(trajectoryList)));
            }
            }
        });
    }

    public void deleteTrajectory(@NonNull TrajectoryData trajectory) {
        if (isServiceMissing() || TextUtils.isEmpty(this.userId)) {
            TLog.e(TAG, "delete: trajectoryService or userId is null");
            return;
        }

        if (isBusy()) {
            return;
        }

        // Only the resource status marks this request busy, because the loading field is not set.
        // isBusy stays true until the callback posts success or error.
        trajectoryResource.postValue(Resource.loading());

        TrajectoryDeleteReq req = new TrajectoryDeleteReq();
        req.userId = this.userId;
        req.routeId = trajectory.routeId;
        trajectoryService.deleteTrajectory(req, new TrajectoryDeleteCallback() {
            @Override
            public void onTrajectoryDeleteResult(ReturnMessage ret, TrajectoryDeleteRsp rsp) {
                if (ret == null) {
                    TLog.e(TAG, "onTrajectoryDeleteResult ret is null");
                    trajectoryResource.postValue(Resource.error(new ScoutError(-1, "未知错误，请重试")));
                    return;
                }

                if (ret.errorCode != 0) {
                    trajectoryResource.postValue(Resource.error(new ScoutError(ret.errorCode, ret.message)));
                    return;
                }

                if (rsp.code != 0) {
                    trajectoryResource.postValue(Resource.error(new ScoutError(rsp.code, rsp.msg)));
                    return;
                }

                synchronized (trajectoryList) {
                    // List.remove matches by TrajectoryData.equals and removes only the first
                    // match. If nothing matches, the list stays as it is and the copy is still
                    // posted, which ends the LOADING state.
                    trajectoryList.remove(trajectory); //移除删除的元素
                    trajectoryResource.postValue(Resource.success(new ArrayList<>(trajectoryList))); //将剩下的数据刷新
                }
            }
        });
    }
}
