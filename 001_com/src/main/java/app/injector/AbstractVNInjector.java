/*
 * Base VNInjector that returns null from nine optional factory methods. Subclasses only need to
 * implement the four it leaves open: createFontInjector, createVLReporter, createVLPageInfoBuilder
 * and createMediaConfig. Each null result is still passed to its holder by
 * VNInjectorHolder.install.
 */
package app.injector;

import com.tencent.tdf.config.IVarParser;
import com.tencent.selritra.vlcomponent.preload.IResourcePreLoader;
import com.tencent.selritra.vnutil.tool.ConfigHelper;
import com.tencent.selritra.vnutil.tool.LogUtil;

import dom.count.DomObserver;
import loader.NativeLibLoader;
import script.module.ServiceProvider;
import ui.UIUtils;
import app.render2.ViewRenderer;

public abstract class AbstractVNInjector implements VNInjector{
    @Override
    public ViewRenderer createInjectClicker() {
        return null;
    }

    @Override
    public IVarParser createVarParser() {
        return null;
    }

    @Override
    public DomObserver createDomCount() {
        return null;
    }

    @Override
    public ServiceProvider createScriptModuleFactory() {
        return null;
    }

    @Override
    public UIUtils createUIUtils(){
        return null;
    }

    @Override
    public LogUtil.Logger2 createLogInstance(){
        return null;
    }

    @Override
    public ConfigHelper.ConfigListener createTabInstance(){
        return null;
    }

    @Override
    public IResourcePreLoader createResourcePreLoader(){
        return null;
    }

    @Override
    public NativeLibLoader createSoLoader(){
        return null;
    }
}
