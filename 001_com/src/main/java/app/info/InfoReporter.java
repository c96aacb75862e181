/*
 * Declares five parameterless triggers, each asking an implementation to deliver one kind of info.
 */
package app.info;

/**
 * 信息收集器接口
 */
public interface InfoReporter {
    void reportVersionInfo();

    void reportAccountInfo();

    void reportThirdAccountInfo();

    void reportLoginInfo();

    void reportOpenSdkInfo();
}
