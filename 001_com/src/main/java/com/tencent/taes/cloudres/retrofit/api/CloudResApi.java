/*
 * Retrofit declarations for six POST endpoints: config and resource upgrade checks, each with a
 * flavor variant, event reporting and a task-list fetch. Each takes a caller-built request body
 * and yields an RxJava Observable of the reply wrapped in TDFModel; the relative paths resolve
 * against the Retrofit instance's base URL.
 */
package com.tencent.taes.cloudres.retrofit.api;

import com.tencent.taes.cloudres.bean.CheckConfigUpgradeRsp;
import com.tencent.taes.cloudres.bean.CheckResUpgradeRsp;
import com.tencent.taes.cloudres.bean.TDFModel;
import com.tencent.taes.cloudres.cloudtask.TaskListRsp;

import okhttp3.RequestBody;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 云端配置、资源更新接口
 */
public interface CloudResApi {

    @POST("cloudres/config/checkUpgrade")
    Observable<TDFModel<CheckConfigUpgradeRsp>> checkConfigUpgrade(@Body RequestBody body);

    @POST("cloudres/flavorConfig/checkUpgrade")
    Observable<TDFModel<CheckConfigUpgradeRsp>> checkFlavorConfigUpgrade(@Body RequestBody body);

    @POST("cloudres/res/checkUpgrade")
    Observable<TDFModel<CheckResUpgradeRsp>> checkResUpgrade(@Body RequestBody body);

    @POST("cloudres/flavorRes/checkUpgrade")
    Observable<TDFModel<CheckResUpgradeRsp>> checkFlavorResUpgrade(@Body RequestBody body);

    @POST("cloudres/event/report")
    Observable<TDFModel<String>> reportEvent(@Body RequestBody body);

    @POST("cloudtask/task/getTaskList")
    Observable<TDFModel<TaskListRsp>> getTaskList(@Body RequestBody body);
}
