/*
 * Gives scripts request and cancel functions backed by a RequestService. request passes a script
 * object to send and returns its integer result, while cancel passes a numeric id.
 */
package script.module2;

import app.script.ScriptCallback;
import app.script.ScriptValue;
import app.script.ScriptVoidCallback;
import script.api.RequestService;

public class RequestModule extends com.tencent.selritra.easyscript.CachedScriptValue {

  public final RequestService requester;

  public RequestModule(com.tencent.selritra.easyscript.ScriptContext context, RequestService requester) {
    super(context);
    this.requester = requester;
  }

  @Override
  public void bindValue(ScriptValue target) {
    target.registerFunction("cancel", new ScriptVoidCallback(){

      @Override
      public void invoke(ScriptValue self, ScriptValue args) {
        if (args != null) {
          int scriptLength = args.length();
          if (scriptLength > 0) {
            Object value = args.get(0);
            // The first argument is converted to a number and cast to int. With no arguments,
            // cancel does nothing.
            requester.cancel((int) com.tencent.selritra.easyscript.ScriptContext.toNumber(value));
            com.tencent.selritra.easyscript.ScriptContext.releaseIfHandle(value);
          }
        }
      }

    });
    target.registerFunction("request", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        // -1 comes back when there are no arguments or the first one is not a script object, in
        // which case send is not called.
        int ret = -1;
        if (args != null) {
          int scriptLength = args.length();
          if (scriptLength > 0) {
            Object value = args.get(0);
            if (com.tencent.selritra.easyscript.ScriptContext.isScriptObject(value)) {
              ret = requester.send((ScriptValue) value);
              com.tencent.selritra.easyscript.ScriptContext.releaseIfHandle(value);

            }
          }
        }
        return ret;
      }
    });
  }
}
