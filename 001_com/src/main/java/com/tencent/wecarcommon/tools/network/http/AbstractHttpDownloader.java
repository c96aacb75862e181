/*
 * Downloads one URL into a file under a save directory. It can request a byte range, preallocate
 * the file, retry after I/O failures and stop early when canceled. A caller sets it up with the
 * setters and then calls download(), which blocks while it opens the target file, sends a GET
 * through HttpRequest and copies the response stream into the file. Progress and outcome reach
 * subclasses through onStart, onProgressUpdate, onCompleted and onError, plus the optional retry
 * and connection hooks. cancel() may come from another thread, and reset() is needed before reuse
 * because sizes and the retry count carry over between calls to download().
 */
package com.tencent.wecarcommon.tools.network.http;

import android.util.Log;

import com.tencent.wecarcommon.tools.network.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * HTTP文件下载基类
 *
 */
public abstract class AbstractHttpDownloader {
    /**
     * 初始状态
     */
    public static final int STATUS_PENDDING = 1;

    /**
     * 正在下载
     */
    public static final int STATUS_RUNNING = 2;

    /**
     * 已经暂停
     */
    public static final int STATUS_PAUSED = 3;

    /**
     * 已取消下载
     */
    public static final int STATUS_CANCELED = 4;

    /**
     * 已完成下载
     */
    public static final int STATUS_FINISHED = 5;

    /**
     * 出错
     */
    public static final int STATUS_ERROR = 6;

    /**
     * Negative codes handed to onError; notifyError drops them once the download is canceled.
     */
    public static final int ERROR_IO = -1;
    public static final int ERROR_CREATE_FILE_FAILED = -2;
    public static final int ERROR_DIR_NOT_EXIST = -3;
    public static final int ERROR_HTTP = -4;
    public static final int ERROR_FILE_SETLENGTH = -5;

    private static final String TAG = "AbstractHttpDownloader";

    //保存目录
    protected String mSavePath;

    //下载文件名
    protected String mFileName;

    //下载地址
    protected String mUrl;

    //下载状态
    protected volatile int mStatus;
    //是否被取消
    protected volatile boolean mIsCanceled;

    /**
     * Counted from the start of the file, not of the response: when an existing file is reused it
     * starts at mRangeStart, so progress and mTotalSize include the skipped prefix.
     */
    private long mDownloadedSize;//已下载文件大小
    /**
     * Expected final size; it stays 0 until the first successful response sets it, and only
     * reset() clears it again.
     */
    private long mTotalSize;

    //下载时使用的缓冲区大小
    protected int mBufferSize = 1024 * 20;

    /**
     * Retries already used in the current download; compared against mMaxRetryTimes after each
     * IOException.
     */
    protected int mRetryTimes;

    /*该变重试次数,如果为0，则则不重试*/
    protected int mMaxRetryTimes = 0;

    /* set range for http header*/
    protected long mRangeStart = 0;
    /**
     * An end of 0 means open-ended, so initRequest sends "bytes=start-" with no end.
     */
    protected long mRangeEnd = 0;

    /**
     * When true, the file is grown to mTotalSize before any byte is written, but only if nothing
     * has been downloaded yet.
     */
    protected boolean mSetFileLength = false;

    /**
     * Stores the target and calls reset, so a new downloader starts as STATUS_PENDDING with zero
     * sizes; the file name first goes through StringUtils.escapeFileName.
     */
    public AbstractHttpDownloader(String url, String path, String filename) {
        this.mUrl = url;
        this.mSavePath = path;
        this.mFileName = StringUtils.escapeFileName(filename);
        reset();
    }

    public void reset() {
        mDownloadedSize = 0;
        mTotalSize = 0;
        mRetryTimes = 0;
        mStatus = STATUS_PENDDING;
        mIsCanceled = false;
    }

    /**
     * Only clears the cancel flag and starts nothing; a new download() call reopens the file at
     * mRangeStart, so continuing after the bytes already written needs
     * setRange(getDownloadedSize(), ...) first.
     */
    public void resume() {
        mIsCanceled = false;
    }

    public void setRange(long start, long end) {
        this.mRangeStart = start;
        this.mRangeEnd = end;
    }

    public void setNeedSetFileLength(boolean flag) {
        this.mSetFileLength = flag;
    }

    public void setBufferSize(int bufferSize) {
        this.mBufferSize = bufferSize;
    }

    public void setMaxRetryTimes(int maxRetryTimes) {
        this.mMaxRetryTimes = maxRetryTimes;
    }

    /**
     * Runs on the calling thread until it finishes, fails or is canceled; each pass of the loop is
     * one attempt, and an IOException from opening, reading or writing starts another pass while
     * retries remain, reopening the file each time.
     */
    public void download() {

        RandomAccessFile rFile = null;
        InputStream inputStream = null;

        setStatus(STATUS_RUNNING);

        if (!isCanceled()) {
            onStart();
        }

        while (true) {
            rFile = null;
            inputStream = null;
            try {
                rFile = buildDownloadFile();
                if (rFile == null) {
                    return;
                }

                HttpRequest request = initRequest();

                if (!isCanceled()) {
                    onRequestConnStart();
                }
                Log.d(TAG, "download request start");
                HttpResult response = request.execute();
                Log.d(TAG, "download request finish");
                if (!isCanceled()) {
                    onRequestConnFinish();
                }
                // HttpRequest.execute() returns null on a transport IOException, so network
                // failures end here as ERROR_HTTP and are never retried.
                if (response == null || !response.isSucceeded()) {
                    if (response != null) {
                        Log.d(TAG, "http error: " + response.getStatusCode());
                    }
                    if (!isCanceled()) {
                        setStatus(STATUS_ERROR);
                        notifyError(ERROR_HTTP);
                    }
                    return;
                }

                // Set only on the first successful attempt: resuming at byte 1000 with a 500-byte
                // body gives 1500, and later retries keep that value.
                if (mTotalSize == 0) {
                    mTotalSize = mDownloadedSize + response.getContentLength();
                }

                Log.d(TAG, "download get stream start");
                inputStream = response.getStreamBody();
                Log.d(TAG, "download get stream finish");

                // A successful response without a stream is reported as completed, though the
                // status stays RUNNING.
                if (inputStream == null) {
                    if (!isCanceled()) {
                        onCompleted();
                    }
                    return;
                }

                // Preallocation happens only on a fresh start; if it fails, onError fires but the
                // status is left RUNNING.
                if (mSetFileLength && mDownloadedSize <= 0) {
                    try {
                        rFile.setLength(mTotalSize);
                    } catch (Exception e) {
                        Log.e(TAG, "set file length failed", e);
                        notifyError(ERROR_FILE_SETLENGTH);
                        return;
                    }
                }

                // Allocated per attempt, so a setBufferSize call takes effect on the next pass.
                byte[] buffer = new byte[mBufferSize];
                int offset = 0;

                Log.d(TAG, "download read start");
                // Cancel is checked before every read, so a cancel from another thread stops the
                // copy within one buffer; progress is reported after each write.
                while (!isCanceled() && (offset = inputStream.read(buffer)) != -1) {
                    rFile.write(buffer, 0, offset);
                    mDownloadedSize += offset;
                    if (!isCanceled()) {
                        onProgressUpdate(mDownloadedSize, mTotalSize);
                    }
                }

                // Finishes if every expected byte arrived, or if the stream ended without a
                // cancel; a canceled partial download gets no callback at all.
                if (mDownloadedSize == mTotalSize || !isCanceled()) {
                    setStatus(STATUS_FINISHED);
                    onCompleted();
                }

                break;
            } catch (IOException e) {
                Log.e(TAG, "", e);
                if (mRetryTimes < mMaxRetryTimes) {
                    mRetryTimes++;
                    onRetry();
                    continue;
                }
                if (!isCanceled()) {
                    setStatus(STATUS_ERROR);
                    notifyError(ERROR_IO);
                }
                return;
            } finally {
                if (rFile != null) {
                    try {
                        rFile.close();
                    } catch (IOException e) {
                        Log.e(TAG, "", e);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Log.e(TAG, "", e);
                    }
                }
            }
        }
    }

    public long getDownloadedSize() {
        return mDownloadedSize;
    }

    /**
     * Ensures the save directory exists, then opens the target for read-write; an existing file is
     * deleted when mRangeStart is 0, otherwise kept and written from mRangeStart on, while a
     * missing file leaves mDownloadedSize unchanged. It returns null after reporting an error when
     * the directory cannot be made or the target is a directory.
     */
    private RandomAccessFile buildDownloadFile() throws IOException {
        RandomAccessFile rFile = null;
        File savePath = new File(mSavePath);

        if (!savePath.isDirectory() && !savePath.mkdirs()) {
            notifyError(ERROR_DIR_NOT_EXIST);
            return null;
        } else {
            /*本地文件路径*/
            File localFile = new File(mSavePath + File.separator + mFileName);
            if (localFile.exists()) {
                if (localFile.isDirectory()) { // 是一个已经存在的文件夹
                    notifyError(ERROR_CREATE_FILE_FAILED);
                    return null;
                } else {
                    if (mRangeStart == 0) {
                        localFile.delete();
                    }
                    mDownloadedSize = mRangeStart;
                }
            }
            rFile = new RandomAccessFile(localFile, "rw");
            if (mDownloadedSize != 0) {
                rFile.seek(mDownloadedSize);
            }
        }
        return rFile;
    }

    /**
     * A Range header is added only when a start or end is set, e.g. start 100 and end 199 give
     * "bytes=100-199"; subclasses may override this.
     */
    protected HttpRequest initRequest() throws IOException {
        HttpRequest request = HttpRequest.createGetRequest(mUrl);
        if (mRangeStart != 0 || mRangeEnd != 0) {
            if (mRangeEnd == 0) {
                request.setHeader("Range", "bytes=" + mRangeStart + "-");
            } else {
                request.setHeader("Range", "bytes=" + mRangeStart + "-" + mRangeEnd);
            }
        }
        return request;
    }

    public void cancel() {
        mIsCanceled = true;
    }

    public boolean isCanceled() {
        return mIsCanceled;
    }

    private void setStatus(int status) {
        this.mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Every error callback passes through here, so none reaches onError after cancel().
     */
    private void notifyError(int errorCode) {
        if (!isCanceled()) {
            onError(errorCode);
        }
    }

    /**
     * Optional hooks with empty defaults: onRetry runs before each new attempt, and the connection
     * hooks run around request.execute() unless canceled.
     */
    protected void onRetry() {
    }

    protected void onRequestConnStart() {
    }

    protected void onRequestConnFinish() {
    }

    protected abstract void onStart();

    protected abstract void onError(int errorCode);

    protected abstract void onProgressUpdate(long downloadedSize, long totalSize);

    protected abstract void onCompleted();
}
