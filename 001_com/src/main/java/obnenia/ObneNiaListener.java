package obnenia;

import com.tencent.rmonitor.fd.dump.FdLeakDumpResult;

/**
 * fd泄漏监听
 */
public interface ObneNiaListener {
    /**
     * dump完成回调
     * @param type 泄漏类型
     * @param result dump结果
     */
    void onDumpResult(int type, FdLeakDumpResult result);

    /**
     * dump失败回调
     * @param type 泄漏类型
     */
    void onDumpError(int type);
}
