/*
 * Loads the user's feedback list from local storage and the server, and publishes it, per-status
 * lists and a red-dot flag through UnPeekLiveData. fetchUserFeedbackList zips two io-thread
 * observables: stored items marked as to-be-improved, sent as a JSON string, and a parsed server
 * response that becomes an empty response on failure. sortAndPost then merges both on the main
 * thread. fetchByStatus requests one status page through a model callback, and applyStatusLists
 * extends the matching per-status list. Page 0 clears the lists it affects first. feedbackItems
 * keeps growing across pages. Each zip subscription goes into disposables, which onCleared
 * disposes.
 */
package com.tencent.navibiz.userfeedback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tencent.navibiz.userfeedback.bean.FeedbackExtContainer;
import com.tencent.navibiz.userfeedback.bean.FeedbackExtDataDeserializer;
import com.tencent.navibiz.userfeedback.bean.UgcItem;
import com.tencent.navibiz.userfeedback.bean.UgcListData;
import com.tencent.navibiz.userfeedback.bean.UgcListResponse;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navibiz.userfeedback.enumpack.FeedbackIssueStatus;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.securehttp.DataCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * viewModel
 */
public class UserFeedbackListViewModel extends BaseViewModel {
    /**
     * Shared Gson with a custom deserializer for FeedbackExtContainer; both server parsing paths
     * use it.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(FeedbackExtContainer.class, new FeedbackExtDataDeserializer())
            .create();

    /**
     * Holds parsed server items across pages. Only clearListsFor(ALL) empties it, which page 0 of
     * fetchUserFeedbackList triggers.
     */
    public CopyOnWriteArrayList<UserFeedbackItem> feedbackItems = new CopyOnWriteArrayList<>();

    public final UnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> feedbackListLiveData;
    public final UnPeekLiveData<Resource<String>> messageLiveData;
    public UserFeedbackListModel userFeedbackModel; // modelData
    public final UnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> toBeImprovedLiveData;//待补充数据
    public final UnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> acceptedLiveData;//已受理数据
    public final UnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> processingLiveData;//处理中数据
    public final UnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> processedLiveData;//已处理数据

    public final UnPeekLiveData<FeedbackIssueStatus> statusLiveData;//状态枚举
    public final UnPeekLiveData<Resource<Integer>> pendingCountLiveData;//待补充info

    public final UnPeekLiveData<Resource<Integer>> processingCountLiveData;//处理中info
    public final UnPeekLiveData<Resource<Integer>> acceptedCountLiveData;//已受理info
    public final UnPeekLiveData<Resource<Integer>> processedCountLiveData;//已处理info

    public final UnPeekLiveData<Resource<Integer>> resultCountLiveData;

    public final UnPeekLiveData<Resource<Boolean>> showRedDotLiveData;
    public UIHandler uiHandler = new UIHandler();

    /**
     * The Disposables.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 内部初始化
     */
    {
        // The instance initializer runs before the constructor body, so every final LiveData field
        // is set before anything else runs.
        feedbackListLiveData = createUnPeekLiveData();
        toBeImprovedLiveData = createUnPeekLiveData();
        acceptedLiveData = createUnPeekLiveData();
        processingLiveData = createUnPeekLiveData();
        processedLiveData = createUnPeekLiveData();
        messageLiveData = createUnPeekLiveData();
        statusLiveData = createUnPeekLiveData();
        pendingCountLiveData = createUnPeekLiveData();
        processingCountLiveData = createUnPeekLiveData();
        acceptedCountLiveData = createUnPeekLiveData();
        processedCountLiveData = createUnPeekLiveData();
        resultCountLiveData = createUnPeekLiveData();
        showRedDotLiveData = createUnPeekLiveData();
    }

    /**
     * Instantiates a new User feedback list view model.
     */
    public UserFeedbackListViewModel() {
        // The model comes from getInstance, so saved items and fetches share one model object.
        userFeedbackModel = UserFeedbackListModel.getInstance();
    }

    /**
     * Gets gson.
     *
     * @return the gson
     */
    public static Gson getGson() {
        return GSON;
    }

    /**
     * Gets accepted live data.
     *
     * @return the accepted live data
     */
    public UnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> getAcceptedLiveData() {
        return acceptedLiveData;
    }

    /**
     * Gets processed live data.
     *
     * @return the processed live data
     */
    public UnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> getProcessedLiveData() {
        return processedLiveData;
    }

    /**
     * Gets processing live data.
     *
     * @return the processing live data
     */
    public UnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> getProcessingLiveData() {
        return processingLiveData;
    }

    /**
     * Gets feedback list live data.
     *
     * @return the feedback list live data
     */
    public UnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> getFeedbackListLiveData() {
        return feedbackListLiveData;
    }

    /**
     * Gets message live data.
     *
     * @return the message live data
     */
    public UnPeekLiveData<Resource<String>> getMessageLiveData() {
        return messageLiveData;
    }

    /**
     * Index 0 is the local JSON string and index 1 is the server UgcListResponse. sortAndPost
     * casts by this order.
     */
    public static Object[] zipResults( Object localData,  Object remoteData) throws Exception {
        return new Object[]{localData, remoteData};
    }

    private void handleFetchResult( Object[] results) throws Exception {
        TLog.d("UserFeedbackListViewModel","[UserFB] fetchUserFeedbackList results:" + GsonUtils.toJson(results[1]));
        sortAndPost(results);
    }

    /**
     * A stream error posts the message and a zero result count.
     */
    private void handleFetchError(Throwable throwable) throws Exception {
        postErrorResult(throwable.getMessage());
        TLog.e("UserFeedbackListViewModel", "[UserFB] fetchUserFeedbackList error:" + throwable.getMessage());
    }

    private void fetchFromServer(int num, ObservableEmitter<Object> emitter) throws Exception {
        // Callbacks go through a weak reference and check for disposal first, so a reply that
        // arrives after the subscription is gone is dropped.
        WeakReference<ObservableEmitter<Object>> emitterRef = new WeakReference<>(emitter);
        userFeedbackModel.fetchList(num, "", new DataCallback() {
            @Override
            public void onCanceled(int job_id, boolean b, ReturnMessage returnMessage) {
                TLog.e("UserFeedbackListViewModel", "[UserFB] fetchUserFeedbackList onCanceled job_id = " + job_id + " , success = " + b + " , msg = " + returnMessage.errorCode + " " + returnMessage.message);
                ObservableEmitter<Object> e = emitterRef.get();
                if (e != null && !e.isDisposed()) {
                    // Cancellation emits an empty response instead of an error, so the zip still
                    // completes and local items are still shown.
                    e.onNext(new UgcListResponse());
                    e.onComplete();
                }
            }

            @Override
            public void onResult(ReturnMessage returnMessage, int jobId, byte[] req, byte[] resp) {
                // new String uses the platform default charset for the request and response bytes.
                TLog.e("UserFeedbackListViewModel", "[UserFB] fetchUserFeedbackList onResult msg = " + returnMessage.errorCode + " " + returnMessage.message + " " + jobId + " ,  req = "+new String(req));
                ObservableEmitter<Object> e = emitterRef.get();
                if (e != null && !e.isDisposed()) {
                    if (returnMessage.errorCode != 0) {
                        TLog.e("UserFeedbackListViewModel", "[UserFB] cant get ugcList");
                        e.onNext(new UgcListResponse());
                        e.onComplete();
                        return;
                    }
                    String respString = new String(resp);
                    TLog.d("UserFeedbackListViewModel", "[UserFB_refresh] fetchUserFeedbackList:" + respString);
                    UgcListResponse ugcListResponse;
                    // Malformed JSON is handled like a nonzero server code. Gson returns null for
                    // an empty body, which reaches the same branch.
                    try {
                        ugcListResponse = getGson().fromJson(respString, UgcListResponse.class);
                    } catch (JsonParseException ex) {
                        ugcListResponse = null;
                    }
                    if (null == ugcListResponse || ugcListResponse.getCode() != 0) {
                        int code = ugcListResponse == null ? -1 : ugcListResponse.getCode();
                        String msg = ugcListResponse == null ? "" : ugcListResponse.getMsg();
                        TLog.e("UserFeedbackListViewModel", "[UserFB] fetchUserFeedbackList code : " + code + " , msg : " + msg);
                        e.onNext(new UgcListResponse());
                        e.onComplete();
                    } else {
                        e.onNext(ugcListResponse);
                        e.onComplete();
                    }
                }
            }
        });
    }

    private void fetchLocalToBeImproved(ObservableEmitter<Object> emitter) throws Exception {
        // Stored items pass through filterImgErr, and each one left is stamped TO_BE_IMPROVED
        // before being serialized.
        final CopyOnWriteArrayList<UserFeedbackItem> items = userFeedbackModel.getItems();
        CopyOnWriteArrayList<UserFeedbackItem> itemsRet = userFeedbackModel.filterImgErr(items);
        if (null != itemsRet && itemsRet.size() > 0) {
            for (UserFeedbackItem item : itemsRet) {
                item.setIssueStatus(FeedbackIssueStatus.TO_BE_IMPROVED.getValue());
            }
        } else {
            itemsRet = new CopyOnWriteArrayList<>();
        }
        // The list travels as a JSON string so it fits the Object stream; handleToBeImproved
        // parses it back.
        String result = GsonUtils.toJson(itemsRet);
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * 处理待补充的列表
     *
     * @param resultList the result list
     * @param result     the result
     */
    public final void handleToBeImproved( CopyOnWriteArrayList<UserFeedbackItem> resultList, String result) {
        // Parses the local JSON. It posts to toBeImprovedLiveData and appends to resultList only
        // if at least one item is present; otherwise that LiveData keeps its previous value.
        CopyOnWriteArrayList<UserFeedbackItem> userFeedback2BeImprovedList = null;
        if (!TextUtils.isEmpty(result)) {
            userFeedback2BeImprovedList = GsonUtils.fromJson(result, new TypeToken<CopyOnWriteArrayList<UserFeedbackItem>>() {
            }.getType());
        }
        if (null != userFeedback2BeImprovedList && userFeedback2BeImprovedList.size() > 0) {
            TLog.d("UserFeedbackListViewModel", "[UserFB_task] handle2BeImprovedResult userFeedback2BeImprovedList = " + userFeedback2BeImprovedList.size());
            toBeImprovedLiveData.postValue(userFeedback2BeImprovedList);
            // sortAndPost calls this before adding server items, so to-be-improved entries come
            // first in the merged list.
            resultList.addAll(userFeedback2BeImprovedList);
        } else {
            TLog.e("UserFeedbackListViewModel", "[UserFB_task] handle2BeImprovedResult userFeedback2BeImprovedList is null");
        }
    }


    /**
     * Copies the current value of each status list. The copies go to parseUgcToFeedbackItem, and
     * only the copy for the requested status is posted afterward. Because they start from the
     * existing values, a later page extends a list rather than replacing it. Posting a new list
     * object gives observers a new instance.
     */
    public final void applyStatusLists( List<UgcItem> ugcList, FeedbackIssueStatus status) {
        int noticeSupplementNum = 0;
        boolean isShowRedDot = false;

        final CopyOnWriteArrayList<UserFeedbackItem> accepted = new CopyOnWriteArrayList<>();
        if (acceptedLiveData.getValue() != null) {
            accepted.addAll(acceptedLiveData.getValue());
        }

        final CopyOnWriteArrayList<UserFeedbackItem> processing = new CopyOnWriteArrayList<>();
        if (processingLiveData.getValue() != null) {
            processing.addAll(processingLiveData.getValue());
        }

        final CopyOnWriteArrayList<UserFeedbackItem> processed = new CopyOnWriteArrayList<>();
        if (processedLiveData.getValue() != null) {
            processed.addAll(processedLiveData.getValue());
        }

        for (UgcItem item : ugcList) {
            UserFeedbackItem ret = FeedbackUtils.parseUgcToFeedbackItem(item, accepted, processing,
                    processed);
            // Supplement needs are counted only for PROCESSING. For example, two returned items
            // needing supplement make the count 2 and show the red dot.
            if (ret != null && status == FeedbackIssueStatus.PROCESSING
                    && ret.isNeed2Supplement()) {
                noticeSupplementNum++;
            }

        }
        // ALL and any other status post nothing, and the red dot is left unchanged for every
        // status but PROCESSING.
        if (status == FeedbackIssueStatus.ACCEPTED) {
            acceptedLiveData.postValue(accepted);
        } else if (status == FeedbackIssueStatus.PROCESSING) {
            processingLiveData.postValue(processing);
            isShowRedDot = noticeSupplementNum > 0;
            showRedDotLiveData.postValue(Resource.success(isShowRedDot));
        } else if (status == FeedbackIssueStatus.PROCESSED) {
            processedLiveData.postValue(processed);
        }
    }

    public final void postErrorResult( String result) {
        // The message is wrapped as success, not error, and the result count is reset to 0.
        messageLiveData.postValue(Resource.success(result));
        resultCountLiveData.postValue(Resource.success(0));
    }

    /**
     * Remove item.
     *
     * @param userFeedback the user feedback
     */
    public void removeItem(UserFeedbackItem userFeedback) {
        if (null == userFeedback) {
            TLog.e("UserFeedbackListViewModel", "[UserFB] removeUserFeedbackDetail userFeedback is null");
            return;
        }

        if (null == userFeedbackModel) {
            return;
        }

        final CopyOnWriteArrayList<UserFeedbackItem> items = userFeedbackModel.getItems();
        if (null == items) {
            TLog.e("UserFeedbackListViewModel", "[UserFB] removeUserFeedbackDetail items is null");
            return;
        }

        UserFeedbackItem target = null;
        // Items are matched by record time, and only the first match is removed.
        for (UserFeedbackItem item : items) {
            if (item.getRecordTime() == userFeedback.getRecordTime()) {
                target = item;
                break;
            }
        }

        if (null != target) {
            items.remove(target);
            userFeedbackModel.saveItems(items);

            // Posts the whole remaining stored list, without the filterImgErr step that the fetch
            // path applies.
            toBeImprovedLiveData.postValue(items);
            // Page 0 clears every list before the zip, so the screen is rebuilt from scratch.
            fetchUserFeedbackList(0);
            // setValue needs the main thread, so removeItem must be called there.
            resultCountLiveData.setValue(Resource.success(1));
        }
    }

    /**
     * Post issue status.
     *
     * @param curStatus the cur status
     */
    public void postIssueStatus(FeedbackIssueStatus curStatus) {
        statusLiveData.postValue(curStatus);
    }

    public final void sortAndPost( Object[] objs) {
        // Reuses the list object already held by feedbackListLiveData and clears it in place.
        // Observers holding it see it empty until the new post arrives.
        CopyOnWriteArrayList<UserFeedbackItem> resultList = getFeedbackListLiveData().getValue();
        if (resultList == null) {
            resultList = new CopyOnWriteArrayList<>();
        } else {
            resultList.clear();
        }

        handleToBeImproved(resultList, (String) objs[0]);
        // The cast holds because fetchFromServer emits only UgcListResponse objects.
        UgcListResponse ugcListResponse = (UgcListResponse) objs[1];
        UgcListData ugcData = ugcListResponse.getData();
        if (null == ugcData) {
            // Without data, only local items are published and the red dot is not updated.
            // setValue works here because handleFetchResult is observed on the main thread.
            feedbackListLiveData.setValue(resultList);
            return;
        }
        List<UgcItem> userUgcList = ugcData.getUgcList();
        // A missing item list is treated as empty, as in fetchByStatus.
        if (null == userUgcList) {
            userUgcList = new ArrayList<>();
        }
        TLog.d("UserFeedbackListViewModel", "[UserFB] sortUserFeedbackList userUgcList = " + userUgcList.size());
        int noticeSupplementNum = 0;
        for (UgcItem ugcItem : userUgcList) {
            UserFeedbackItem ret = FeedbackUtils.parseUgcToFeedbackItem(ugcItem, null, null, null);
            if (ret != null) {
                feedbackItems.add(ret);
                if (ret.isNeed2Supplement()) {
                    noticeSupplementNum++;
                }
            }
        }
        // Adds all accumulated feedbackItems, not just this page. After page 0 and page 1 with 10
        // items each, the list holds the local items plus 20.
        resultList.addAll(feedbackItems);

        feedbackListLiveData.postValue(resultList);
        // Counts only items parsed in this call, so the dot reflects the latest page alone.
        boolean isShowRedDot = noticeSupplementNum > 0;
        TLog.d("UserFeedbackListViewModel", "[UserFB_event] sortUserFeedbackList isShowRedDot = " + isShowRedDot);
        showRedDotLiveData.postValue(Resource.success(isShowRedDot));
    }

    /**
     * 保存到本地
     *
     * @param items the items
     */
    public void saveList(CopyOnWriteArrayList<UserFeedbackItem> items) {
        if (null == userFeedbackModel) {
            return;
        }
        userFeedbackModel.saveItems(items);
    }

    /**
     * Clear accepted list.
     */
    public final void clearAcceptedList() {
        // Clears the list held by the LiveData in place without posting, so observers are not
        // notified. The next applyStatusLists then copies the emptied list.
        CopyOnWriteArrayList<UserFeedbackItem> copyOnWriteArrayList = acceptedLiveData.getValue();
        if (copyOnWriteArrayList != null && copyOnWriteArrayList.size() > 0) {
            copyOnWriteArrayList.clear();
        }
    }

    /**
     * Clear to be improved list.
     */
    public final void clearToBeImprovedList() {
        CopyOnWriteArrayList<UserFeedbackItem> copyOnWriteArrayList = toBeImprovedLiveData.getValue();
        if (copyOnWriteArrayList != null && copyOnWriteArrayList.size() > 0) {
            copyOnWriteArrayList.clear();
        }
    }

    /**
     * Clear processed list.
     */
    public final void clearProcessedList() {
        CopyOnWriteArrayList<UserFeedbackItem> copyOnWriteArrayList = processedLiveData.getValue();
        if (copyOnWriteArrayList != null && copyOnWriteArrayList.size() > 0) {
            copyOnWriteArrayList.clear();
        }
    }

    /**
     * Clear processing list.
     */
    public final void clearProcessingList() {
        CopyOnWriteArrayList<UserFeedbackItem> copyOnWriteArrayList = processingLiveData.getValue();
        if (copyOnWriteArrayList != null && copyOnWriteArrayList.size() > 0) {
            copyOnWriteArrayList.clear();
        }
    }

    /**
     * Clear lists for.
     *
     * @param status the status
     */
    public final void clearListsFor(FeedbackIssueStatus status) {
        // ALL also empties feedbackItems. Each other status clears only its own list, and any
        // status not listed clears nothing.
        if (status == FeedbackIssueStatus.ALL) {
            feedbackItems.clear();
            clearAcceptedList();
            clearToBeImprovedList();
            clearProcessingList();
            clearProcessedList();
        } else if (status == FeedbackIssueStatus.PROCESSING) {
            clearProcessingList();
        } else if (status == FeedbackIssueStatus.ACCEPTED) {
            clearAcceptedList();
        } else if (status == FeedbackIssueStatus.PROCESSED) {
            clearProcessedList();
        }
    }

    /**
     * 异步拉取、获取本地存储的待提交列表
     *
     * @param pageNum the page num
     */
    public void fetchUserFeedbackList(int pageNum) {
        if (pageNum == 0) {
            // 清空全部状态的数据
            clearListsFor(FeedbackIssueStatus.ALL);
        }
        Observable<Object> localObservable = createLocalObservable();
        Observable<Object> remoteObservable = createServerObservable(pageNum);
        // Only the server side can be null, when the model is missing.
        if (null == localObservable || null == remoteObservable) {
            TLog.e("UserFeedbackListViewModel", "[UserFB] fetchUserFeedbackList get2BeImprovedList or fetchListFromServer is null");
            postErrorResult("获取反馈列表失败, 请稍后重试");
            return;
        }

        // zip pairs the single emission from each side, so handleFetchResult runs once per fetch.
        // A null emission would break the stream, so both sides always emit a non-null value.
        Disposable disposable = Observable.zip(localObservable, remoteObservable, UserFeedbackListViewModel::zipResults)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleFetchResult, this::handleFetchError);
        disposables.add(disposable);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (showRedDotLiveData != null) {
            showRedDotLiveData.clean();
        }
        if (null != disposables && !disposables.isDisposed()) {
            // Disposing stops pending zips from delivering results after the ViewModel is gone.
            disposables.dispose();
        }
    }

    /**
     * 根据状态拉取sever接口
     *
     * @param pageNum the page num
     * @param status  FeedbackIssueStatus
     */
    public void fetchByStatus(int pageNum, FeedbackIssueStatus status) {
        if (pageNum == 0) {
            // 清空同一状态的数据
            clearListsFor(status);
        }
        String statusString = status.getStatusString();
        boolean isProcessed = status == FeedbackIssueStatus.PROCESSED;
        userFeedbackModel.fetchList(pageNum, statusString, isProcessed, new DataCallback() {
            @Override
            public void onResult(ReturnMessage returnMessage, int jobId, byte[] req, byte[] resp) {
                TLog.e("UserFeedbackListViewModel", "[UserFB] fetchUserFeedbackList ugc : " + statusString
                        + ", onResult msg = " + returnMessage.errorCode
                        + " " + returnMessage.message + " " + jobId + " ,  req = " + new String(req));
                // Every failure path leaves this empty but still calls updateStatusLists. For
                // PROCESSING, that resets the red dot to false.
                List<UgcItem> ugcItems = new ArrayList<>();
                if (returnMessage.errorCode != 0) {
                    TLog.e("UserFeedbackListViewModel", "[UserFB] cant get ugcList");
                } else {
                    String respString = new String(resp);
                    TLog.d("UserFeedbackListViewModel", "[UserFB_refresh] fetchUserFeedbackList:" + respString);
                    UgcListResponse ugcListResponse;
                    try {
                        ugcListResponse = getGson().fromJson(respString, UgcListResponse.class);
                    } catch (JsonParseException ex) {
                        ugcListResponse = null;
                    }
                    if (null == ugcListResponse || ugcListResponse.getCode() != 0) {
                        int code = ugcListResponse == null ? -1 : ugcListResponse.getCode();
                        String msg = ugcListResponse == null ? "" : ugcListResponse.getMsg();
                        TLog.e("UserFeedbackListViewModel", "[UserFB] fetchUserFeedbackList code : " + code + " , msg : " + msg);
                    } else {
                        UgcListData ugcListData = ugcListResponse.getData();
                        if (ugcListData != null && ugcListData.getUgcList() != null) {
                            ugcItems.addAll(ugcListData.getUgcList());
                        }
                    }
                }
                // applyStatusLists posts with postValue, so it can run on whatever thread the
                // model invokes this callback on.
                updateStatusLists(UserFeedbackListViewModel.this, ugcItems, status);
            }

            @Override
            public void onCanceled(int job_id, boolean b, ReturnMessage returnMessage) {
                TLog.e("UserFeedbackListViewModel", "[UserFB] fetchUserFeedbackList onCanceled job_id = " + job_id
                        + " , success = " + b + " , msg = " + returnMessage.errorCode + " " + returnMessage.message);
                List<UgcItem> ugcList = new ArrayList<>();
                updateStatusLists(UserFeedbackListViewModel.this, ugcList, status);
            }
        });
    }

    /**
     * 创建‘从网络请求列表数据’的Observable
     *
     * @param pageNum 页码
     * @return the observable 2
     */
    public final Observable<Object> createServerObservable(int pageNum) {
        if (null == userFeedbackModel) {
            TLog.e("UserFeedbackListViewModel", "[UserFB] userFeedbackListModel is null");
            return null;
        }
        // subscribeOn(io) makes fetchFromServer start on an io thread when the zip subscribes.
        return Observable.create(emitter -> fetchFromServer(pageNum, emitter)).subscribeOn(Schedulers.io());
    }

    /**
     * 创建‘从本地获取待补充列表数据’的Observable
     *
     * @return the observable 2
     */
    public final Observable<Object> createLocalObservable() {
        // Never returns null, unlike createServerObservable, because it does not check the model
        // here.
        return Observable.create(emitter ->
                fetchLocalToBeImproved(emitter)).subscribeOn(Schedulers.io());
    }

    /**
     * 根据处理状态更新对应的反馈列表数据
     *
     * @param model    the view model
     * @param ugcItems 通过网络拉取到UgcItem列表{@link UgcItem}
     * @param status   指定的反馈状态
     */
    public static void updateStatusLists(UserFeedbackListViewModel model, List<UgcItem> ugcItems, FeedbackIssueStatus status) {
        // Static entry point used by the anonymous callbacks; it delegates to the instance method.
        model.applyStatusLists(ugcItems, status);
    }

    public UnPeekLiveData<Resource<Boolean>> getShowRedDotLiveData() {
        return showRedDotLiveData;
    }

    public UnPeekLiveData<Resource<Integer>> getAcceptedCountLiveData() {
        return acceptedCountLiveData;
    }

    public UnPeekLiveData<Resource<Integer>> getPendingCountLiveData() {
        return pendingCountLiveData;
    }

    public UnPeekLiveData<Resource<Integer>> getProcessedCountLiveData() {
        return processedCountLiveData;
    }

    public UnPeekLiveData<Resource<Integer>> getProcessingCountLiveData() {
        return processingCountLiveData;
    }

    public UnPeekLiveData<FeedbackIssueStatus> getStatusLiveData() {
        return statusLiveData;
    }

    public UnPeekLiveData<Resource<Integer>> getResultCountLiveData() {
        return resultCountLiveData;
    }

    public UnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> getToBeImprovedLiveData() {
        return toBeImprovedLiveData;
    }
}
