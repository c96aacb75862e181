/*
 * Exposes a DataStorage to scripts through get, set, has, ownKeys and toJSON functions. It also
 * lets Java code load JSON data into the storage and dispatch script values to it. The module is
 * reusable, and releasing it releases the storage first.
 */
package script.module2;

import app.script.ScriptCallback;
import app.script.ScriptValue;
import script.api.DataStorage;
import org.json.JSONObject;

public class StorageModule extends com.tencent.selritra.easyscript.CachedScriptValue {

  public final DataStorage storage;

  public StorageModule(com.tencent.selritra.easyscript.ScriptContext context, DataStorage storage) {
    super(context);
    this.storage = storage;
  }

  @Override
  public boolean isReusable() {
    return true;
  }

  @Override
  public void bindValue(ScriptValue target) {
    target.registerFunction("get", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        String key = args.getString(0);
        return storage.get(key);
      }
    });
    target.registerFunction("set", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        String key = args.getString(0);
        // The value is released after set returns, so storage.set must take what it needs from it
        // before returning.
        Object value = args.get(1);
        storage.set(key, value);
        com.tencent.selritra.easyscript.ScriptContext.releaseIfHandle(value);
        return null;
      }
    });
    target.registerFunction("has", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        String key = args.getString(0);
        return storage.has(key);
      }
    });
    target.registerFunction("ownKeys", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        return (ScriptValue) storage.ownKeys();
      }
    });
    target.registerFunction("toJSON", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        return storage.toJSON();
      }
    });
  }

  /**
   * ModuleDataBridge calls this when a script pushes data to the module number under which this
   * instance is registered as "data".
   */
  public void loadData(JSONObject data) {
    storage.loadData(data);
  }

  public ScriptValue dispatch(ScriptValue self, ScriptValue data) {
    return storage.dispatch(self, data);
  }

  @Override
  public void release() {
    // Order matters: the storage is released before the base class release runs.
    storage.release();
    super.release();
  }
}
