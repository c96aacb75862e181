/*
 * Logs each HTTP callback outcome under the tag given at construction: failures at error level
 * with code and message, responses at info level with the code only.
 */
package navi.callback;

import com.tencent.navicommon.log.TLog;

import app.http.ResponseCallback;

/**
 *   @desc 打印日志的数据回包
 */
public class LogResponseCallback implements ResponseCallback<Object> {
    public String logTag;
    public LogResponseCallback(String logTag) {
        this.logTag = logTag;
    }

    @Override
    public void onFailure(int code, String msg) {
        TLog.e(logTag, "onFailure code :" + code + " msg :" + msg);
    }

    @Override
    public void onResponse(int code, Object o) {
        // The response body is never read or logged.
        TLog.i(logTag, "onResponse code :" + code);
    }
}
