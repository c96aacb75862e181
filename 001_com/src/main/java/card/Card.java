package card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cardview.CardBusinessDelegate;
import com.tencent.tdf.card.TDFCard;
import com.tencent.selritra.delegate.compat.VLCardCompat;
import com.tencent.selritra.delegate.v2.TDFCardInternal;
import com.tencent.selritra.open.VLNodeShadow;
import com.tencent.selritra.vnutil.tool.FloatUtil;
import card2.CardImpl;
import nativecomponent.BaseCustomNode;
import app.units.ContextHolder2;
import surface.CardSurface;
import app.url.CardPageUrl;
import jallera.VLChildDataSource;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * Public wrapper whose work is done by compat, a TDF-backed or CardImpl-backed
 * implementation picked by the constructor used.
 */
public class Card {

  /**
   * Held weakly so the card does not keep its host alive; CardRenderer.getHostView() reads this field
   * and returns null once it is cleared.
   */
  public WeakReference<CardBusinessDelegate> hostRef = null;

  public CardSurface surface;

  public VLCardCompat compat;

  public Card(TDFCard card) {
    this.compat = new TDFCardInternal(card);
  }

  /**
   * @param bundle 所属的bundle
   */
  public Card(Map<String, Class<? extends BaseCustomNode>> props, CardBundle bundle, CardPageUrl url,
      CardContext rootContext, String pageName,
      @Nullable VLChildDataSource childDataSource) {
    // Passes this card to the compat before the constructor has finished.
    this.compat = new CardImpl(props, bundle, url, rootContext, pageName, childDataSource, this);
  }

  public void onRelease() {

  }

  /**
   * 挂载surface
   *
   * @param surface 挂载ui的surface
   */
  public void attachSurface(@NonNull CardSurface surface) {
    // The field is set before compat is notified, so CardRenderer.getSurface() already sees the new
    // surface during attachSurface.
    this.surface = surface;
    this.compat.attachSurface(surface);
  }

  /**
   * 销毁卡片
   */
  public void destroy() {
    this.compat.destroy();
  }

  /**
   * 解绑surface
   *
   * @param surface {@link #attachSurface(CardSurface)}里的surface
   */
  public void detachSurface(CardSurface surface) {
    // Clears the field whichever surface is passed in.
    this.surface = null;
    this.compat.detachSurface(surface);
  }

  /**
   * 查找坐标处的影子节点
   *
   * @param left 横坐标
   * @param top  纵坐标
   * @return CardNodeShadow
   */
  public @Nullable
  VLNodeShadow findNodeShadow(float left, float top) {
    return this.compat.findNodeShadow(left, top);
  }

  /**
   * @return object of card
   */
  public Object asObject() {
    return this;
  }

  public VLCardCompat getCompat() {
    return this.compat;
  }

  @Override
  public void finalize() {
    // In debug builds a card collected without destroy() fails here; finalize runs on the
    // finalizer thread, where this is only a diagnostic.
    if (ContextHolder2.isEnabled() && !this.isDestroyed()) {
      throw new IllegalStateException("destroy() must be called on a useless card");
    }
  }

  /**
   * card是否被销毁
   *
   * @return true or false
   */
  public boolean isDestroyed() {
    return this.compat.isDestroyed();
  }

  /**
   * 管理card中的数据
   *
   * @param callback 数据回调接口
   */
  public void manageCardData(@NonNull CardDataCallback callback) {
    this.compat.manageCardData(callback);
  }

  /**
   * 更新数据
   *
   * @param data 数据
   */
  public void updateData(@NonNull CardData data) {
    this.compat.updateData(data);
  }

  /**
   * 更新卡片配置
   *
   * @param config 环境参数
   */
  public void updateCardConfigurations(CardConfigurations config) {
    this.compat.updateCardConfigurations(config);
  }

  /**
   * 触发渲染
   */
  public void triggerRender(boolean async, boolean showOnError) {
    this.compat.triggerRender(async, showOnError);
  }

  /**
   * 数据回调
   */
  public interface CardDataCallback {

    /**
     * 数据回调接口
     *
     * @param json 卡片数据
     */
    void onData(@NonNull JSONObject json);
  }

  /**
   * Card数据
   */
  public static class CardData {

    public final JSONObject json;

    /**
     * A null json becomes an empty JSONObject. With deepCopy false, the caller's object is shared,
     * so later changes to it show up in this data.
     */
    public CardData(@Nullable JSONObject json, boolean deepCopy) {
      if (json == null) {
        this.json = new JSONObject();
        return;
      }

      this.json = deepCopy
          ? FloatUtil.deepCopy(json)
          : json;
    }

    /**
     * 默认深拷贝
     */
    public CardData(@Nullable JSONObject inputDic) {
      this(inputDic, true);
    }
  }
}
