/*
 * Serves one bundle by resolving card URLs to file paths under the bundle root, loading card
 * templates, and building Card objects around them. It can do this synchronously through
 * getCard(url), or on an IO thread with a listener callback. Templates come first from the
 * process-wide TemplateCache, keyed by file path. On a miss they are fetched from the injected
 * BundleProvider, have their CSS pre-parsed and are cached, while a create-card trace records the
 * result code. The script engine is made on demand from the module registry, and a language change
 * reloads i18n JSON into the data source shared by all cards.
 */
package card2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bundle.BundleProvider;
import card.Card;
import card.CardBundle;
import card.CardContext;
import card.EventBus;
import card.TemplateCache;
import cardview.NativeRenderViewPool;
import cardview.NativeViewCache;
import app.bundle.BundleConfig;
import app.injector.VNInjectorHolder;
import app.url.CardPageUrl;

import com.tencent.tdf.bundle.BundleUtils;
import com.tencent.selritra.delegate.compat.VLBundleCompat;
import com.tencent.selritra.easyscript.ModuleRegistry;
import com.tencent.vectorlayout.script.VLScriptEngine;
import com.tencent.selritra.vnutil.tool.ConfigHolder;
import com.tencent.selritra.vnutil.tool.FloatUtil;
import com.tencent.selritra.vnutil.tool.LogUtil;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import script.ScriptModuleHandler;

import nativecomponent.BaseCustomNode;
import widget.NativeWidgetViewPool;

import org.json.JSONObject;

import script.module.ScriptModuleRegistry;
import script.module2.ApiRegistrationModule;

import trace.TraceReporter;

import selritra.keypath.KeyPath;

import jallera.VLChildDataSource;

import java.util.Map;

public class BundleImpl extends NativeViewCache implements VLBundleCompat {

  /**
   * Its create() builds the script engine over registry; release() picks the engine back out of
   * this holder to call releaseAll.
   */
  public final ConfigHolder<VLScriptEngine> holder;
  public final ModuleRegistry registry;
  public CardBundle vlBundle;
  public final BundleConfig info;
  public EventBus eventBus;
  public NativeWidgetViewPool pool;
  /**
   * One data source passed to every Card this bundle builds, so i18n data written under
   * vlbundle.i18n is visible to all of them.
   */
  public VLChildDataSource dataSource;
  /**
   * Last language given to onLanguageChanged; null until the first call, and used to skip
   * reloading an unchanged language.
   */
  public String lang;

  public Map<String, Class<? extends BaseCustomNode>> registeredNodeMap;

  public BundleImpl(CardBundle vlBundle, BundleConfig info) {
    this.vlBundle = vlBundle;
    this.info = info;
    this.registeredNodeMap = info.getClassMap();
    this.dataSource = new VLChildDataSource(getRenderCache(), null);
    this.registry = new ScriptModuleRegistry(this.vlBundle);
    this.holder =
        new ConfigHolder<VLScriptEngine>() {
          @Override
          public VLScriptEngine create() {
            return VLScriptEngine.createEngine(registry);
          }
        };
  }

  @Override
  public String getBundleUrl() {
    return info.getRootDir();
  }

  @NonNull
  @Override
  public NativeRenderViewPool getNativeWidgetViewPool() {
    // Built on the first request and returned on every later call.
    if (pool == null) {
      pool = new NativeWidgetViewPool();
    }
    return pool;
  }

  @Override
  public boolean setEventBus(EventBus eventBus) {
    // Only the first non-null bus is accepted; a null argument or any later call returns false and
    // keeps the current bus.
    if (this.eventBus == null && eventBus != null) {
      this.eventBus = eventBus;
      return true;
    }
    return false;
  }

  @Override
  public EventBus getEventBus() {
    return eventBus;
  }

  @Override
  public VLScriptEngine getScriptEnv() {
    return holder.get();
  }

  @Override
  public void addScriptModule(String name, ScriptModuleHandler module) {
    // Blank names and null handlers are ignored. The handler is wrapped together with
    // getScriptEnv(), so registering a module can cause the engine to be created.
    if (!TextUtils.isEmpty(name) && module != null) {
      registry.registerModule(name, new ApiRegistrationModule(getScriptEnv(), module));
    }
  }

  @Override
  public void removeScriptModule(String name) {
    if (TextUtils.isEmpty(name)) {
      return;
    }
    registry.unregisterModule(name);
  }

  @Nullable
  @Override
  public Card getCard(@NonNull String cardUrl) {
    // Uses a throwaway one-slot error array, so this caller sees only the card or null.
    return getCard(cardUrl, new int[1]);
  }

  @Override
  public Card getCard(@NonNull String cardUrl, int[] exc) {
    if (TextUtils.isEmpty(cardUrl)) {
      throw new IllegalArgumentException("cardUrl is empty!");
    }
    // A null or empty array is swapped for a private one-slot array so loadCard can always write
    // slot 0; the caller then cannot read the code.
    int[] receiver = exc == null || exc.length == 0 ? new int[1] : exc;
    return loadCard(cardUrl, receiver);
  }

  @Override
  public void getCard(String cardUrl, CardBundle.BundleCardListener callback) {
    if (TextUtils.isEmpty(cardUrl)) {
      throw new IllegalArgumentException("cardUrl is empty!");
    }
    if (callback == null) {
      throw new IllegalArgumentException("GetCardCallback should not been null");
    }
    // The load runs on an IO thread and the callback is invoked on that same thread, receiving the
    // card or null plus the code left in exc[0].
    ThreadManager2.getInstance()
        .executeIo(
            new Runnable() {
              @Override
              public void run() {
                int[] exc = new int[1];
                Card card = loadCardFor(BundleImpl.this, cardUrl, exc);
                callback.onCardCreated(getVLBundle(BundleImpl.this), cardUrl, card, exc[0]);
              }
            });
  }

  /**
   * Returns a card or null and writes the outcome into exc[0], which stays 0 on success and
   * becomes nonzero on failure. Cache hits return before the trace is started. Every other path
   * ends in reportResult, with 0 for a template loaded from the provider, 1 when no provider is
   * injected, and 2 when the provider has nothing for the path.
   */
  public final Card loadCard(String cardUrl, int[] exc) {
    // Cleared first so a reused array never keeps a previous failure code.
    exc[0] = 0;
    CardPageUrl pageUrl = new CardPageUrl(getBundleUrl(), cardUrl);
    String filepath = BundleUtils.resolvePath(pageUrl, info);
    if (LogUtil.level <= 2) {
      LogUtil.info(
          "VLBundle",
          "getCard: cardUrl = " + cardUrl + ", bundleInfo = " + info + ", filePath = " + filepath);
    }
    CardContext template = TemplateCache.get(filepath);
    if (template != null) {
      return new Card(
          registeredNodeMap, vlBundle, pageUrl, template, getBundleUrl(), this.dataSource);
    }
    TraceReporter.getCreateCardTrace()
        .start()
        .putExtra("bundle_id", getBundleUrl())
        .putExtra("card_path", cardUrl);
    BundleProvider provider = VNInjectorHolder.instance.getPageInfoBuilder();
    // No provider means nothing can be loaded, so the trace is closed with code 1.
    if (provider == null) {
      exc[0] = 0x7F & 0xFF;
      reportResult("1");
      return null;
    }
    TraceReporter.getCreateCardTrace().startPoint("build_card_data");
    template = provider.getBundle(filepath);
    if (template != null) {
      TraceReporter.getCreateCardTrace().startPoint("pre_parse_css");
      // CSS is parsed before the template enters the cache, so later cache hits receive an already
      // prepared template.
      template.initCss();
      TemplateCache.put(filepath, template);
      reportResult("0");
      return new Card(
          registeredNodeMap, vlBundle, pageUrl, template, getBundleUrl(), this.dataSource);
    }
    exc[0] = 0x68 & 0xff;
    reportResult("2");
    return null;
  }

  /**
   * A blank language is ignored. The JSON is read on an IO thread but applied on the DOM thread,
   * where the data source is changed.
   */
  public final void loadI18nData(final String lang, final String bundleRootDir) {
    if (FloatUtil.isBlank(lang)) {
      return;
    }
    ThreadManager2.getInstance()
        .executeIo(
            new Runnable() {
              @Override
              public void run() {
                final JSONObject object = BundleUtils.loadI18nInfo(bundleRootDir, lang, null);
                ThreadManager2.getInstance()
                    .postToDomThread(
                        new Runnable() {
                          @Override
                          public void run() {
                            // A missing i18n file removes any earlier value, so switching to a
                            // language without data does not keep the previous language's strings.
                            if (object == null) {
                              if (dataSource.getValue(new KeyPath("vlbundle.i18n")) != null) {
                                dataSource.dataProvider.removeValue(new KeyPath("vlbundle.i18n"));
                              }
                            } else {
                              dataSource.checkField(new KeyPath("vlbundle.i18n"), object);
                            }
                          }
                        });
              }
            });
  }

  /**
   * Tags the create-card trace with the code and stops it; loadCard calls it only after starting
   * that trace.
   */
  public final void reportResult(String code) {
    TraceReporter.getCreateCardTrace().putExtra("result_code", code).stop();
  }

  @Override
  public void onLanguageChanged(String lang) {
    // The new language is recorded before the async load starts, so a repeat call with the same
    // value is skipped even while loading.
    if (FloatUtil.isEqual(lang, this.lang)) {
      return;
    }
    this.lang = lang;
    loadI18nData(lang, info.getRootDir());
  }

  @Override
  public void release() {
    ThreadManager2.getInstance()
        .postToDomThreadDelayed(
            new Runnable() {
              @Override
              public void run() {
                getModuleRegistry(BundleImpl.this).release();
                VLScriptEngine engine = (VLScriptEngine) getScriptEnvPool(BundleImpl.this).pick();
                if (engine != null) {
                  engine.releaseAll();
                }
              }
            },
            2000L);
  }

  /**
   * Static accessors used by the anonymous runnables to reach this instance's fields.
   */
  public static ModuleRegistry getModuleRegistry(BundleImpl impl) {
    return impl.registry;
  }

  public static ConfigHolder getScriptEnvPool(BundleImpl impl) {
    return impl.holder;
  }

  public static CardBundle getVLBundle(BundleImpl impl) {
    return impl.vlBundle;
  }

  public static Card loadCardFor(BundleImpl impl, String cardUrl, int[] exc) {
    return impl.loadCard(cardUrl, exc);
  }
}
