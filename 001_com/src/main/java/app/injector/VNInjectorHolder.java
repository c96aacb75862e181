/*
 * Holds the single VNInjector for the process. install pulls each component from it and hands it
 * to the matching static holder or registry, so those holders are only set once install has run.
 * install accepts one non-null injector and rejects any later call. The page-info builder and
 * script-module factory are instead created on first get through Lazy wrappers, which read the
 * injector at that time.
 */
package app.injector;

import com.tencent.tdf.config.BusinessVarParser;
import com.tencent.selritra.quickjs.SoLoaderProxy;
import com.tencent.selritra.vlcomponent.preload.ResourcesPreLoader;
import com.tencent.selritra.vnutil.tool.ConfigHelper;
import com.tencent.selritra.vnutil.tool.Lazy;
import com.tencent.selritra.vnutil.tool.LogUtil;

import app.render2.EventHandlerRegistry;
import app.richtext.TypefaceRegistry;
import bmview.BmViewHolder;
import bundle.BundleProvider;
import dom.count.DomCountProxy;
import reporter.VLReporter;
import reporter.VLReporterHolder;
import script.module.ServiceProvider;
import ui.UIUtilsHolder;
import selritra.media.VLMediaConfig;

public class VNInjectorHolder {
    public static final VNInjectorHolder instance = new VNInjectorHolder();
    /**
     * volatile, so the Lazy factories see an injector set on another thread. Before install their
     * create methods return null.
     */
    public volatile VNInjector injector;

    public final Lazy<BundleProvider> pageInfoBuilder = new Lazy<BundleProvider>() {
        @Override
        public BundleProvider create() {
            return injector != null ? injector.createVLPageInfoBuilder() : null;
        }
    };

    public final Lazy<ServiceProvider> scriptModuleFactory = new Lazy<ServiceProvider>() {
        @Override
        public ServiceProvider create() {
            return injector != null ? injector.createScriptModuleFactory() : null;
        }
    };

    public void install(VNInjector vnInjector) {
        // Already-installed is checked before null, so a second call throws IllegalStateException
        // even with a null argument.
        if (injector != null) {
            throw new IllegalStateException("IVNInjector has been set already!");
        }

        if (vnInjector == null) {
            throw new NullPointerException("IVNInjector can not be set to null");
        }
        // Assigned before the factory calls run. If one of them throws, the holder still counts as
        // installed and install cannot be called again.
        this.injector = vnInjector;
        TypefaceRegistry.setTypefaceProvider(vnInjector.createFontInjector());
        LogUtil.setLogger(vnInjector.createLogInstance());
        // The result of createTabInstance is passed straight to ConfigHelper. createVLReporter and
        // createDomCount below are handled the same way.
        ConfigHelper.register(vnInjector.createTabInstance());
        // One reporter instance is created and shared by BmViewHolder and VLReporterHolder.
        VLReporter reporter = vnInjector.createVLReporter();
        BmViewHolder.setReporter(reporter);
        VLReporterHolder.setReporter(reporter);
        VLMediaConfig.setInstance(vnInjector.createMediaConfig());
        SoLoaderProxy.setSoLoader(vnInjector.createSoLoader());
        EventHandlerRegistry.setHandler(vnInjector.createInjectClicker());
        ResourcesPreLoader.INSTANCE.setPreLoader(vnInjector.createResourcePreLoader());
        UIUtilsHolder.setUIUtils(vnInjector.createUIUtils());
        DomCountProxy.setObserver(vnInjector.createDomCount());
        BusinessVarParser.set(vnInjector.createVarParser());
    }

    public BundleProvider getPageInfoBuilder() {
        return pageInfoBuilder.get();
    }

    public ServiceProvider getScriptModuleFactory() {
        return scriptModuleFactory.get();
    }
}
