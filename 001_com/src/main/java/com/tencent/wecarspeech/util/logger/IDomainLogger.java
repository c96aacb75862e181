/*
 * Adds a log domain, a log file path and a file level to ILogger. DomainLogger implements it.
 */
package com.tencent.wecarspeech.util.logger;

/**
 * 按日志域输出的 Logger，可同时写入日志文件
 */
public interface IDomainLogger extends ILogger {

    String getLogDomain();

    void setLogDomain(String domain);

    void setLogFilePath(String path);

    void setFileLogLevel(int level);

    int getLogLevel();

    int getFileLogLevel();
}
