/*
 * Provides a script function that looks up a cached module by number and name in a weakly held
 * registry. It returns that module's script value, or undefined when the registry, the module or
 * the value is missing.
 */
package script.module2;

import app.script.ScriptCallback;
import app.script.ScriptValue;

import java.lang.ref.WeakReference;

public class ModuleLookup extends com.tencent.selritra.easyscript.ScriptValueSource {

  public final WeakReference<com.tencent.selritra.easyscript.ModuleRegistry> engineRef;

  public ModuleLookup(com.tencent.selritra.easyscript.ScriptContext context, com.tencent.selritra.easyscript.ModuleRegistry engine) {
    super(context);
    this.engineRef = new WeakReference<>(engine);
  }

  @Override
  public ScriptCallback createFunction() {
    return new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        int module = args.getInteger(0);
        String name = args.getString(1);
        ScriptValue value = resolveModule(module, name);
        // Java null is not handed back to the script, because a missing result becomes the
        // context's undefined value.
        return value != null ? value : context.newUndefined();
      }
    };
  }

  public final ScriptValue resolveModule(int module, String name) {
    com.tencent.selritra.easyscript.ModuleRegistry engine = this.engineRef.get();
    if (engine == null) {
      return null;
    }

    com.tencent.selritra.easyscript.CachedScriptValue cachedValue = engine.getModule(module, name);
    if (cachedValue != null) {
      ScriptValue value = cachedValue.getOrCreateValue();
      if (value != null) {
        // Each lookup returns a twin of the cached value rather than the cached value itself.
        return value.twin();
      }
    }

    return null;
  }
}
