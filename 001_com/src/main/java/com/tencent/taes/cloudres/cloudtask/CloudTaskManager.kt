/*
 * Periodically fetches a task list from a remote endpoint and hands each task to registered
 * listeners. One shared request object is filled in by init, the setters and start or pullOnce,
 * and is stamped with the current time on every pull. pull posts that object as JSON, unwraps the
 * response and throws when either status code is non-zero. start repeats pull on a fixed interval
 * and restarts itself after any error, while pullOnce runs it a single time. Both deliver results
 * on the main thread, first to the listener for the task's cmd and then to the catch-all listener.
 */
package com.tencent.taes.cloudres.cloudtask

import android.content.Context
import android.os.Build

import com.tencent.lib.taacc.TaaClient
import com.tencent.taes.cloudres.CloudResManager
import com.tencent.taes.cloudres.log.LogUtils
import com.tencent.taes.cloudres.retrofit.CloudResRetrofitHelper
import com.tencent.taes.cloudres.retrofit.api.CloudResApi
import com.tencent.taes.util.AndroidUtils
import com.tencent.taes.cloudres.tools.CloudResAppInfoHelper
import com.tencent.taes.util.GsonUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.RequestBody

object CloudTaskManager {

    const val TAG = "CloudTaskManager"

    //CMD  监听
    private val listeners = mutableMapOf<String, IPushListener>()

    //监听多有任务的，不针对具体的cmd
    private var allTaskListener: IPushListener? = null

    /**
     * Latest subscription from start or pullOnce; stop disposes only whichever one was stored
     * last.
     */
    private var task: Disposable? = null

    /**
     * Reused by every pull, so values set by init, start, pullOnce or the setters persist until
     * they are overwritten.
     */
    private val req = TaskListReq()

    private fun getRequestBody(): RequestBody {
        req.currTime = System.currentTimeMillis()
        // A second clock read, so seqId can be a millisecond later than currTime.
        req.seqId = System.currentTimeMillis().toString()
        val json = GsonUtils.toJson(req)
        LogUtils.d(TAG, "getTaskList request:\n$json")
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
    }

    internal fun pull(): Observable<List<Task>> {
        // The body is built as soon as pull() is called, which is why callers invoke pull inside
        // flatMap so each tick gets a fresh timestamp.
        return Observable.just(getRequestBody())
            .flatMap { body ->
                CloudResRetrofitHelper.getTaaHttpRetrofit()
                    .create(CloudResApi::class.java)
                    .getTaskList(body)
            }.map {model ->
                LogUtils.d(TAG, "getTaskList response:\n${GsonUtils.toJson(model)}")
                // status is checked before data.errCode, and the task list is emitted only when
                // both are 0. Either exception reaches the subscriber's onError.
                if (model.status == 0) {
                    if (model.data.errCode == 0) {
                        model.data.taskList
                    } else {
                        throw Exception("err:${model.data.errCode} msg:${model.data.errMsg}")
                    }
                } else {
                    throw Exception("fail msg:${model.message}")
                }
            }
    }

    //初始化任务请求请求参数
    fun init(context: Context) {
        req.taaVer = TaaClient.gGetVersion()
        req.osVer = Build.VERSION.SDK_INT.toString()
        req.modelName = "unknown"
        req.pkgVer = CloudResAppInfoHelper.getAppVersionName()
        req.platform = "android"
        req.pkgName = CloudResAppInfoHelper.getPackageName()
        req.appName = AndroidUtils.getAppName(context)
    }

    fun pullOnce(wecarId: String, channel: String, userId: String?) {
        LogUtils.d(TAG, "pullOnce")
        req.wecarId = wecarId
        req.userId = userId
        req.channel = channel
        // just(1) defers pull() into flatMap, so the request is built and sent on the io thread.
        Observable.just(1)
            .flatMap {
                pull()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<Task>> {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    LogUtils.e(TAG, "getTaskList ${e.javaClass.name}: ${e.message}")
                    task = null
                }

                override fun onSubscribe(d: Disposable) {
                    task = d
                }

                override fun onNext(t: List<Task>) {
                    // A task can reach two listeners, its cmd listener and the catch-all one, and
                    // it reaches neither if both are absent.
                    t.forEach { task ->
                        listeners[task.cmdInfo.cmd]?.also {
                            LogUtils.d(TAG, "onReceive: $it\n${GsonUtils.toJson(task)}")
                            it.onReceive(task)
                        }
                        allTaskListener?.also {
                            it.onReceive(task)
                        }
                    }
                }
            })


    }

    fun registerPushListener(cmd: String, listener: IPushListener) {
        listeners[cmd] = listener
    }

    fun unregisterPushListener(cmd: String) {
        listeners.remove(cmd)
    }

    fun setAllTaskListener(listener: IPushListener) {
        allTaskListener = listener
    }

    //开始任务调度
    private var started = false

    @Synchronized
    fun start(wecarId: String, channel: String, userId: String?) {
        if (started) return
        started = true
        req.wecarId = wecarId
        req.userId = userId
        req.channel = channel
        val pullInterval = CloudResManager.getInstance().cloudTaskPullInterval
        LogUtils.d(TAG, "start pullInterval：$pullInterval")
        // interval waits one full period before its first emission, so with a value of 60 the
        // pulls happen at 60s, 120s, and so on. Any failed pull terminates the whole stream.
        Observable.interval(pullInterval, TimeUnit.SECONDS)
            .flatMap {
                pull()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<Task>> {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    LogUtils.e(TAG, "getTaskList ${e.javaClass.name}: ${e.message}")
                    task = null
                    // The flag must be cleared before the recursive call, or start's guard would
                    // return immediately and polling would stay stopped.
                    started = false
                    start(wecarId, channel, userId)
                }

                override fun onSubscribe(d: Disposable) {
                    task = d
                }

                override fun onNext(t: List<Task>) {
                    t.forEach { task ->
                        listeners[task.cmdInfo.cmd]?.also {
                            LogUtils.d(TAG, "onReceive: $it\n${GsonUtils.toJson(task)}")
                            it.onReceive(task)
                        }
                        allTaskListener?.also {
                            it.onReceive(task)
                        }
                    }
                }
            })
    }

    @Synchronized
    fun stop() {
        // Only a stored subscription is disposed and only then is started cleared; with none
        // stored, stop leaves the flag unchanged.
        task?.also {
            it.dispose()
            started = false
            LogUtils.d(TAG, "stop")
        }
    }

    /**
     * 设置当前车机车辆的盘古版本
     */
    fun setPanguVer(panguVer: String?) {
        req.panguVer = panguVer
    }

    /**
     * 设置当前车机车辆地图数据的版本
     */
    fun setTxMapVer(mapVer: String?) {
        req.txMapVer = mapVer
    }

    /**
     * 设置当前车机的vin
     */
    fun setVin(vin: String?) {
        req.vinVer = vin
    }

    /**
     * 设置业务版本
     */
    fun setBizVer(bizVer: String?) {
        req.bizVer = bizVer
    }

    /**
     * 设置指定的deviceId
     */
    fun setDeviceId(deviceId: String?) {
        req.deviceId = deviceId
    }

}
