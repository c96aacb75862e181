/*
 * Caches one set of temporary session credentials fetched over HTTP and refreshes them when they
 * are absent or no longer valid. ensureCredentials lets one refresh run at a time behind a lock.
 * Once it holds the lock it rechecks the cached value, and only then calls fetchNewCredentials,
 * whose blocking request builds a credential with a locally computed validity window.
 * requestCredentials runs the same check and refresh on a thread pool and hands the result to a
 * callback, while needsRefresh tests the cache without fetching. The cached value is read and
 * written only through the synchronized accessors.
 */
package asr.credential;

import com.tencent.navicommon.log.TLog;
import com.tencent.navipartner.cos.obvevio.CosTempInfo;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudAuthenticationException;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.obveVio.bean.BaseObveVioRsp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import obvevio.ObveVioManager;

import updateFeatureAlt2.CosCredentialService;

public class AsrCredentialProvider {

    /**
     * Null until the first successful fetch, and reset to null at the start of each refresh.
     */
    private volatile SessionQCloudCredentials credentials;
    private ReentrantLock lock = new ReentrantLock();

    public interface CredentialCallback {
        void onCredentials(SessionQCloudCredentials credentials);
    }

    /**
     * Blocks on a synchronous request, so it belongs off the main thread; ensureCredentials is its
     * caller here. An IOException from the call is only printed, which leaves response null so
     * that it surfaces as the QCloudClientException below.
     */
    public SessionQCloudCredentials fetchNewCredentials() throws QCloudClientException {
        Response<BaseObveVioRsp<CosTempInfo>> response = null;
        try {
            response = new Retrofit.Builder()
                    .baseUrl(ObveVioManager.getInstance().getBaseUrl())
                    .client(ObveVioManager.getInstance().getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(CosCredentialService.class)
                    .fetchTempCredentials("3", 7200)
                    .execute();
        } catch (IOException e) {
            e.printStackTrace();
        }


        if (response != null && response.isSuccessful()) {
            BaseObveVioRsp<CosTempInfo> body = response.body();
            if(body.getCode() == 0 && body.getData() != null) {
                CosTempInfo result = body.getData();
                // The validity window starts at the device clock in seconds, not at a time taken
                // from the response; for a start of 1000 the credential expires at 8000.
                long startTime = System.currentTimeMillis() / 1000;
                long expiredTime = startTime + 7000;
                TLog.e("AsrSecretProvider", "fetchNewCredentials: starTime: " + startTime + " ,expiredTime:" + expiredTime);
                return new SessionQCloudCredentials(result.getSecretId(), result.getSecretKey(), result.getToken(), startTime, expiredTime);
            } else {
                throw new QCloudClientException(new IOException("Unexpected code " + response));
            }
        } else {
            throw new QCloudClientException(new IOException("Unexpected code " + response));
        }
    }


    /**
     * 异步获取临时密钥
     * @param callback 结果回调
     */
    public void requestCredentials(CredentialCallback callback) {
        // The callback runs on the pool thread. Refresh errors are only logged, so after a failure
        // it receives null or the old invalid credential.
        ThreadPool.runHighestPriorityTask(new Runnable() {
            @Override
            public void run() {
                QCloudLifecycleCredentials credentials = getCredentials();

                if (credentials == null || !credentials.isValid()) {
                    try {
                        ensureCredentials();
                    } catch (QCloudClientException e) {
                        TLog.e("AsrSecretProvider", "get credentials error: "+e.getMessage());
                    }
                }
                callback.onCredentials(getCredentials());
            }
        });

    }

    /**
     * 判断是否需要刷新临时密钥
     */
    public boolean needsRefresh() {
        SessionQCloudCredentials credentials = getCredentials();
        return credentials == null || !credentials.isValid();
    }


    /**
     * Returns normally when the cache already holds a valid credential or a fetch has just
     * replaced it; every other outcome throws QCloudClientException.
     */
    public void ensureCredentials() throws QCloudClientException {
        boolean isLock = false;
        try {
            // Waits up to 20 seconds for another refresh to finish; on timeout the caller gets an
            // exception and nothing is fetched.
            isLock = lock.tryLock(20, TimeUnit.SECONDS);
            if (!isLock) {
                throw new QCloudClientException(
                        new QCloudAuthenticationException("lock timeout, no credential for sign"));
            }

            // Rechecked under the lock so that threads queued behind a refresh reuse its result
            // instead of fetching again.
            SessionQCloudCredentials lifecycleCredentials = getCredentials();
            if (lifecycleCredentials != null && lifecycleCredentials.isValid()) {
                return;
            } else {
                // Clearing first means a failed fetch leaves the cache empty, so needsRefresh
                // returns true and the next caller retries.
                setCredentials(null);

                setCredentials(fetchNewCredentials());

            }
        } catch (InterruptedException e) {
            throw new QCloudClientException("interrupt when try to get credential",
                    new QCloudAuthenticationException(e.getMessage()));
        } catch (Exception ee) {
            // Client exceptions, including the lock timeout and fetch errors, pass through
            // unchanged; anything else is wrapped.
            if (ee instanceof QCloudClientException) {
                throw ee;
            }

            throw new QCloudClientException("fetch credentials error happens: " + ee.getMessage(),
                    new QCloudAuthenticationException(ee.getMessage()));
        } finally {
            // Unlocks only when tryLock succeeded, since unlocking a lock this thread does not
            // hold throws.
            if (isLock) {
                lock.unlock();
            }
        }
    }

    private synchronized SessionQCloudCredentials getCredentials(){
        return  credentials;
    }

    private synchronized void setCredentials(SessionQCloudCredentials credentials){
        this.credentials = credentials;
    }

}
