/*
 * Source of cached script values for the data, DOM and common modules.
 */
package cardview;

import com.tencent.selritra.easyscript.CachedScriptValue;

public interface ModuleProvider {
  CachedScriptValue getDataModule();
  CachedScriptValue getDomModule();
  CachedScriptValue getCommonModule();
}
