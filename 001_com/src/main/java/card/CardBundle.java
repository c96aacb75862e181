/*
 * Public bundle facade that forwards every call to delegate, an implementation chosen once in the
 * constructor and never replaced, since the field is final. Because it extends NativeViewCache,
 * the native widget view pool it exposes also comes from that delegate. Cards are fetched by type
 * through getCard, and the event bus, script engine and script modules are all held by the
 * delegate.
 */
package card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bundle.BundleConfig;
import cardview.NativeRenderViewPool;
import cardview.NativeViewCache;
import com.tencent.selritra.delegate.compat.VLBundleCompat;
import com.tencent.selritra.delegate.v2.TDFBundleInternal;
import com.tencent.vectorlayout.script.VLScriptEngine;
import card2.BundleImpl;
import script.ScriptModuleHandler;

/**
 * Bundle接口
 */
public class CardBundle extends NativeViewCache {

  /**
   * 接口实现类
   */
  public final VLBundleCompat delegate;

  /**
   * 卡片创建回调接口
   */
  public interface BundleCardListener {

    /**
     * Card创建的回调
     */
    void onCardCreated(CardBundle bundle, String cardType, Card card, int cost);
  }

  /**
   * 构造函数
   *
   * @param config 模板Bundle配置参数
   */
  public CardBundle(BundleConfig config) {
    // The delegate kind depends only on SelriTraConfig.getLogLevel(). Any value other than 2
    // builds a BundleImpl that also receives this bundle. A value of 2 builds a TDFBundleInternal
    // from the config's bundle name, root dir and class map.
    if (SelriTraConfig.getLogLevel() != 2) {
      this.delegate = new BundleImpl(this, config);
    } else {
      this.delegate = new TDFBundleInternal(
          config.getBundleName(),
          config.getRootDir(),
          config.getClassMap()
      );
    }
  }

  /**
   * 获取模板Url
   *
   * @return bundle url
   */
  public String getBundleUrl() {
    return this.delegate.getBundleUrl();
  }

  /**
   * 设置事件总线
   *
   * @param eventBus 事件总线
   * @return true or false
   */
  public boolean setEventBus(EventBus eventBus) {
    return this.delegate.setEventBus(eventBus);
  }

  /**
   * 获取事件总线
   *
   * @return EventBus
   */
  public EventBus getEventBus() {
    return this.delegate.getEventBus();
  }

  /**
   * 获取脚本执行环境
   *
   * @return env
   */
  public VLScriptEngine getScriptEnv() {
    return this.delegate.getScriptEnv();
  }

  /**
   * 添加脚本扩展模块
   *
   * @param key    key
   * @param module module
   */
  public void addScriptModule(String key, ScriptModuleHandler module) {
    this.delegate.addScriptModule(key, module);
  }

  /**
   * 删除脚本扩展模块
   *
   * @param key key
   */
  public void removeScriptModule(String key) {
    this.delegate.removeScriptModule(key);
  }

  /**
   * 释放Bundle
   */
  public void release() {
    this.delegate.release();
  }

  /**
   * 获得卡片
   *
   * @param cardType 卡片type
   * @return 卡片
   */
  @Nullable
  public Card getCard(@NonNull String cardType) {
    // Returns whatever the delegate yields for the type, which may be null.
    return this.delegate.getCard(cardType);
  }

  @NonNull
  @Override
  public NativeRenderViewPool getNativeWidgetViewPool() {
    return this.delegate.getNativeWidgetViewPool();
  }
}
