package obnenia;

import com.tencent.rmonitor.fd.dump.FdLeakDumpResult;

/**
 * 句柄泄漏信息收集相关实现
 */
public interface ObneNiaDumper {
    /**
     * 句柄泄漏信息收集实现
     * @param fd 句柄
     */
    FdLeakDumpResult dump(String fd);

    /**
     * 获取句柄泄漏类型
     */
    int getType();
}
