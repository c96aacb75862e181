package app.jsbridge;

import com.tencent.selritra.core.widget.ScriptObjectProvider;
import com.tencent.selritra.core.widget.VLWidget;

import script.api.Document;

/**
 * The script document of a widget tree: getElementById finds the widget with that id under the
 * root and hands back its script object.
 */
public class ElementLookup implements Document {
    public final VLWidget root;

    public ElementLookup(VLWidget root) {
        this.root = root;
    }

    @Override
    public Object getElementById(String id) {
        VLWidget widget = root.findDescendant(id);
        if (widget == null) {
            return null;
        }
        ScriptObjectProvider element = widget.getScriptElement();
        return element != null ? element.asScriptObject() : null;
    }
}
