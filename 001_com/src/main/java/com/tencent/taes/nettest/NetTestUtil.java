/*
 * Probes network reachability: it sends a GET to each URL of a NetTest through one shared OkHttp
 * client, times the call, and keeps the logged request/response text and the telemetry for that
 * URL. Each result goes to the emitter as soon as it is ready. After the last URL, the results are
 * packed into a NetTestResultRequest, posted to a fixed list of collection endpoints until one
 * accepts it, written as JSON to an external cache file, and handed to CosUploadManager. start
 * runs all of this on an IO thread and delivers results and completion to the callback on the main
 * thread; stop disposes the latest run. infoMap and reportEventMap are filled by the client's
 * interceptor and event listener and read back by URL in get.
 */
package com.tencent.taes.nettest;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.tencent.taeslog.CosFileName;
import com.tencent.taes.cos.CosUploadManager;
import com.tencent.taes.cos.UploadListener;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.EncryptUtils;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.SingleObserver;
import com.tencent.taes.util.TAESToastUtils;
import com.tencent.taes.util.ThreadPool;

import io.reactivex.disposables.Disposable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.metrics.MetricsHub;

import app.telemetry.HttpMetrics;
import app.telemetry.RequestEventListener;

import io.reactivex.schedulers.Schedulers;

@Keep
public class NetTestUtil {
    private static final String TAG = "NetTestUtil";
    /**
     * Receives telemetry for each call and stores its text under the original URL, so get can look
     * it up by request URL; a later call to the same URL overwrites the entry.
     */
    private MetricsHub.MetricsListener costTimeCallBack = new MetricsHub.MetricsListener() {
        @Override
        public void onMetrics(HttpMetrics httpMetrics) {
            String key = httpMetrics.getOriginalUrl();
            String value = httpMetrics.toString();
            reportEventMap.put(key, value);
        }
    };
    private OkHttpClient client;
    private MetricsHub.MetricsListener taaCallback;
    private OkHttpClient.Builder builder = new OkHttpClient.Builder();
    /**
     * Log lines gathered under the tag the logging interceptor passes; get reads them back by
     * request URL.
     */
    private Map<String, StringBuilder> infoMap = new HashMap<>();
    private Map<String, String> reportEventMap = new HashMap<>();

    public NetTestUtil() {
        init();
    }

    /**
     * init adds the interceptor and event listener to this supplied builder before building the
     * client from it.
     */
    public NetTestUtil(OkHttpClient.Builder builder) {
        this.builder = builder;
        init();
    }

    private void init() {
        // Every logged line is appended to the buffer for its tag, which is created the first time
        // that tag appears, and is also written to the debug log.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String tag, String message) {
                StringBuilder stringBuilder = infoMap.get(tag);
                if (stringBuilder == null) {
                    stringBuilder = new StringBuilder();
                    infoMap.put(tag, stringBuilder);
                }
                stringBuilder.append(message).append("\n");
                Log.d(TAG, message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        client = builder
                .addInterceptor(loggingInterceptor)
                .eventListenerFactory(RequestEventListener.createFactory(costTimeCallBack))
                .build();
    }

    private NetTestResultRequest resultRequest;

    /**
     * Posts the request as JSON and reports whether the server answered with a 2xx status; an
     * IOException counts as failure, so runTest moves on to the next endpoint.
     */
    private boolean uploadResult(NetTestResultRequest resultRequest, String url) {
        String json = GsonUtils.toJson(resultRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", "Android")
                .post(requestBody)
                .header("token", EncryptUtils.MD5("TOKEN_SALT_PLACEHOLDER" + json))
                .build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Set by start(test, showToast) and cleared once the success toast is shown, so one setting
     * gives at most one toast.
     */
    private boolean mShowToast;

    private void uploadToCos(NetTestResultRequest resultRequest, File cacheFile) {
        // The uploader is initialised with this run's identifiers before each upload.
        CosUploadManager.getInstance().init(resultRequest.getWecarId(),
                resultRequest.getChannel(), resultRequest.getPackageName(), resultRequest.getTaskId());
        CosUploadManager.getInstance().upload(ContextHolder.getContext(),
                cacheFile, new UploadListener() {
                    @Override
                    public void onSuccess(File file) {
                        Log.e(TAG, "上传成功：" + cacheFile.getName());
                        // The local file is deleted only after a successful upload; after an error
                        // it stays in the cache folder.
                        file.delete();
                        if (mShowToast) {
                            ThreadPool.runUITask(this::showSuccessToast);
                        }
                    }

                    private void showSuccessToast() {
                        TAESToastUtils.show(ContextHolder.getContext(),
                                "拨测结果收集成功！", Toast.LENGTH_SHORT);
                        mShowToast = false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        com.tencent.taes.Log.e(TAG, "上传失败：", throwable);
                    }

                    @Override
                    public void onProgress(float progress) {
                        // Keeps one decimal by cutting the text, not rounding: progress 0.125
                        // gives 12.5, whose plain text "12.5" becomes "12.5%".
                        String string = new BigDecimal(String.valueOf(progress * 100)).toPlainString();
                        string = string.substring(0, string.indexOf('.') + 2) + "%";
                        Log.e(TAG, "上传进度：" + string);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * The file name is the text of a CosFileName built from the request's identifiers plus this
     * app's package name and version. Missing parent folders under the external cache's nettest
     * folder are created, and an existing file with the same name is overwritten.
     */
    private File writeToFile(NetTestResultRequest resultRequest) throws IOException {
        CosFileName cosFileName = new CosFileName.Builder()
                .taskId(resultRequest.getTaskId())
                .key0("NetTest")
                .channel(resultRequest.getChannel())
                .wecarId(resultRequest.getWecarId())
                .userId(resultRequest.getUserId())
                .deviceId(resultRequest.getDeviceId())
                .pkgName(ContextHolder.getContext().getPackageName())
                .appVer(PackageUtils.getAppVersionName(ContextHolder.getContext()))
                .build();
        File file = new File(ContextHolder.getContext().getExternalCacheDir().getAbsolutePath() + "/nettest/" + cosFileName + ".txt");
        file.getParentFile().mkdirs();
        file.createNewFile();
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.write(GsonUtils.toJson(resultRequest));
            bufferedWriter.flush();
            bufferedWriter.close();
        }
        return file;
    }

    /**
     * Requests the URLs one after another on the calling thread, so the run takes the sum of all
     * call times. Each result carries its list index so a receiver such as the adapter can place
     * it.
     */
    public List<NetTestResult> get(NetTest test, ObservableEmitter<NetTestResult> emitter) {
        List<NetTestResult> netTestResultList = new ArrayList<>(test.getUrlList().size());
        for (int i = 0; i < test.getUrlList().size(); i++) {
            NetTestResult netTestResult = new NetTestResult();
            String url = test.getUrlList().get(i);
            netTestResult.setIndex(i);
            netTestResult.setUrl(url);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("wecarId", test.getWecarId());
                jsonObject.put("userId", test.getUserId());
                jsonObject.put("channel", test.getChannel());
                jsonObject.put("vin", test.getVin());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            // The sequence id is the current epoch milliseconds; the biz-params header carries the
            // test's identifying fields as JSON.
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("x-tai-seqid", String.valueOf(System.currentTimeMillis()))
                    .addHeader("x-tai-bizparams", jsonObject.toString())
                    .addHeader("User-Agent", "Android")
                    .build();
            // Dropping any earlier log for this URL means the info attached below holds only this
            // call's lines.
            infoMap.remove(request.url().toString());
            // nanoTime measures elapsed time without being affected by wall-clock changes.
            long start = System.nanoTime();
            try (Response response = client.newCall(request).execute()) {
                long took = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                netTestResult.setTookMs(took);
                netTestResult.setCode(response.code());
                netTestResult.setSuccess(response.isSuccessful());
                // A 200 answered in 35 ms reads 成功，35ms; a 404 reads 失败，404.
                String stats = response.isSuccessful() ? ("成功，" + took + "ms") : ("失败，" + response.code());
                netTestResult.setMsg(stats);
            } catch (IOException e) {
                // When the call throws, no status code is set, so the result keeps its default
                // code.
                netTestResult.setTookMs(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start));
                netTestResult.setSuccess(false);
                netTestResult.setException(e);
                netTestResult.setMsg("失败");
            }
            netTestResult.setInfo(infoMap.get(request.url().toString()).toString());
            netTestResult.setReportEvent(reportEventMap.get(request.url().toString()));
            netTestResultList.add(netTestResult);
            // Each result is emitted as soon as it is ready, so listeners can update per URL
            // before the run ends.
            emitter.onNext(netTestResult);
        }
        return netTestResultList;
    }

    private Disposable task;

    public void start(NetTest test) {
        start(test, false);
    }

    public void stop() {
        if (task != null) {
            task.dispose();
        }
    }

    /**
     * startTime and endTime are wall-clock values around the whole probe, not around single calls.
     */
    private void runTest(NetTest test, ObservableEmitter emitter) throws Exception {
        long startTime = System.currentTimeMillis();
        List<NetTestResult> results = get(test, emitter);
        long endTime = System.currentTimeMillis();
        List<NetTestResultRequest.Result> list = new ArrayList<>(results.size());
        for (NetTestResult netTestResult : results) {
            NetTestResultRequest.Result result = new NetTestResultRequest.Result();
            result.setCheckMethod("get");
            result.setAddr(netTestResult.getUrl());
            result.setStatus(netTestResult.getCode());
            result.setUseTime(netTestResult.getTookMs());
            result.setInfo(netTestResult.getInfo());
            list.add(result);
        }
        // The request is also kept in a field, and each run replaces it.
        resultRequest = new NetTestResultRequest();
        resultRequest.setWecarId(test.getWecarId());
        resultRequest.setChannel(test.getChannel());
        resultRequest.setUserId(test.getUserId());
        resultRequest.setDeviceId(test.getDeviceId());
        resultRequest.setVin(test.getVin());
        resultRequest.setAppVer(test.getAppVer());
        resultRequest.setPackageName(test.getPackageName());
        resultRequest.setTaskId(test.getTaskId());
        resultRequest.setStartTime(startTime);
        resultRequest.setEndTime(endTime);
        resultRequest.setTraceId(String.valueOf(System.currentTimeMillis()));
        resultRequest.setResult(list);
        // DNS servers of the active network, as one semicolon-separated string.
        resultRequest.setDns(NetworkDns.getDnsServers());
        List<String> urlist = new ArrayList<>();
        urlist.add("https://log-upload.example/uploadLog");
        urlist.add("http://203.0.113.1/uploadLog");
        urlist.add("http://203.0.113.2/uploadLog");
        urlist.add("http://203.0.113.3/uploadLog");
        urlist.add("http://203.0.113.4/uploadLog");
        // Tries the endpoints in order and stops at the first that accepts; if all of them fail,
        // the run goes on anyway.
        for (String url : urlist) {
            if (uploadResult(resultRequest, url)) {
                break;
            }
        }
        // The file is written and uploaded whether or not an endpoint accepted. An IOException
        // here leaves the subscribe lambda, Observable.create turns it into an error signal, and
        // onComplete is not reached.
        File file = writeToFile(resultRequest);
        uploadToCos(resultRequest, file);
        emitter.onComplete();
    }

    public void start(NetTest test, boolean showToast) {
        mShowToast = showToast;
        // A null literal cannot be a boolean, so this resolves to the callback overload and the
        // run has no callback.
        start(test, null);
    }

    public void start(NetTest test, NetTestCallback callback) {
        // The work runs on an IO scheduler thread, and results and completion are observed on the
        // main thread.
        Observable.<NetTestResult>create(subscriber -> runTest(test, subscriber)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<NetTestResult>() {
                    @Override
                    public void onNext(NetTestResult netTestResult) {
                        if (callback != null) {
                            callback.onResult(netTestResult);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete2();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the most recent subscription is kept, so after a second start, stop
                        // cancels only the newer run.
                        task = d;
                    }
                });
    }

    public interface NetTestCallback {
        void onComplete2();

        void onResult(NetTestResult result);
    }
}
