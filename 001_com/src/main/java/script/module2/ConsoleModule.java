/*
 * Exposes a script-side log function that joins its arguments into one space-separated line. The
 * line goes to the debug box when that is enabled and to the info log when the log level allows.
 * The registered callback copies the script arguments into a Java array and formats them through
 * joinArgs and toLogString. It then releases each argument handle.
 */
package script.module2;

import app.script.ScriptValue;
import app.script.ScriptVoidCallback;
import com.tencent.tdf.develop.TDFDebugBox;
import com.tencent.selritra.vnutil.tool.LogUtil;

public class ConsoleModule extends com.tencent.selritra.easyscript.CachedScriptValue {


  public ConsoleModule(com.tencent.selritra.easyscript.ScriptContext context) {
    super(context);
  }


  @Override
  public void bindValue(ScriptValue target) {
    target.registerFunction("log", new ScriptVoidCallback(){

      @Override
      public void invoke(ScriptValue self, ScriptValue arguments) {
        if (arguments != null) {
          int scriptLength = arguments.length();
          if (scriptLength > 0) {
            // The elements are kept in this array until log has formatted them, and only then
            // released in the second loop, since formatting reads them.
            Object[] elements = new Object[scriptLength];
            for (int i = 0; i < scriptLength; ++i){
              elements[i] = arguments.get(i);
            }
            log(elements);
            for (int i = 0; i < scriptLength; ++i){
              com.tencent.selritra.easyscript.ScriptContext.releaseIfHandle(elements[i]);
            }
          }
        }
      }
    });
  }

  public final void log(Object... args) {
    if (args != null && args.length > 0) {
      String line = joinArgs(args);
      emitLine(line);
    }
  }

  public final String joinArgs(Object... args) {
    StringBuilder builder = new StringBuilder(1024);
    // args[0] is read without a length check, which holds because log only calls this with at
    // least one element. For example, a Java null followed by an undefined script value gives
    // "null undefined".
    builder.append(toLogString(args[0]));
    for (int i1 = 1; i1 < args.length; ++i1) {
      Object arg = args[i1];
      builder.append(' ');
      builder.append(toLogString(arg));
    }

    return builder.toString();
  }

  public final void emitLine(String line) {
    if (TDFDebugBox.isEnable()) {
      TDFDebugBox.emit("console_log", line);
    }
    // At level 2 or lower the info line is written, and at higher levels only the debug box can
    // receive it.
    if (LogUtil.level <= 2) {
      LogUtil.info("JSCONSOLE(1)", line);
    }
  }

  public final String toLogString(Object value) {
    if (value == null) {
      return "null";
    }

    // Undefined and function script values get fixed strings, while everything else, including
    // other script values, goes through the context's string conversion.
    if (value instanceof ScriptValue) {
      ScriptValue scriptValue = (ScriptValue) value;
      if (scriptValue.isUndefined()) {
        return "undefined";
      }
      if (scriptValue.isFunction()) {
        return "[object Function]";
      }
    }

    return com.tencent.selritra.easyscript.ScriptContext.toStringValue(value);
  }
}
