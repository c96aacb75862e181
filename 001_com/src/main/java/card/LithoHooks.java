/*
 * Each getter returns a new anonymous instance on every call. Errors and error logs go to
 * VLExceptionHandler tagged as coming from Litho, while info logs go only to LogUtil.
 */
package card;

import com.tencent.selritra.vnutil.exception.ExceptionFrom;
import com.tencent.selritra.vnutil.exception.VLExceptionHandler;
import com.tencent.selritra.vnutil.tool.LogUtil;

import hooks.ErrorHandler;
import hooks.HandlerProvider;
import hooks.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Routes Litho errors and logs into the SelriTra exception handler and LogUtil.
 */
public class LithoHooks implements HandlerProvider {
  @Override
  public ErrorHandler getErrorHandler() {
    return new ErrorHandler() {
      @Override
      public void handle(Throwable e) {
        VLExceptionHandler.handleException(e, ExceptionFrom.LITHO, null);
      }
    };
  }

  @Override
  public Logger getLogger() {
    return new Logger() {
      @Override
      public void e(String tag, String message, Throwable e) {
        // Tags get a "Litho." prefix. The error is logged and then passed on with a callback that
        // does nothing and returns null.
        LogUtil.errorWithException("Litho." + tag, message, e);
        VLExceptionHandler.handleException(e, ExceptionFrom.LITHO, new Function0<Unit>() {
          @Override
          public Unit invoke() {
            return null;
          }
        });
      }

      @Override
      public void i(String tag, String message) {
        LogUtil.info("Litho." + tag, message);
      }
    };
  }
}
