package script.module2;

import app.script.ScriptCallback;
import app.script.ScriptValue;
import app.script.ScriptVoidCallback;
import script.api.Requester;

/**
 * Gives scripts request and cancel for network requests.
 */
public class RequestModule extends com.tencent.selritra.easyscript.b {

  public final Requester requester;

  public RequestModule(com.tencent.selritra.easyscript.c_2 context, Requester requester) {
    super(context);
    this.requester = requester;
  }

  @Override
  public void c(ScriptValue target) {
    target.registerFunction("cancel", new ScriptVoidCallback(){

      @Override
      public void invoke(ScriptValue self, ScriptValue args) {
        if (args != null) {
          int scriptLength = args.length();
          if (scriptLength > 0) {
            Object value = args.get(0);
            // The first argument is converted to the id passed to cancel, and the value is
            // released afterwards.
            requester.cancel(com.tencent.selritra.vnutil.tool.k_2.r(value));
            com.tencent.selritra.easyscript.c_2.B(value);
          }
        }
      }

    });
    target.registerFunction("request", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        // Returns -1 when there is no argument or the first one fails the engine check, so no
        // request is made.
        int ret = -1;
        if (args != null) {
          int scriptLength = args.length();
          if (scriptLength > 0) {
            Object value = args.get(0);
            if (com.tencent.selritra.easyscript.c_2.r(value)) {
              ret = requester.request((ScriptValue) value);
              com.tencent.selritra.easyscript.c_2.B(value);

            }
          }
        }
        return ret;
      }
    });
  }
}
