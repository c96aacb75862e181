/*
 * Gives scripts a getElementById function that looks elements up in the Document supplied at
 * construction. The module reports itself as reusable.
 */
package script.module2;

import app.script.ScriptCallback;
import app.script.ScriptValue;
import script.api.Document;

import java.lang.ref.WeakReference;

public class DocumentModule extends com.tencent.selritra.easyscript.CachedScriptValue {

  public final Document document;

  public DocumentModule(com.tencent.selritra.easyscript.ScriptContext context, Document document) {
    super(context);
    this.document = document;
  }

  @Override
  public boolean isReusable() {
    return true;
  }

  @Override
  public void bindValue(ScriptValue target) {
    target.registerFunction("getElementById", new GetElementByIdFunction(document));
  }

  public static class GetElementByIdFunction implements ScriptCallback {

    /**
     * The callback holds the document only weakly, so once the document has been collected,
     * lookups return null instead of failing.
     */
    public final WeakReference<Document> elementRef;

    public GetElementByIdFunction(Document document) {
      this.elementRef = new WeakReference<>(document);
    }

    @Override
    public Object invoke(ScriptValue self, ScriptValue args) {
      String elementId = args.getString(0);
      Document instance = this.elementRef.get();
      return instance != null ? instance.getElementById(elementId) : null;
    }
  }
}
