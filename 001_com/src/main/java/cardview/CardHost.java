/*
 * Holds what one rendered card needs: its base directory, page bundle, data source, CSS state,
 * script context and an event dispatcher chosen at construction. The constructor reads an integer
 * $cardId from the script delegate. Only when that id is present does the card keep the delegate
 * and get a live EventDispatcher; otherwise it gets a NoOpEventDispatcher and cardId stays -1.
 * Relative URLs are resolved against the card's own file URL, which is built once and cached. Data
 * queries and readiness calls go straight to the VLBundleDataSource, and subclasses supply the
 * business delegate and the root view.
 */
package cardview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.litho.g_2;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

import app.player.PlayerController;
import app.script.ScriptValue;
import app.url.CardPageUrl;
import app.url.ImageUrl;
import layoutnode.LayoutNodeFactory;
import event.EventDispatcher;
import event.NoOpEventDispatcher;
import selritra.keypath.KeyPath;
import jallera.VLBundleDataSource;
import elvotor.PropertyValue;

import com.tencent.selritra.css.CssCascadingSelector;
import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.easyscript.ScriptContext;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 组件的持有者，持有信息和状态 */
public abstract class CardHost {

  /** 卡片根目录 */
  public final String basePath;
  /** 数据环境 */
  public final VLBundleDataSource renderer;

  public final NativeViewCache cache;
  /**
   * Resolved images keyed by whatever string the caller passes; putCallback overwrites an existing
   * key and getCallback returns null for an unknown one.
   */
  public final Map<String, ImageUrl.ResolvedImage> callbacks = new HashMap<>();
  public final ScriptContext scriptEngine;
  /** 布局配置信息 */
  public final CardPageUrl bundle;
  /** 卡片 CSS 环境 */
  public final CssCascadingSelector cssRoot;
  public final PlayerController dataStore;

  public LayoutNodeFactory listener;

  /** CSS 查询环境 */
  public CssContext cssContext;

  /** 渲染状态 */
  public volatile ComponentContext renderState;
  /** 组件缓存 */
  public Component.Builder<?> componentCache;
  public final EventDispatcher cardRenderer;

  public CardHost(
      NativeViewCache cache,
      String basePath,
      CardPageUrl bundle,
      VLBundleDataSource renderer,
      CssCascadingSelector cssRoot,
      PlayerController dataStore,
      LayoutNodeFactory listener,
      ScriptContext scriptEngine,
      ScriptValue delegate) {
    this.cache = cache;
    this.cssContext = cssRoot.getCssContext();
    this.basePath = basePath;
    this.bundle = bundle;
    this.renderer = renderer;
    this.cssRoot = cssRoot;
    this.dataStore = dataStore;
    this.listener = listener;
    this.scriptEngine = scriptEngine;
    // readCardId runs before scriptValue is assigned and may set cardId; the field initializer has
    // already set it to -1, so a null or undefined delegate, or one without an integer $cardId,
    // leaves -1.
    if (readCardId(delegate)) {
      this.scriptValue = delegate;
      cardRenderer = new EventDispatcher(this);
    } else {
      this.scriptValue = null;
      cardRenderer = new NoOpEventDispatcher();
    }
  }

  public void setCssContext(@Nullable CssContext cssContext) {
    // Null and the current instance are ignored, so this setter cannot clear the context.
    if (cssContext == null || this.cssContext == cssContext) return;
    this.cssContext = cssContext;
  }

  public void setRenderState(ComponentContext renderState) {
    this.renderState = renderState;
  }

  /** 获取卡片 html bundle url 如果要 resolve 请使用 resolveUrl */
  public @NonNull String getUrl() {
    if (cachedUrl == null) {
      cachedUrl = "file://" + basePath + "/" + bundle.getUrl();
    }
    return cachedUrl;
  }

  /** resolve url 如果 url 是绝对地址则直接返回，如果是相对地址则会根据 card url resolve */
  public @NonNull String resolveUrl(String url) {
    // Null and blank input become the empty string, which resolves to the card's own URL.
    url = (url == null ? "" : url).trim();
    if (url.length() == 0) {
      return getUrl();
    } else if (url.contains(":/")) {
      // Anything containing ":/" counts as absolute and is returned as given, after trimming.
      return url;
    } else if (url.startsWith("/")) {
      // /foo/bar.html -> file://<basePath>/foo/bar.html
      return "file://" + basePath + url;
    } else {
      try {
        // file://foo/bar.html -> foo/bar.html
        String base = getUrl().substring(7);
        return "file://" + new URI(base).resolve(url).toString();
      } catch (Exception e) {
        e.printStackTrace();
        // On a URI syntax error the trimmed relative url is returned unresolved.
        return url;
      }
    }
  }

  /** The cache key of a media url of this card: the url resolved against the card. */
  public String getCacheKey(String url) {
    return resolveUrl(url);
  }

  /**
   * Filled by getUrl on first use; null until then.
   */
  public String cachedUrl;

  public NativeViewCache getCache() {
    return cache;
  }

  public ImageUrl.ResolvedImage getCallback(String key) {
    return callbacks.get(key);
  }

  public void putCallback(String key, ImageUrl.ResolvedImage imageInfo) {
    callbacks.put(key, imageInfo);
  }

  public CardPageUrl getBundle() {
    return bundle;
  }

  public abstract CardBusinessDelegate createDelegate();

  public CssContext getCssContext() {
    return cssContext;
  }

  public VLBundleDataSource getRenderer() {
    return renderer;
  }

  public abstract View createView();

  public @NonNull Component.Builder<?> getComponentCache() {
    if (componentCache == null) {
      // Created once from the render state current at the first call; setting renderState later
      // does not rebuild it.
      componentCache = g_2.e4(getRenderState());
    }
    return componentCache;
  }

  public EventDispatcher getCardRenderer() {
    return cardRenderer;
  }

  public ComponentContext getRenderState() {
    return renderState;
  }

  public CssCascadingSelector getCssRoot() {
    return cssRoot;
  }

  public LayoutNodeFactory getListener() {
    return listener;
  }

  public ScriptContext getScriptEngine() {
    return scriptEngine;
  }

  public void dispose(PropertyValue dataSource) {
    dataSource.commit();
  }

  public int getCardId() {
    return cardId;
  }

  /**
   * -1 means no integer $cardId was found in the delegate.
   */
  public int cardId = -1;
  /**
   * Non-null only when readCardId succeeded; release() releases it.
   */
  public final ScriptValue scriptValue;

  public ScriptValue getScriptValue() {
    return scriptValue;
  }

  public final boolean readCardId(ScriptValue delegate) {
    // A null or undefined delegate fails without any lookup.
    if (delegate == null || delegate.isUndefined()) return false;
    Object cardId = delegate.get("$cardId");
    boolean ok = false;
    // Only an Integer is accepted; any other type leaves cardId unchanged and returns false.
    if (cardId instanceof Integer) {
      this.cardId = (int) cardId;
      ok = true;
    }
    // The looked-up value is released whether or not it was usable, after its int has been copied
    // out.
    ScriptContext.releaseIfHandle(cardId);
    return ok;
  }

  public String getBasePath() {
    return basePath;
  }

  public PlayerController getDataStore() {
    return dataStore;
  }

  public List<Object> queryItems(KeyPath path, int offset, int count) {
    // Reads count values starting at offset under path, straight from the data source.
    return renderer.getValues(path, offset, count);
  }

  public Object queryValue(KeyPath path) {
    return renderer.getValue(path);
  }

  public void release() {
    this.renderer.bindScript(scriptEngine);
    if (this.scriptValue != null) this.scriptValue.release();
  }

  public void apply(KeyPath targetPath) {
    this.renderer.onReady(targetPath);
  }
}
