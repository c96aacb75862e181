/*
 * Fetches temporary COS session credentials for the SDK's lifecycle provider. It posts a JSON body
 * holding the logged-in user's id and the bucket to a gateway, then blocks the calling thread
 * until the asynchronous callback reports back. The callback passes any result through an
 * AtomicReference and releases a CountDownLatch, and fetchNewCredentials waits up to 10 seconds
 * before throwing QCloudClientException if nothing arrived. The lifetime is stamped locally as
 * 1800 seconds from the current second. The last client and last credentials stay in public
 * fields.
 */
package com.tencent.navipartner.cos.mobilemap;

import android.text.TextUtils;

import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.PanguHttpFactory;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.securehttp.DataCallback;
import com.tencent.pangu.securehttp.SecureHttpClient;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 拉取临时秘钥
 */
public class MobileMapTempCredentialProvider extends BasicLifecycleCredentialProvider {

  private static final String TAG = "MobileMapTempSessionCredentialProvider";
  /**
   * Sent as the "bucket" field of every request body; it is public and mutable, so a change
   * applies from the next fetch.
   */
  public String bucket;
  /**
   * Rebuilt on every fetchNewCredentials call, so it only refers to the latest request's client.
   */
  public SecureHttpClient httpClient;
  /**
   * Assigned only after a fetch yields credentials, so a failed fetch leaves the previous value in
   * place.
   */
  public QCloudLifecycleCredentials credentials;

  public MobileMapTempCredentialProvider(String bucket) {
    this.bucket = bucket;
  }

  /**
   * If the login info is empty this only logs, then still parses it; the request is built from
   * whatever userId that parse yields, or an empty one when the parse yields nothing.
   */
  public final String buildRequestBody() {
    String loginInfo = ServiceManager.getInstance().getUserCenterService()
        .getUserInfoRepository().getUserLoginInfo();
    if (TextUtils.isEmpty(loginInfo)) {
      TLog.e(TAG, "没有拿到账号id");
    }
    UserAccountInfo userInfo = GsonUtils.fromJson(loginInfo, UserAccountInfo.class);
    String userId = userInfo == null ? "" : String.valueOf(userInfo.userId);
    TLog.d(TAG, "userid=" + userId);
    // For user 42 and bucket "logs" the body is a JSON object with user_id "42", data_source
    // "qqmap" and bucket "logs", in HashMap iteration order.
    HashMap<String, String> map = new HashMap<>();
    map.put("user_id", userId);
    map.put("data_source", "qqmap");
    map.put("bucket", bucket);
    String requestBody = GsonUtils.toJson(map);
    TLog.d(TAG, "requestBody:" + requestBody);
    return requestBody;
  }

  @Override
  public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
    HashMap<String, String> headers = new HashMap<>();
    headers.put("tmap-check", "nosign");
    headers.put("Content-Type", "application/json");
    httpClient = SecureHttpClient.newBuilder()
        .httpImpl(PanguHttpFactory.createHttp(5))
        .url("https://map-gateway.example/graph/v1/track/cos_tmp_key")
        .headers(headers)
        .build();
    // Count of one: a single onResult or onCanceled call is enough to release the waiting thread.
    CountDownLatch countDownLatch = new CountDownLatch(1);
    // Carries the credentials from the callback thread back to the thread waiting on the latch.
    final AtomicReference<QCloudLifecycleCredentials> result = new AtomicReference<>();
    TLog.i(TAG, "start fetchNewCredentials requestId=" + httpClient
        .requestData(buildRequestBody().getBytes(StandardCharsets.UTF_8),
            new DataCallback() {
              @Override
              public void onResult(ReturnMessage msg, int type, byte[] body, byte[] lite) {
                try {
                  TLog.d(TAG, "onResult msg code:" + msg.errorCode + " message:" + msg.message);
                  if (msg.errorCode == 0) {
                    // The key JSON is read from the lite array, not from body, and is decoded with
                    // the platform default charset.
                    String tempKey = new String(lite);
                    final long start = System.currentTimeMillis() / 1000;
                    // The expiry ignores any server value: a start of 1000 gives an expiry of
                    // 2800.
                    final long expired = start + 1800;
                    MobileMapTempCredentialResBean bean = GsonUtils.fromJson(tempKey,
                        MobileMapTempCredentialResBean.class);
                    if (bean == null || bean.data == null || bean.data.credentials == null) {
                      TLog.w(TAG, "cos temp key reply has no credentials");
                      // Returning here still runs the finally block, so the waiter is released
                      // with no result and the caller throws.
                      return;
                    }
                    TLog.i(TAG,
                        "new MobileMapTempSessionCredentialProvider id=" + bean.data.credentials.tmpSecretId
                            + " starTime=" + start + " expiredTime=" + expired);
                    MobileMapTempCredentialResBean.ResData.MobileCredential mobileBean = bean.data.credentials;
                    result.set(new SessionQCloudCredentials(mobileBean.tmpSecretId, mobileBean.tmpSecretKey,
                        mobileBean.token, start, expired));
                  } else {
                    TLog.w(TAG, "cant get cos temp key");
                  }
                } finally {
                  // Counted down on every path so the waiting thread resumes at once.
                  countDownLatch.countDown();
                }
              }

              @Override
              public void onCanceled(int id, boolean byServer, ReturnMessage ret) {
                // A cancel releases the waiter without setting a result, which ends in the
                // exception below.
                countDownLatch.countDown();
              }
            }));
    try {
      // Waits at most 10 seconds; a timeout leaves no result and is reported as a failure below.
      countDownLatch.await(10000L, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      // Restores the interrupt flag that catching InterruptedException cleared.
      Thread.currentThread().interrupt();
      throw new QCloudClientException("interrupted while fetching cos temp key", e);
    }
    TLog.d(TAG, "end fetchNewCredentials");
    // A null result covers a non-zero error code, a reply without credentials, a cancel and a
    // timeout alike.
    if (result.get() == null) {
      throw new QCloudClientException("cant get cos temp key");
    }
    credentials = result.get();
    return credentials;
  }
}
