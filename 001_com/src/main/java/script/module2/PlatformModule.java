/*
 * Exposes four getter functions on the script object for the platform, the SDK version name, the
 * SDK version code and the dimensions. Each ignores its arguments and returns the matching value
 * from the PlatformInfo passed in.
 */
package script.module2;

import app.script.ScriptCallback;
import app.script.ScriptValue;
import app.jsbridge.PlatformInfo;

public class PlatformModule extends com.tencent.selritra.easyscript.CachedScriptValue {

  public final PlatformInfo api;

  public PlatformModule(com.tencent.selritra.easyscript.ScriptContext context, PlatformInfo api) {
    super(context);
    this.api = api;
  }

  @Override
  public void bindValue(ScriptValue target) {
    // Each call queries api again, and this module caches none of the results.
    target.registerFunction("getPlatform", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        return api.getPlatform();
      }
    });
    target.registerFunction("getSDKVersionName", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        return api.getSDKVersionName();
      }
    });
    target.registerFunction("getSDKVersionCode", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        return api.getSDKVersionCode();
      }
    });
    target.registerFunction("getDimensions", new ScriptCallback(){

      @Override
      public Object invoke(ScriptValue self, ScriptValue args) {
        return api.getDimensions();
      }
    });
  }
}
