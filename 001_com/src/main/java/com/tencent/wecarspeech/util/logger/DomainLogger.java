/*
 * Prefixes every tag with the log domain by overriding fullTag, so logcat and log.txt both carry
 * it. No separator is added, so domain "Asr-" with tag "Rec" gives "Asr-Rec". The domain stays
 * empty until it is set.
 */
package com.tencent.wecarspeech.util.logger;

/**
 * 带日志域的 Logger：每条日志的 TAG 前加上日志域
 */
public class DomainLogger extends FileWriterLogger implements IDomainLogger {

    private volatile String mDomain = "";

    @Override
    public String getLogDomain() {
        return mDomain;
    }

    @Override
    public void setLogDomain(String domain) {
        mDomain = domain;
    }

    @Override
    protected String fullTag(String tag) {
        return mDomain + tag;
    }
}
