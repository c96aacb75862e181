/*
 * Pluggable clean-up hooks for a log directory, one for an age limit and one for a total size
 * limit.
 */
package com.tencent.taeslog;

/**
 * 日志文件清理策略；返回 true 表示已清理，不再执行默认清理
 */
public interface IClearFileStrategy {

    boolean clearExpiredTimeFile(String dir, long expiredTime);

    boolean clearOverSizedFile(String dir, long maxDirSize);
}
