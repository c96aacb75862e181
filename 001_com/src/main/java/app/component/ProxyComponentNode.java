/*
 * A CardHost for a component page. It shares the parent's cache, base path and data store but has
 * its own url, data source, CSS root, node factory and script. Its CSS context comes from the
 * given CSS root. Rules are recomputed at once with that context's screen size, id, tag and
 * variables. The parent creates business delegates and views.
 */
package app.component;

import android.view.View;

import cardview.CardBusinessDelegate;
import cardview.CardHost;
import com.tencent.selritra.css.CssCascadingSelector;
import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.easyscript.ScriptContext;
import layoutnode.LayoutNodeFactory;
import app.script.ScriptValue;
import app.url.CardPageUrl;
import jallera.VLBundleDataSource;

public class ProxyComponentNode extends CardHost {

    public final CardHost parent;

    public ProxyComponentNode(CardHost parent,
                              CardPageUrl cardPageUrl,
                              VLBundleDataSource bundleDataSource,
                              CssCascadingSelector cssRoot,
                              LayoutNodeFactory factory,
                              ScriptContext scriptContext,
                              ScriptValue scriptValue
    ) {
        super(
            parent.getCache(),
            parent.getBasePath(),
            cardPageUrl,
            bundleDataSource,
            cssRoot,
            parent.getDataStore(),
            factory,
            scriptContext,
            scriptValue
        );
        this.parent = parent;

        CssContext cssContext = cssRoot.getCssContext();
        setCssContext(cssContext);
        getCssRoot().updateRules(cssContext.getScreenWidth(), cssContext.getScreenHeight(),
                cssContext.getContextId(), cssContext.getContextTag(), cssContext.getCustomVariables());
    }

    @Override
    public CardBusinessDelegate createDelegate() {
        return parent.createDelegate();
    }

    @Override
    public View createView() {
        return parent.createView();
    }

}
