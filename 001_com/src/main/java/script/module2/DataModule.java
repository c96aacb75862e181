/*
 * Exposes a script-callable function that forwards two script values to a StorageModule found by
 * numeric id under the "data" name. The callback from createFunction reads the id and both values
 * and passes them to moduleId. It releases both arguments afterwards and returns whatever dispatch
 * produced. The registry is held weakly, so once it has been collected every call yields null.
 */
package script.module2;

import java.lang.ref.WeakReference;

import app.script.ScriptCallback;
import app.script.ScriptValue;

import com.tencent.selritra.easyscript.ScriptValueSource;
import com.tencent.selritra.easyscript.CachedScriptValue;
import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.selritra.easyscript.ModuleRegistry;

public class DataModule extends ScriptValueSource {
    /**
     * Weak so this source does not keep the registry alive; moduleId must cope with get()
     * returning null.
     */
    public final WeakReference<ModuleRegistry> moduleRef;

    public DataModule(ScriptContext scriptContext, ModuleRegistry module) {
        super(scriptContext);
        this.moduleRef = new WeakReference<>(module);
    }

    @Override
    public ScriptCallback createFunction() {
        return new ScriptCallback() {
            @Override
            public Object invoke(ScriptValue thisObj, ScriptValue args) {
                int moduleId = args.getInteger(0);
                ScriptValue arg1 = args.getScriptValue(1);
                ScriptValue arg2 = args.getScriptValue(2);
                Object returnValue = moduleId(moduleId, arg1, arg2);
                // Released only after moduleId returns, so both values stay valid for the whole
                // dispatch call.
                ScriptContext.releaseIfHandle(arg1);
                ScriptContext.releaseIfHandle(arg2);
                return returnValue;
            }
        };
    }

    public final Object moduleId(int moduleId, ScriptValue arg1, ScriptValue arg2) {
        ModuleRegistry module = moduleRef.get();
        if (module == null) return null;
        // A missing entry or any entry that is not a StorageModule yields null instead of an
        // error.
        CachedScriptValue storageModule = module.getModule(moduleId, "data");
        if (storageModule instanceof StorageModule) {
            StorageModule data = (StorageModule) storageModule;
            return data.dispatch(arg1, arg2);
        }
        return null;
    }

}
