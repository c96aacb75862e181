/*
 * Factory contract for the components a host app supplies. VNInjectorHolder.install calls eleven
 * of these methods once and hands each result to a static holder. createVLPageInfoBuilder and
 * createScriptModuleFactory are called lazily on first request instead.
 */
package app.injector;

import androidx.annotation.NonNull;

import com.tencent.tdf.config.IVarParser;
import com.tencent.selritra.vlcomponent.preload.IResourcePreLoader;
import com.tencent.selritra.vnutil.tool.ConfigHelper;
import com.tencent.selritra.vnutil.tool.LogUtil;

import app.richtext.TypefaceProvider;
import app.render2.ViewRenderer;
import bundle.BundleProvider;
import dom.count.DomObserver;
import loader.NativeLibLoader;
import reporter.VLReporter;
import script.module.ServiceProvider;
import ui.UIUtils;
import selritra.media.VLMediaConfig;

public interface VNInjector {
    public TypefaceProvider createFontInjector();

    public VLReporter createVLReporter();

    public LogUtil.Logger2 createLogInstance();

    public ConfigHelper.ConfigListener createTabInstance();

    public ViewRenderer createInjectClicker();

    public IVarParser createVarParser();

    public DomObserver createDomCount();

    public ServiceProvider createScriptModuleFactory();

    public UIUtils createUIUtils();
    /**
     * Still used: VNInjectorHolder.getPageInfoBuilder reaches it through its Lazy wrapper.
     */
    @Deprecated
    public BundleProvider createVLPageInfoBuilder();

    public IResourcePreLoader createResourcePreLoader();

    public NativeLibLoader createSoLoader();

    /**
     * The result goes straight to VLMediaConfig.setInstance during install.
     */
    @NonNull
    public VLMediaConfig createMediaConfig();
}
