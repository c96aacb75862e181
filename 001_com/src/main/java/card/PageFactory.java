/*
 * Builds page nodes from a CardContext: a standalone CardWidget through createPage, or a
 * ProxyComponentNode inside an existing CardHost through createNodePage. Both builders assemble a
 * data source over the card's JSON, a ComponentNodeFactory carrying the card's component
 * overrides, a VLCss built from the parsed css when present and otherwise from the css source, and
 * a script loaded by createScript. createScript reports the engine it actually used through a
 * one-element array, and each builder passes that engine to the node along with the script.
 */
package card;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.component.ComponentNodeFactory;
import app.component.CssContextWrapper;
import app.component.PageDataSource;
import app.component.ProxyComponentNode;
import app.injector.VNInjectorHolder;
import app.script.ScriptValue;
import app.units.ContextHolder2;
import app.url.CardPageUrl;
import app.video.VideoPlayerManager;
import bundle.BundleProvider;
import cardview.CardHost;
import com.tencent.tdf.core.TDFCardLikeContext;
import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.css.VLCss;
import com.tencent.vectorlayout.script.VLScriptEngine;
import nativecomponent.BaseCustomNode;
import nav.plugin.tree.ChildFactory;
import ui.factory.ViewFactory;
import vl.data.json.JsonDataSource;
import jallera.VLBundleDataSource;
import jallera.VLChildDataSource;

import java.util.Map;

/**
 * 根据card的json数据,生成相应的Card
 */
public class PageFactory {

    /**
     * 创建脚本执行器
     *
     * @param env          脚本引擎环境
     * @param card         卡片的数据源
     * @param resourceUrl  url地址
     * @param scriptEngine 脚本引擎,为null时使用env的脚本引擎
     * @param refEngine    用于返回实际使用的脚本引擎
     * @return 脚本执行器
     */
    @Nullable
    public static ScriptValue createScript(CardBundle env, CardContext card, CardPageUrl resourceUrl,
                                           VLScriptEngine scriptEngine, VLScriptEngine[] refEngine) {
        // An engine passed in takes priority. Otherwise the bundle's engine is used, and when
        // neither exists no script is loaded.
        if (scriptEngine == null) {
            scriptEngine = env.getScriptEnv();
        }
        if (scriptEngine == null) {
            return null;
        }
        // The engine is reported before the label check, so the caller receives it even when the
        // card has no script and null is returned.
        if (refEngine != null) {
            refEngine[0] = scriptEngine;
        }
        String scriptSource = card.resourceLoader.getLabel();
        if (TextUtils.isEmpty(scriptSource)) {
            return null;
        }

        String resourcePathString = card.resourceLoader.getPath();
        if (TextUtils.isEmpty(resourcePathString)) {
            resourcePathString = resourceUrl.getUrl();
        }
        // Only one leading "/" or "./" is removed. Example: bundle URL "root" with path
        // "./main.js" gives "root/main.js", and bundle URL "root/" with path "/main.js" also gives
        // "root/main.js".
        if (resourcePathString.startsWith("/")) {
            resourcePathString = resourcePathString.substring(1);
        } else if (resourcePathString.startsWith("./")) {
            resourcePathString = resourcePathString.substring(2);
        }
        String url = env.getBundleUrl();
        // The second check matters for a path such as "//x.js", which still starts with "/" after
        // one slash is stripped, so no extra separator is added.
        if (!url.endsWith("/") && !resourcePathString.startsWith("/")) {
            url += "/";
        }
        // Each load takes the next id from the shared card id generator.
        ScriptValue script = scriptEngine.loadScript(scriptSource, null, url + resourcePathString,
                TDFCardLikeContext.Companion.getCardIdGenerator().getAndIncrement());
        return script;
    }

    public static CardWidget createPage(CardBundle env, CardContext card, String rootWidgetString,
                                        CardPageUrl resourceUrl, VLChildDataSource nodeChildSource, Map<String, Class<? extends BaseCustomNode>> components) {
        // The render cache comes from the bundle, and the child source is supplied by the caller.
        VLBundleDataSource resourceDataSource = new VLBundleDataSource(env.getRenderCache(), new JsonDataSource(card.json), nodeChildSource);
        // No child factory is given here; the injector's page info builder is passed as the third
        // argument.
        ComponentNodeFactory nodeFactory = new ComponentNodeFactory(null, components,
                VNInjectorHolder.instance.getPageInfoBuilder());
        nodeFactory.putComponentOverrides(card.extras);
        VLCss css;
        if (card.css != null) {
            css = new VLCss(card.css);
        } else {
            css = new VLCss(card.cssSource);
        }

        VLScriptEngine[] refEngines = new VLScriptEngine[1];
        ScriptValue script = createScript(env, card, resourceUrl, null, refEngines);
        CardWidget node = new CardWidget(env, rootWidgetString, resourceUrl, resourceDataSource, css,
                new VideoPlayerManager(), nodeFactory, refEngines[0], script);
        // A new render state is built from the global context, whereas createNodePage reuses the
        // host's render state.
        node.setRenderState(new com.facebook.litho.ComponentContext(ContextHolder2.getContext()));
        return node;
    }

    public static ProxyComponentNode createNodePage(CardHost cardHost, CardPageUrl resourceUrl, CardContext card,
                                                    ChildFactory childFactory, BundleProvider imageProvider) {
        // The host must return a CardBundle from getCache and a ViewFactory from getListener; any
        // other type fails with ClassCastException.
        CardBundle env = (CardBundle) cardHost.getCache();
        VLBundleDataSource resourceDataSource = cardHost.getRenderer();
        com.facebook.litho.ComponentContext renderState = cardHost.getRenderState();
        VLChildDataSource nodeChildSource = resourceDataSource.getChildSource();

        ViewFactory factory = (ViewFactory) cardHost.getListener();
        Map<String, Class<? extends BaseCustomNode>> components = factory.getClassMap();
        CssContext cssContext = cardHost.getCssContext();
        VLScriptEngine engine = (VLScriptEngine) cardHost.getScriptEngine();
        // Besides the card's JSON, the page data source also receives the host's renderer.
        PageDataSource dataSource = new PageDataSource(env.getRenderCache(), new JsonDataSource(card.json), nodeChildSource, resourceDataSource);
        ComponentNodeFactory nodeFactory = new ComponentNodeFactory(childFactory, components, imageProvider);
        nodeFactory.putComponentOverrides(card.extras);
        VLCss css;
        // The host's CssContext is wrapped, and VLCss receives the wrapper, not the host's context
        // itself.
        CssContextWrapper nodeCssContext = new CssContextWrapper(cssContext);
        if (card.css != null) {
            css = new VLCss(nodeCssContext, card.css);
        } else {
            css = new VLCss(nodeCssContext, card.cssSource);
        }
        VLScriptEngine[] refEngines = new VLScriptEngine[1];
        // The host's engine is preferred. If the host has none, createScript falls back to the
        // bundle's engine.
        ScriptValue script = createScript(env, card, resourceUrl, engine, refEngines);
        ProxyComponentNode node = new ProxyComponentNode(cardHost, resourceUrl, dataSource, css, nodeFactory, refEngines[0], script);
        node.setRenderState(renderState);
        return node;
    }
}
