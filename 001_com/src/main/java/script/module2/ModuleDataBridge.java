package script.module2;

import app.script.ScriptCallback;
import app.script.ScriptValue;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Lets scripts push JSON data into a module's "data" storage by module id.
 */
public class ModuleDataBridge extends com.tencent.selritra.easyscript.a_2 {

  public final WeakReference<com.tencent.selritra.easyscript.g_2> engineRef;

  public ModuleDataBridge(com.tencent.selritra.easyscript.c_2 context, com.tencent.selritra.easyscript.g_2 engine) {
    super(context);
    this.engineRef = new WeakReference<>(engine);
  }

  @Override
  public ScriptCallback a() {
    return new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        int module = args.getInteger(0);
        Object value = args.get(1);
        // The second argument is expected to be a script object; the cast fails otherwise.
        JSONObject data = (JSONObject) com.tencent.selritra.easyscript.c_2.t((ScriptValue) value);
        pushData(module, data);
        // Released after the data has been pushed.
        com.tencent.selritra.easyscript.c_2.B(value);
        return null;
      }
    };
  }

  public final void pushData(int module, JSONObject data) {
    com.tencent.selritra.easyscript.g_2 engine = engineRef.get();
    if (engine == null) {
      return;
    }

    // Only a StorageModule registered as "data" receives the push; anything else is ignored.
    com.tencent.selritra.easyscript.b cachedValue = engine.getModule(module, "data");
    if (cachedValue instanceof StorageModule) {
      ((StorageModule) cachedValue).loadData(data);
    }
  }
}
