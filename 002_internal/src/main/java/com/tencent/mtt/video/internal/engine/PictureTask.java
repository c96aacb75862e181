/*
 * Downloads one image into memory as a Task and reports to its observers. Each pass of run checks
 * the URL and executes the request, mapping exceptions to error codes. It then retries after a
 * pause, follows a redirect by rewriting the request URL, or reads a 200 body in 4096-byte chunks
 * while firing progress events. The final status is 3 on success and 5 on failure. cancel sets
 * status 6 and notifies observers itself, so run returns silently once it sees the cancel flag.
 */
package com.tencent.mtt.video.internal.engine;

import com.tencent.common.http.MttInputStream;
import com.tencent.common.http.MttResponse;
import com.tencent.common.http.RequesterFactory;
import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.UrlUtils;
import com.tencent.tbs.common.http.MttRequest;
import com.tencent.tbs.common.task.Task;
import com.tencent.tbs.common.task.TaskObserver;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class PictureTask extends Task
{
  /**
   * Redirects followed per run; a seventh 3xx reply ends the task as a failure.
   */
  private static int maxRedirects = 6;
  /**
   * Retries after the first attempt, so at most three attempts, each retry after a 500 ms pause.
   */
  private static int maxRetries = 2;
  /**
   * A retry starts only while less than this many milliseconds have passed since run began; time
   * spent on redirects counts too.
   */
  private static int maxRetryTimeMillis = 30000;
  private byte[] imageData;
  private long contentLength = 0L;
  private long downloadedBytes = 0L;
  /**
   * Starts at 0, so the first chunk read always fires a progress event.
   */
  private long lastProgressTime = 0L;
  private String url;
  /**
   * The exception from the most recent failed request attempt.
   */
  public Throwable lastError;
  /**
   * Status of the last response, or null when no response arrived.
   */
  public Integer statusCode;
  public Object userData;

  public PictureTask(String paramString, TaskObserver paramTaskObserver) {
    this(paramString, paramTaskObserver, false);
  }

  public PictureTask(String paramString, TaskObserver paramTaskObserver, boolean paramBoolean) {
    this(paramString, paramTaskObserver, paramBoolean, null, (byte)0);
  }

  /**
   * The public constructors pass a null referer and method 0; when the referer is forced off,
   * setReferer is not called.
   */
  private PictureTask(String paramString1, TaskObserver paramTaskObserver, boolean paramBoolean, String paramString2, byte paramByte) {
    setTaskType((byte)-1);
    this.url = paramString1;
    this.mMttRequest = new MttRequest();
    this.mMttRequest.setUrl(paramString1);
    this.mMttRequest.setMethod(paramByte);
    this.mMttRequest.mForceNoReferer = paramBoolean;
    if (!paramBoolean)
      this.mMttRequest.setReferer(paramString2);
    addObserver(paramTaskObserver);
  }

  /**
   * Returning true skips the body read, and the task still counts as a success with imageData left
   * null.
   */
  protected boolean shouldSkipRead(InputStream paramInputStream)
    throws Exception
  {
    return false;
  }

  /**
   * Only http, https, broker, sms and rtsp URLs, as UrlUtils classifies them, are fetched; null or
   * empty is rejected.
   */
  public boolean isSupportedUrl(String paramString)
  {
    if ((paramString == null) || (paramString.length() == 0))
      return false;
    return (UrlUtils.isHttpUrl(paramString)) || (UrlUtils.isHttpsUrl(paramString)) || (UrlUtils.isBrokerUrl(paramString)) || (UrlUtils.isSmsUrl(paramString)) || (UrlUtils.isRtspUrl(paramString));
  }

  public byte[] getImageData() {
    return this.imageData;
  }

  /**
   * Fires status 6 on the calling thread; run then returns at its next cancel check without firing
   * another event.
   */
  public void cancel() {
    LogUtils.d("PictureTask", "cancel");
    this.mCanceled = true;
    setMttResponse(null);
    this.mStatus = 6;
    fireObserverEvent();
  }

  @Override
  public String getTaskUrl()
  {
    return this.url;
  }

  public void run()
  {
    LogUtils.d("PictureTask", "Picture task run url " + getTaskUrl());
    long startTime = System.currentTimeMillis();
    int retryCount = 0;
    int redirectCount = 0;
    while (true)
    {
      // Called before every attempt, retries and redirects included.
      closeQuietly();

      // Checked on every pass, so a redirect to an unsupported scheme also ends with status 5.
      if (!isSupportedUrl(this.mMttRequest.getUrl())) {
        LogUtils.d("PictureTask", "Picture error");
        setStatus((byte)5);
        fireObserverEvent();

        return;
      }

      this.mRequester = RequesterFactory.getRequester(1);
      removeTaskAttr(4);
      LogUtils.d("PictureTask", "   ");
      LogUtils.d("PictureTask", "New Task : " + this);
      LogUtils.d("PictureTask", "MttRequest : [" + this.mMttRequest.getUrl() + "]");
      MttResponse localMttResponse = null;
      int errorNo = 0;
      try
      {
        localMttResponse = this.mRequester.execute(this.mMttRequest);
        setMttResponse(localMttResponse);
        this.contentLength = localMttResponse.getContentLength();
      }
      catch (UnknownHostException localUnknownHostException)
      {
        this.lastError = localUnknownHostException;
        LogUtils.d("PictureTask", "UnknownHostException =========== ");
        errorNo = 3;
      }
      catch (SocketTimeoutException localSocketTimeoutException)
      {
        this.lastError = localSocketTimeoutException;
        LogUtils.d("PictureTask", "SocketTimeoutException =========== ");
        errorNo = 4;
      }
      catch (FileNotFoundException localFileNotFoundException)
      {
        // This catch must come before IOException, its superclass; code 7 is the one error that is
        // not retried.
        this.lastError = localFileNotFoundException;
        LogUtils.d("PictureTask", "FileNotFoundException =========== ");
        errorNo = 7;
      }
      catch (IOException localIOException)
      {
        this.lastError = localIOException;
        LogUtils.d("PictureTask", "IOException =========== ");
        errorNo = 2;
        localIOException.printStackTrace();
      }
      catch (Throwable localThrowable)
      {
        this.lastError = localThrowable;
        errorNo = 8;
        localThrowable.printStackTrace();
      }
      finally
      {
        // a failed request is aborted
        if ((errorNo != 0) && (this.mRequester != null))
          this.mRequester.abort();
      }

      Integer localStatusCode;
      if (localMttResponse == null)
        localStatusCode = null;
      else
        localStatusCode = localMttResponse.getStatusCode();
      this.statusCode = localStatusCode;
      // A response without a status is treated as error 8 so that it takes the retry path.
      if ((errorNo == 0) && (localStatusCode == null))
        errorNo = 8;
      LogUtils.d("PictureTask", "errorNo : " + errorNo);
      LogUtils.d("PictureTask", "statusCode : " + localStatusCode);
      this.mErrorCode = errorNo;

      if (this.mCanceled)
      {
        closeQuietly();

        return;
      }

      // A retry is considered when an error was recorded or the status is null or -1; errorNo is
      // never 1 in this method. Example: a timeout (4) is retried twice, and the third failure
      // falls through to status 5 once retryCount reaches 2.
      if ((errorNo != 1) && ((errorNo != 0) || (localStatusCode == null) || (localStatusCode.intValue() == -1)))
      {
        long now = System.currentTimeMillis();
        // a missing file is not retried; other failures are retried within the count and time limits
        if ((errorNo != 7) && (retryCount < maxRetries) && ((int)(now - startTime) < maxRetryTimeMillis))
        {
          try
          {
            Thread.sleep(500L);
          } catch (Exception localException) {
            localException.printStackTrace();
          }
          retryCount++;
          LogUtils.d("PictureTask", "Retry " + retryCount);
          continue;
        }
      }

      MttInputStream localMttInputStream = null;
      // Any status other than 200 leaves the stream null and the task fails, except that 300 to
      // 307 with a Location header are followed.
      if ((localStatusCode != null) && (localStatusCode.intValue() == 200)) {
        localMttInputStream = localMttResponse.getInputStream();
      }
      else if ((localStatusCode != null) && (localStatusCode.intValue() >= 300) && (localStatusCode.intValue() <= 307)) {
        String location = localMttResponse.getLocation();
        LogUtils.d("PictureTask", "Location : " + location);
        // With no Location header the reply is not followed and the task ends as a failure.
        if ((location != null) && (redirectCount < maxRedirects)) {
          // A relative Location is resolved against the current URL and sent with method 0;
          // redirects reset neither the retry count nor the start time.
          this.mMttRequest.setUrl(UrlUtils.resolveBase(this.mMttRequest.getUrl(), location));
          this.mMttRequest.setMethod((byte)0);
          redirectCount++;
          continue;
        }
      }

      this.mStatus = 1;

      // cancel has already fired its event, so return without another one.
      if (this.mCanceled) {
        closeQuietly();

        return;
      }

      boolean success = false;
      if (localMttInputStream != null) {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        try
        {
          if (!shouldSkipRead(localMttInputStream.getImpl()))
          {
            byte[] buffer = new byte[4096];
            while (true)
            {
              int read = localMttInputStream.read(buffer, 0, buffer.length);
              // A cancel during the read stops the loop; the partial bytes are still stored in
              // imageData before the later cancel check returns.
              if ((read <= 0) || (this.mCanceled)) {
                break;
              }
              localByteArrayOutputStream.write(buffer, 0, read);
              this.downloadedBytes += read;
              long now = System.currentTimeMillis();

              // report progress at most once per second
              if ((!this.mCanceled) && (now - this.lastProgressTime > 1000L)) {
                this.lastProgressTime = now;
                this.mStatus = 2;
                fireObserverEvent();
              }
            }

            LogUtils.d("PictureTask", "Normal image : " + this.url);
            localByteArrayOutputStream.flush();
            this.imageData = localByteArrayOutputStream.toByteArray();
            localByteArrayOutputStream.close();
          }
          success = true;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
        catch (OutOfMemoryError localOutOfMemoryError)
        {
          // Catching the error makes an oversized body fail the task instead of propagating out of
          // run.
          LogUtils.d("PictureTask", "OutOfMemoryError occured! ");
        }
        finally
        {
          closeQuietly();
        }
      }

      // Covers all attempts and redirects, since startTime is taken once.
      this.mWasteTime = ((int)(System.currentTimeMillis() - startTime));
      if (this.mCanceled)
        return;
      if (success)
        this.mStatus = 3;
      else this.mStatus = 5;

      fireObserverEvent();
      return;
    }
  }
}
