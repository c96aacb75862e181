/*
 * Extends the dump listener with one callback per analysed leak issue and one when analysis ends.
 */
package fdleakissue;

import com.tencent.rmonitor.fd.analysis.data.FdLeakIssueResult;

import obnenia.ObneNiaListener;

/**
 * fd泄漏问题监听：dump 回调之外，还接收分析出的泄漏问题与分析结束通知
 */
public interface ObneNiaIssueListener extends ObneNiaListener {
    void onLeakIssue(FdLeakIssueResult obneNiaIssue);

    void onAnalysisFinished();
}
