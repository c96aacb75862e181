/*
 * Registers four storage functions on the script object. Each passes its first argument as an
 * options object to the matching StorageService method and releases it once that method returns.
 */
package script.module2;

import app.script.ScriptValue;
import app.script.ScriptVoidCallback;
import script.api.StorageService;

public class StorageBridge extends com.tencent.selritra.easyscript.CachedScriptValue {

  public final StorageService store;

  public StorageBridge(com.tencent.selritra.easyscript.ScriptContext context, StorageService store) {
    super(context);
    this.store = store;
  }

  @Override
  public void bindValue(ScriptValue target) {
    target.registerFunction("getStorage", new ScriptVoidCallback(){

      @Override
      public void invoke(ScriptValue self, ScriptValue args) {
        // The options value is released straight after the service call, so the service must
        // finish with it before returning. A missing first argument reaching release() as null
        // would throw here.
        ScriptValue options = args.getScriptValue(0);
        store.getItem(options);
        options.release();
      }
    });

    target.registerFunction("setStorage", new ScriptVoidCallback(){

      @Override
      public void invoke(ScriptValue self, ScriptValue args) {
        ScriptValue options = args.getScriptValue(0);
        store.setItem(options);
        options.release();
      }
    });

    target.registerFunction("removeStorage", new ScriptVoidCallback(){

      @Override
      public void invoke(ScriptValue self, ScriptValue args) {
        ScriptValue options = args.getScriptValue(0);
        store.removeItem(options);
        options.release();
      }
    });

    target.registerFunction("clearStorage", new ScriptVoidCallback(){

      @Override
      public void invoke(ScriptValue self, ScriptValue args) {
        // clearStorage also reads an options object at index 0, like the other three functions.
        ScriptValue options = args.getScriptValue(0);
        store.clear(options);
        options.release();
      }
    });
  }

}
