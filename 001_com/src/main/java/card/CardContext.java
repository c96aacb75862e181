/*
 * Groups the inputs a card is built from: its owning node, raw JSON, loaders, extras and the
 * source for its CSS. Every field except css is final and set in the constructor. css stays null
 * until initCss() builds a VLCss from cssSource, and each later call replaces it.
 */
package card;

import com.tencent.selritra.css.VLCss;
import app.json.JsonSource;
import app.card.CardNode;
import app.source.PathProvider;
import model.data.SectionProvider;

import java.util.Map;

import org.json.JSONObject;

public class CardContext {

  /**
   * 所归属的Card，不可改变，只读
   */
  public final CardNode owner;

  /**
   * 原始的json数据
   */
  public final JSONObject json;

  public final PathProvider resourceLoader;

  public final JsonSource imageLoader;

  /**
   * 用于创建VLCss的来源
   */
  public final SectionProvider cssSource;

  public VLCss css;

  /**
   * 其他附加信息
   */
  public final Map<String, String> extras;

  public CardContext(CardNode owner,
                     JSONObject json,
                     SectionProvider cssSource,
                     PathProvider resourceLoader,
                     JsonSource imageLoader,
                     Map<String, String> extras) {
    this.owner = owner;
    this.json = json;
    this.cssSource = cssSource;
    this.resourceLoader = resourceLoader;
    this.imageLoader = imageLoader;
    this.extras = extras;
  }

  public void initCss() {
    this.css = new VLCss(this.cssSource);
  }
}
