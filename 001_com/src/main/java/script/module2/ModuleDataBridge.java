/*
 * Provides a script function that takes a module number and a script object. It converts the
 * object to a JSONObject and loads it into that module's "data" entry, but only when that entry is
 * a StorageModule. The registry is held weakly, so after it has been collected, pushes are dropped
 * without error.
 */
package script.module2;

import app.script.ScriptCallback;
import app.script.ScriptValue;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ModuleDataBridge extends com.tencent.selritra.easyscript.ScriptValueSource {

  public final WeakReference<com.tencent.selritra.easyscript.ModuleRegistry> engineRef;

  public ModuleDataBridge(com.tencent.selritra.easyscript.ScriptContext context, com.tencent.selritra.easyscript.ModuleRegistry engine) {
    super(context);
    this.engineRef = new WeakReference<>(engine);
  }

  @Override
  public ScriptCallback createFunction() {
    return new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        int module = args.getInteger(0);
        Object value = args.get(1);
        // The second argument must be a script value whose Java form is a JSONObject, because both
        // casts here depend on it.
        JSONObject data = (JSONObject) com.tencent.selritra.easyscript.ScriptContext.toJavaValue((ScriptValue) value);
        pushData(module, data);
        com.tencent.selritra.easyscript.ScriptContext.releaseIfHandle(value);
        return null;
      }
    };
  }

  public final void pushData(int module, JSONObject data) {
    com.tencent.selritra.easyscript.ModuleRegistry engine = engineRef.get();
    if (engine == null) {
      return;
    }

    com.tencent.selritra.easyscript.CachedScriptValue cachedValue = engine.getModule(module, "data");
    // Any other module type, or no module at all, leaves the data unused.
    if (cachedValue instanceof StorageModule) {
      ((StorageModule) cachedValue).loadData(data);
    }
  }
}
