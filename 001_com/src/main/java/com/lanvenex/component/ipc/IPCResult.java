/*
 * An immutable status code paired with an optional payload, returned by IPC operations. Codes
 * group by hundreds: 0 success, 1xx local connection state, 2xx module lookup, 3xx remote call,
 * 4xx reply, 5xx event publishing. The constructor is private, so results are built through the
 * static factories; ofError also logs the code's name. codeToBundle carries only the code, which
 * is the form IPCServer.publish sends back over the binder.
 */
package com.lanvenex.component.ipc;

import android.os.Bundle;

import logging.Logger2;

/**
 * IPC调用结果
 */
public class IPCResult<T> {

  /**
   * 成功
   */
  public static final int SUCCESS = 0;

  /**
   * 远端接口调用时出现RemoteException
   */
  public static final int ERROR_CALL_REMOTE_EXCEPTION = 301;
  /**
   * 远端接口调用时方法不存在
   */
  public static final int ERROR_CALL_NO_SUCH_METHOD = 302;

  /**
   * 远端接口调用时未支持的参数类型
   */
  public static final int ERROR_CALL_UNSUPPORTED_TYPE = 303;
  /**
   * 远端接口调用时方法抛出异常
   */
  public static final int ERROR_CALL_METHOD_EXCEPTION = 304;

  /**
   * 远端接口返回值Bundle为空
   */
  public static final int ERROR_IPC_RESULT_NULL = 401;

  /**
   * IPC管理器未初始化
   */
  public static final int ERROR_IPC_UNINITIALIZED = 101;

  /**
   * IPC client未连接到server
   */
  public static final int ERROR_LOCAL_UNCONNECTED = 102;

  /**
   * IPC client正在连接到server
   */
  public static final int ERROR_LOCAL_CONNECTING = 103;

  /**
   * IPC 连接服务端断开
   */
  public static final int ERROR_CONNECTION_DIED = 104;

  /**
   * IPC 服务节点服务端断开
   */
  public static final int ERROR_REMOTE_DISCONNECTED = 105;

  /**
   * IPC远端模块不存在
   */
  public static final int ERROR_MODULE_NOT_FOUND = 201;

  /**
   * IPC远端模块已被移除
   */
  public static final int ERROR_MODULE_BE_REMOVED = 202;

  /**
   * IPCServer.publish returns 502 when at least one subscriber's onEvent threw a RemoteException.
   */
  public static final int ERROR_PUBLISH_EVENT_INVALID = 501;

  public static final int ERROR_PUBLISH_NOT_ALL_SUCCESS = 502;

  private static final String TAG = "IPCResult";

  /**
   * of accepts any int, including codes read from a remote reply, so code may hold a value outside
   * the constants above.
   */
  public final int code;

  public final T data;

  private IPCResult(int code, T data) {
    super();
    this.code = code;
    this.data = data;
  }

  public static <T> IPCResult<T> of(int code, T data) {
    return new IPCResult<>(code, data);
  }

  /**
   * ofData and ofSuccess build identical results, and neither logs.
   */
  public static <T> IPCResult<T> ofData(T data) {
    return IPCResult.of(SUCCESS, data);
  }

  /**
   * Logs on every call and leaves data null; for example, ofError(302) logs "ofError
   * ERROR_CALL_NO_SUCH_METHOD".
   */
  public static <T> IPCResult<T> ofError(int code) {
    Logger2.error(TAG, "ofError " + translateCode(code));
    return IPCResult.of(code, null);
  }

  public static <T> IPCResult<T> ofSuccess(T data) {
    return IPCResult.of(SUCCESS, data);
  }

  /**
   * A code outside the listed constants, such as 999, yields "UNKNOWN".
   */
  public static String translateCode(int code) {
    switch (code) {
      case SUCCESS:
        return "SUCCESS";
      case ERROR_IPC_UNINITIALIZED:
        return "ERROR_IPC_UNINITIALIZED";
      case ERROR_LOCAL_UNCONNECTED:
        return "ERROR_LOCAL_UNCONNECTED";
      case ERROR_LOCAL_CONNECTING:
        return "ERROR_LOCAL_CONNECTING";
      case ERROR_CONNECTION_DIED:
        return "ERROR_CONNECTION_DIED";
      case ERROR_REMOTE_DISCONNECTED:
        return "ERROR_REMOTE_DISCONNECTED";

      case ERROR_MODULE_NOT_FOUND:
        return "ERROR_MODULE_NOT_FOUND";
      case ERROR_MODULE_BE_REMOVED:
        return "ERROR_MODULE_BE_REMOVED";

      case ERROR_CALL_REMOTE_EXCEPTION:
        return "ERROR_CALL_REMOTE_EXCEPTION";
      case ERROR_CALL_NO_SUCH_METHOD:
        return "ERROR_CALL_NO_SUCH_METHOD";
      case ERROR_CALL_UNSUPPORTED_TYPE:
        return "ERROR_CALL_UNSUPPORTED_TYPE";
      case ERROR_CALL_METHOD_EXCEPTION:
        return "ERROR_CALL_METHOD_EXCEPTION";

      case ERROR_IPC_RESULT_NULL:
        return "ERROR_IPC_RESULT_NULL";

      case ERROR_PUBLISH_EVENT_INVALID:
        return "ERROR_PUBLISH_EVENT_INVALID";
      case ERROR_PUBLISH_NOT_ALL_SUCCESS:
        return "ERROR_PUBLISH_NOT_ALL_SUCCESS";
    }
    return "UNKNOWN";
  }

  public String codeDescription() {
    return translateCode(code);
  }

  /**
   * The Bundle holds only "code"; data is not included.
   */
  public Bundle codeToBundle() {
    Bundle r = new Bundle();
    r.putInt("code", code);
    return r;
  }

  /**
   * Tells a success with a payload apart from one with null data, such as publish's
   * ofSuccess(null).
   */
  public boolean hasSuccessData() {
    return code == SUCCESS && data != null;
  }

  public boolean isException() {
    return code == ERROR_CALL_METHOD_EXCEPTION;
  }

  public boolean isSuccess() {
    return code == SUCCESS;
  }

  /**
   * Gives false for any error code and for a success whose data is not Boolean.TRUE; for example,
   * code 0 with null data gives false.
   */
  public boolean toBoolean() {
    return code == SUCCESS && Boolean.TRUE.equals(data);
  }

}
